/*
 * Robolectric tests of the settings screen, driven through its list rows and the dialogs they
 * open. open starts SettingsEntryActivity with the intent from SettingsActivity.createIntent and
 * keeps the controller, so a test can reach the activity again after it is rebuilt. The static
 * helpers lay the RecyclerView out so its rows exist, find a row by title, click it and take the
 * newest dialog, then pick an option or type a length. Each step idles the main looper so posted
 * work has run before the next check. Tests then read back the stored preferences and the rows,
 * captions and toolbar actions shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.support.ui.SettingsEntryActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen's jobs, through SettingsEntryActivity as SettingsActivity.createIntent starts it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    final BeatBoxApp app = (BeatBoxApp) RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can call get() again after the language change, which swaps in a new
     * activity.
     */
    ActivityController<SettingsEntryActivity> controller;

    @After
    public void tearDown() {
        StoreClientImpl.clearForTest();
        // The language test switches the app to Russian; resetting the default locale keeps later
        // tests from starting in it.
        Locale.setDefault(Locale.US);
    }

    Activity open() {
        // setup runs create, start and resume; the idle then runs whatever those posted.
        controller = Robolectric.buildActivity(SettingsEntryActivity.class, SettingsActivity.createIntent(app)).setup();
        idle();
        return controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A RecyclerView adds its row views only in a layout pass, so without this measure and
        // layout getChildCount would be 0; 2400 px is the height in which the rows are looked for,
        // and rows below it would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2400);
        return list;
    }

    /** The row titles, top to bottom. */
    static String rows(Activity activity) {
        RecyclerView list = list(activity);
        StringBuilder titles = new StringBuilder();
        // Builds a string such as "Язык|Автосохранение|…", each title followed by '|', for
        // startsWith and contains checks.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.text_item_title)).getText()).append('|');
        }
        return titles.toString();
    }

    static View row(Activity activity, int title) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches on the exact title text and returns the first such row; with no match the
            // AssertionError names the missing title.
            if (activity.getString(title).contentEquals(((TextView) row.findViewById(R.id.text_item_title)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + activity.getString(title));
    }

    static String caption(Activity activity, int title) {
        return ((TextView) row(activity, title).findViewById(R.id.text_item_caption)).getText().toString();
    }

    static AlertDialog click(Activity activity, int title) {
        row(activity, title).performClick();
        idle();
        // If the click opens no dialog, this returns whatever dialog was opened last, or null if
        // none was.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks the option with this label in an options dialog. */
    static void pick(AlertDialog dialog, String label) {
        ListView options = dialog.getListView();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // Compares the adapter item's toString with the label, so the label must match the
            // shown text exactly.
            if (label.equals(options.getAdapter().getItem(i).toString())) {
                // The clicked view is null; position and id are both i.
                options.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    static void enterLength(Activity activity, String text) {
        AlertDialog dialog = click(activity, R.string.settings_static_duration_time);
        // Types into the first EditText of the dialog's view tree; a dialog without one would
        // throw NullPointerException here.
        editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        // Depth-first in child order; a view that is not a ViewGroup fails the loop test, so a
        // leaf returns null at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static boolean isUpgradePrompt(AlertDialog dialog) {
        // An upgrade prompt is told apart by its positive button carrying the buy text while the
        // dialog is showing.
        return dialog.isShowing() && dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString()
                .equals(dialog.getContext().getString(R.string.settings_upgrade_buy));
    }

    @Test
    public void languageChangeRebuildsTheScreenInItAndIsStored() {
        Activity activity = open();
        assertEquals("English", caption(activity, R.string.settings_language));
        pick(click(activity, R.string.settings_language), "Русский");
        idle();

        Activity rebuilt = controller.get();
        // Picking a language recreates the activity rather than updating the one on screen.
        assertTrue(rebuilt != activity);
        assertEquals("ru", app.prefs.getLanguage());
        assertEquals("Настройки", ((TextView) rebuilt.findViewById(R.id.toolbar_title)).getText().toString());
        // The rows come back translated and keep their order, language first and auto save second.
        assertTrue(rows(rebuilt), rows(rebuilt).startsWith("Язык|Автосохранение|"));
        assertEquals("Русский", caption(rebuilt, R.string.settings_language));
    }

    /** Picks the other value of an on/off row and returns the value it had. */
    static boolean flip(Activity activity, int title, boolean was) {
        // Picks "disable" when the value was on and "enable" when it was off; returning was lets
        // the caller assert the stored value is now !was.
        pick(click(activity, title), activity.getString(was ? R.string.settings_disable : R.string.settings_enable));
        return was;
    }

    @Test
    public void muteFixedLengthAndLengthAreStored() {
        Activity activity = open();
        boolean muted = flip(activity, R.string.settings_mute, app.prefs.isMuted());
        assertEquals(!muted, app.prefs.isMuted());
        assertEquals(activity.getString(muted ? R.string.settings_off : R.string.settings_on), caption(activity, R.string.settings_mute));

        // Brings the fixed-length setting to off first if it is on, so the turn-on below and the
        // enabled length row are checked from a known state.
        if (app.prefs.isStaticDuration()) {
            flip(activity, R.string.settings_static_duration, true);
            assertFalse(app.prefs.isStaticDuration());
            assertFalse(row(activity, R.string.settings_static_duration_time).isEnabled());
        }
        flip(activity, R.string.settings_static_duration, false);
        assertTrue(app.prefs.isStaticDuration());
        assertTrue(row(activity, R.string.settings_static_duration_time).isEnabled());

        enterLength(activity, "250");
        // 250 is stored as 240, and the caption shows the stored value with " ms".
        assertEquals(240, app.prefs.getStaticDurationTime());
        assertEquals("240 ms", caption(activity, R.string.settings_static_duration_time));
        enterLength(activity, "");
        assertEquals("no number keeps the length", 240, app.prefs.getStaticDurationTime());
        enterLength(activity, "9000");
        // 9000 is stored as 6000 for a user without premium; with premium, the test below gets
        // 30000 from 45000.
        assertEquals(6000, app.prefs.getStaticDurationTime());
    }

    @Test
    public void premiumRowsAdsRowAndPremiumButtonLeadToTheUpgradePromptWhoseBuyEndsUnpaid() {
        Activity activity = open();
        boolean autoSave = app.prefs.isAutoSave();
        // Auto save, auto play and the ads row each open the upgrade prompt instead of changing a
        // value; each prompt is dismissed so the next click's dialog is the newest one.
        assertTrue(isUpgradePrompt(click(activity, R.string.settings_auto_save)));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(isUpgradePrompt(click(activity, R.string.settings_auto_play)));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(isUpgradePrompt(click(activity, R.string.settings_disable_ads)));
        ShadowDialog.getLatestDialog().dismiss();

        activity.findViewById(R.id.right_action).performClick();
        idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(isUpgradePrompt(prompt));
        // Buys with no purchase owned: afterwards no check is recorded, auto save is unchanged and
        // the ads row and premium button remain.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(app.networkState.hasChecked());
        assertEquals(autoSave, app.prefs.isAutoSave());
        assertTrue(rows(activity).contains(activity.getString(R.string.settings_disable_ads)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_action).getVisibility());
    }

    @Test
    public void aReportedPurchaseUnlocksThePremiumRowsAndRemovesAdsRowAndPremiumButton() {
        Activity activity = open();
        // Marks the premium product owned before buy is pressed, so the buy finds it.
        StoreClientImpl.ownForTest(new PremiumProduct().id);
        click(activity, R.string.settings_disable_ads).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // Once the purchase is found, the ads row and premium button go away and the auto play and
        // auto save rows flip their values directly.
        assertTrue(app.networkState.hasChecked());
        assertFalse(rows(activity).contains(activity.getString(R.string.settings_disable_ads)));
        assertEquals(View.GONE, activity.findViewById(R.id.right_action).getVisibility());
        boolean autoPlay = flip(activity, R.string.settings_auto_play, app.prefs.isAutoPlayDuringRecord());
        assertEquals(!autoPlay, app.prefs.isAutoPlayDuringRecord());
        boolean autoSave = flip(activity, R.string.settings_auto_save, app.prefs.isAutoSave());
        assertEquals(!autoSave, app.prefs.isAutoSave());
        enterLength(activity, "45000");
        // With premium, 45000 is stored as 30000.
        assertEquals(30000, app.prefs.getStaticDurationTime());

        // a restore that finds no purchase takes premium back: the ads row and the premium button return
        app.networkState.clearChecked();
        // Runs the screen's reaction to the cleared check before the rows are read again.
        idle();
        assertTrue(rows(activity).contains(activity.getString(R.string.settings_disable_ads)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_action).getVisibility());
    }

    @Test
    public void backLeavesTheScreen() {
        Activity activity = open();
        // The toolbar's left action is back; it only has to start finishing the activity.
        activity.findViewById(R.id.left_action).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
