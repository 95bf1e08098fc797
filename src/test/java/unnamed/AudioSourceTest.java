package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** AudioSource on a stereo 8-bit WAV with an odd-sized chunk before its format and a partial last frame. */
public class AudioSourceTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static void le(ByteArrayOutputStream o, long v, int n) {
        for (int i = 0; i < n; i++) o.write((int) (v >> (8 * i)));
    }

    private File stereo8bit() throws Exception {
        int samples = 3 * 1024 + 100;
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write("RIFF".getBytes());
        le(o, 4 + 12 + 24 + 8 + samples * 2, 4);
        o.write("WAVELIST".getBytes());
        le(o, 3, 4);
        o.write(new byte[] {1, 2, 3, 0}); // three bytes and the pad byte
        o.write("fmt ".getBytes());
        for (long v : new long[] {16, 1, 2, 8000, 16000, 2, 8}) le(o, v, v == 16 || v >= 8000 ? 4 : 2);
        o.write("data".getBytes());
        le(o, samples * 2, 4);
        for (int i = 0; i < samples; i++) {
            int amp = 16 * (i / 1024 + 1); // frames peak at 16, 32, 48, 64 around the unsigned 128
            o.write(128 + amp); // left
            o.write(128 - amp / 2); // right
        }
        File f = dir.newFile("s.wav");
        Files.write(f.toPath(), o.toByteArray());
        return f;
    }

    @Test
    public void readsPeaksPerFrameAndTrimsToWholeFramesWithinTheFile() throws Exception {
        File f = stereo8bit();
        AudioSource s = AudioSource.load(f.getPath(), r -> true);
        assertEquals(8000, s.getSampleRate());
        assertEquals(4, s.getValueCount());
        assertArrayEquals(new int[] {31, 63, 95, 127}, s.getValues());

        File out = dir.newFile("t.wav");
        s.trimTo(out, 3, 5); // only the partial frame 3 is left
        byte[] b = Files.readAllBytes(out.toPath());
        assertEquals(44 + 200, b.length);
        assertEquals(2, b[22]); // channels
        assertEquals(8, b[34]); // bits
        AudioSource t = AudioSource.load(out.getPath(), r -> true);
        assertEquals(1, t.getValueCount());
        assertEquals(127, t.getValues()[0]);
    }

    @Test
    public void stopsWhenTheValidatorSaysSo() throws Exception {
        double[] seen = new double[1];
        assertNull(AudioSource.load(stereo8bit().getPath(), r -> (seen[0] = r) < 0.5));
        assertEquals(0.5, seen[0], 0);
    }
}
