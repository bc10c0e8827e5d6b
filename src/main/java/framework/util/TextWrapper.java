/*
 * Breaks text into lines that fit a pixel width for a given font. wrap() first splits the text at
 * newlines, then packs each piece word by word into the shared lines vector, ending each piece
 * with a "\n" marker, and getLines() then trims every entry. Call wrap() before getLines(), which
 * otherwise returns an empty vector.
 */
package framework.util;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;

public class TextWrapper {

    String text = null;
    Font font = null;
    int width = 0;

    /**
     * Filled by wrap() with wrapped lines plus "\n" markers between source lines.
     */
    Vector lines = new Vector();

    public TextWrapper(String text, int width, Font font) {
        this.text = text;
        this.width = width;
        this.font = font;
    }

    public Vector getLines() {
        Vector clone = new Vector();

        for (Enumeration elements = lines.elements(); elements.hasMoreElements();) {
            String line = (String) elements.nextElement();
            // Trimming strips the leading space that wrapLine keeps on every word after the first.
            clone.addElement(line.trim());
        }

        lines = clone;

        return lines;
    }

    public void wrap() {
        // Null or empty text leaves lines unchanged, so it stays empty on a fresh wrapper.
        if (text == null || text.equals("")) {
            return;
        }

        Vector textLines = splitLines();
        lines = new Vector();
        for (Enumeration elements = textLines.elements(); elements.hasMoreElements();) {
            String line = (String) elements.nextElement();
            wrapLine(line.trim());
        }

        // Drop the line break marker after the last line.
        if (((String) lines.elementAt(lines.size() - 1)).equals("\n")) {
            lines.removeElementAt(lines.size() - 1);
        }
    }

    private Vector splitLines() {
        Vector splittedLines = new Vector();

        int start = 0;
        int end = text.indexOf("\n");

        while (end != -1) {
            String line = text.substring(start, end).trim();
            splittedLines.addElement(line);

            // start points at the newline itself, and the trim on the next substring removes it.
            start = end;
            end = text.indexOf("\n", end + 1);
        }

        if (start != text.length()) {
            String line = text.substring(start, text.length()).trim();
            splittedLines.addElement(line);
        }

        return splittedLines;
    }

    private void wrapLine(String line) {
        int lineLength = 0;
        int wordPos = 0;
        int start = 0;
        int end = line.indexOf(" ");

        StringBuffer sb = new StringBuffer();

        while (end != -1) {
            // Because start sits on the previous space, each word after the first keeps its
            // leading space, and that space counts toward the width: with the line "ab cd", "ab"
            // is measured alone and then " cd".
            String word = line.substring(start, end);
            wordPos = font.stringWidth(word);

            if ((lineLength + wordPos) <= width) {
                sb.append(word);
                lineLength += wordPos;
            } else {
                lines.addElement(sb.toString());
                sb = new StringBuffer();
                sb.append(word);
                lineLength = wordPos;
            }

            start = end;
            end = line.indexOf(" ", end + 1);
        }

        if (start != line.length()) {
            String word = line.substring(start, line.length());

            if ((lineLength + font.stringWidth(word)) <= width) {
                sb.append(word);
                lines.addElement(sb.toString());
            } else {
                lines.addElement(sb.toString());
                StringBuffer sb2 = new StringBuffer();
                sb2.append(word);
                lines.addElement(sb2.toString());
            }
        }

        lines.addElement("\n");
    }
}
