/*
 * Loads a classpath resource into a byte array, resolved through the class of the name string and
 * copied one byte at a time.
 */
package framework.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ResourceReader {

    public static byte[] readResource(String resourceName) {
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        byte[] resource = null;

        try {
            is = resourceName.getClass().getResourceAsStream(resourceName);
            int buffer = 0;

            bos = new ByteArrayOutputStream();

            while ((buffer = is.read()) != -1) {
                bos.write(buffer);
            }

            resource = bos.toByteArray();
        } catch (Exception e) {
            // Fail silently
        } finally {
            try {
                bos.close();
                is.close();
            } catch (Exception e) {
            }
        }

        // Stays null when the stream could not be opened or read, so callers must check for null.
        return resource;
    }
}
