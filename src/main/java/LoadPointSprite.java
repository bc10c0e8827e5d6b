/*
 * A 9x9 marker that blinks between two frames of its image. drawFrame moves it to the given point,
 * toggles the frame and restores a full clip. checkPlayerContact sets touching from whether its
 * centre lies inside the player's box. That check uses the position from the last drawFrame call.
 */
import com.nokia.mid.ui.DirectGraphics;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class LoadPointSprite extends Entity {

    protected int frame;
    protected boolean touching;

    public LoadPointSprite(int w, int h, int hd, int vd) {
        super(w, h, hd, vd);
        try {
            image = Image.createImage("/LoadPoint.png");
        } catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
        }
        spriteWidth = 9;
        spriteHeight = 9;
        touching = false;
        frame = 0;
    }

    public void drawFrame(Graphics g, DirectGraphics dg, int tx, int ty, int f) {
        x = tx;
        y = ty;

        // Successive calls give 1, 0, 1, 0, so the two frames alternate.
        frame = (frame + 1) % 2;

        switch (frame) {
            case 0:
                g.setClip(x, y, 9, 9);
                g.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
                break;
            case 1:
                g.setClip(x, y, 9, 9);
                // Moving the image 9 pixels left shows its second 9x9 frame through the clip.
                g.drawImage(image, x - 9, y, Graphics.LEFT | Graphics.TOP);
                break;
        }

        // Resetting the clip to the whole area keeps later drawing from being confined to the
        // sprite box.
        g.setClip(0, 0, width, height);
        g.clipRect(0, 0, width, height);
    }

    public void checkPlayerContact(Player p, Vector items, int pause) {
        // The bounds are inclusive. With x=10 the centre is 10+9/2=14, so a player spanning x 0 to
        // 14 still counts.
        if (x + spriteWidth / 2 >= p.x
                && x + spriteWidth / 2 <= p.x + p.width
                && y + spriteHeight / 2 >= p.y
                && y + spriteHeight / 2 <= p.y + p.height) {
            touching = true;
        } else {
            touching = false;
        }
    }
}
