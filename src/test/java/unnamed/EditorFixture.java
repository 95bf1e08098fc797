package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import com.android.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** Opens the editor on a project written in the app's own file formats. */
final class EditorFixture {
    static BeatBoxApp app() {
        BeatBoxApp app = (BeatBoxApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        app.prefs.setShowTutorial(false);
        return app;
    }

    /** Project P with the given blocks; the last one holds the given one-second sounds. Returns the .pbbi path. */
    static String writeProject(int blocks, int sounds) throws IOException {
        String base = new File(Environment.getExternalStorageDirectory(), "BeatBoxKit").getPath(), p = base + "/P";
        StringBuilder pbbi = new StringBuilder("false;6000;\nP;" + p + "/P.wav;" + p + "/P.pbbi;" + base + ";100;0;\n");
        for (int b = 1; b <= blocks; b++) {
            String d = p + "/Block" + b;
            new File(d, "Sounds").mkdirs();
            pbbi.append("Block" + b + ";" + d + "/Block" + b + ".wav;" + d + "/Block" + b + ".bbbi;" + d + ";100;0;\n");
            StringBuilder bbbi = new StringBuilder();
            for (int s = 1; b == blocks && s <= sounds; s++) {
                String wav = d + "/Sounds/Sound" + s + ".wav";
                writeWav(new File(wav), 44100);
                bbbi.append("Sound" + s + ";" + wav + ";" + d + "/Sounds;100;0;\n");
            }
            write(new File(d, "Block" + b + ".bbbi"), bbbi.toString().getBytes(StandardCharsets.UTF_8));
        }
        write(new File(p, "P.pbbi"), pbbi.toString().getBytes(StandardCharsets.UTF_8));
        return p + "/P.pbbi";
    }

    static ActivityController<MainActivity> open(String path) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                BeatBoxActivity.createEditorIntent(path, app())).setup();
        c.windowFocusChanged(true);
        idle();
        return c;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A mono 16-bit 44.1 kHz PCM WAV of the given frames (a quiet saw). */
    static void writeWav(File f, int frames) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(44 + frames * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + frames * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(44100).putInt(88200).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(frames * 2);
        for (int i = 0; i < frames; i++) b.putShort((short) ((i % 200) * 40 - 4000));
        write(f, b.array());
    }

    static void write(File f, byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
    }
}
