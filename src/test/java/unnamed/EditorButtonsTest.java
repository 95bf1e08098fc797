/*
 * Editor buttons whose effects go outside the editor: a mail chooser, the settings screen and a
 * language change seen on return, the sound editor started for a result along with each result it
 * can send back, and the rate prompt counter. Most tests open the editor through PremiumTest.open;
 * the language test builds its own controller so it can pause and resume. Button ids are used as
 * they stand, even where an id does not match what the button does.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorButtonsTest {
    /** A resume with a project open copies the recording-length settings into statics; a new process starts without. */
    @After
    public void tearDown() {
        BeatBoxActivity.staticDuration = false;
        BeatBoxActivity.staticDurationTime = -1;
    }

    @Test
    public void mailSupport() throws Exception {
        BeatBoxActivity a = PremiumTest.open(new String[]{"Block1"});
        a.findViewById(R.id.btn_settings).performClick();
        // getNextStartedActivity takes the intent off the queue, so each started activity is
        // checked only once.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real mail intent in EXTRA_INTENT; the checks are made on that
        // inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("support@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals("About BeatBox Kit", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** Settings opens; back in the editor the language chosen there relabels the headers. */
    @Test
    public void settingsThenLanguageOnResume() throws Exception {
        Editor.prepare(false);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                BeatBoxActivity.createEditorIntent(Editor.project("P", new String[]{"Block1"}), Editor.app())).setup();
        BeatBoxActivity a = c.get();
        // The btn_tipDone button starts SettingsEntryActivity.
        a.findViewById(R.id.btn_tipDone).performClick();
        assertEquals("com.support.ui.SettingsEntryActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Editor.app().prefs.setLanguage("ru");
        // The language is changed in prefs while the editor is away; the pause and resume that
        // follow are what make the headers show Russian text.
        c.pause().resume();
        assertEquals("Звуки", ((TextView) a.findViewById(R.id.txt_tutLabel)).getText().toString());
        assertEquals("Блоки", ((TextView) a.findViewById(R.id.txt_tutSubtitle)).getText().toString());
    }

    /** The selected sound opens in the sound editor (request 2005); each result is handled. */
    @Test
    public void soundEditorResults() throws Exception {
        BeatBoxActivity a = PremiumTest.open(new String[]{"Block1", "Sound1", "Sound2"});
        Editor.click(Editor.blockRow(0, R.id.blockRowTop));
        Editor.click(a.findViewById(R.id.pr_segmentPreviewProgress));
        // With no sound selected the preview only shows a toast and starts nothing.
        assertEquals(a.getString(R.string.selectSoundFirst), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        ListView list = a.findViewById(R.id.lv_soundsList);
        // populateItems lays out the list rows, so getChildAt(1) returns a row and not null.
        shadowOf(list).populateItems();
        list.getChildAt(1).findViewById(R.id.row).performClick();
        a.findViewById(R.id.btn_saveProject).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The second sound opens in RecordScreenActivity with request code 2005, and its WAV path
        // goes in key_file_path.
        assertEquals(2005, started.requestCode);
        assertEquals("com.support.screens.RecordScreenActivity", started.intent.getComponent().getClassName());
        Segment sound = a.soundAdapter.itemAt(1);
        assertEquals(sound.wavPath, started.intent.getStringExtra("key_file_path"));
        assertEquals(1, sound.duration);

        // The file is rewritten as 3 s of audio before the result arrives, so a reload can only
        // give 3 if it reads the file again.
        Editor.wav(new File(sound.wavPath), 3 * 8000);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("key_result", true));
        assertEquals(3, sound.duration);
        // Only the edited sound is reloaded; the other stays at 1 s.
        assertEquals(1, a.soundAdapter.itemAt(0).duration);
        // Each result is handled on its own: an error, an OK without key_result, and a cancel with
        // no intent each show their own toast.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("key_is_error", true));
        assertEquals(a.getString(R.string.sound_edit_error), ShadowToast.getTextOfLatestToast());
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals(a.getString(R.string.sound_edit_nochanges), ShadowToast.getTextOfLatestToast());
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(a.getString(R.string.sound_edit_cancelled), ShadowToast.getTextOfLatestToast());
    }

    /** Every counted action moves toward the rate prompt: the 14th first, then every 200th. */
    @Test
    public void ratePromptEvery200Actions() throws Exception {
        BeatBoxActivity a = PremiumTest.open(new String[]{"Block1"});
        // 214 counted clicks; the prompt must show on click 14 and click 214 and on no other.
        for (int i = 1; i <= 14 + 200; i++) {
            a.findViewById(R.id.btn_tipDone).performClick();
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            boolean due = i == 14 || i == 214;
            // getLatestDialog may return a dismissed earlier prompt, so isShowing tells whether
            // this click brought it up.
            assertEquals("action " + i, due, d != null && d.isShowing());
            if (due) {
                assertEquals(a.getString(R.string.rate_title), shadowOf(d).getTitle().toString());
                d.dismiss();
            }
        }
    }
}
