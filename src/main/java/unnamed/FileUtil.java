/*
 * Writes a string to a file as UTF-8 in one call, reporting failure as a boolean rather than an
 * exception.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Writes text as UTF-8, after what the file holds when append is set, otherwise in its place.
     * Returns false when the file cannot be written.
     */
    public static boolean writeText(File file, String text, boolean append) {
        // try-with-resources closes the writer, and with it the stream, even when write throws. A
        // failure while closing is also an IOException, so it also returns false.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
