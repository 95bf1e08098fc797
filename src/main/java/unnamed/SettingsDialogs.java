/*
 * Builds AlertDialogs on the settings activity and reports every outcome through callbacks, which
 * keeps dialog code out of the presenter. Each dialog has one action path and one cancel path.
 * Because the buttons dismiss rather than cancel, onCancel runs once whether the user taps cancel,
 * presses back or touches outside.
 */
package unnamed;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * The settings screen's dialogs (SettingsFragment.dialogs): a list of options, the upgrade prompt and the
 * recording length input. Cancelling any of them, by its button or by back, calls its cancel callback.
 */
public final class SettingsDialogs {
    private final Activity activity;

    SettingsDialogs(Activity activity) {
        this.activity = activity;
    }

    /** description -1 shows the title alone. onPick gets the picked index and its label. */
    public void showOptions(int title, int description, ArrayList<String> labels,
            BiConsumer<Integer, String> onPick, Runnable onCancel) {
        TextView head = new TextView(activity);
        // The padding is 20 dp converted to pixels: at density 2.0 it is 40 px, with 20 px at the
        // bottom.
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        head.setPadding(pad, pad, pad, pad / 2);
        head.setTextSize(18);
        // With a description, the title and the text are separated by a blank line in one
        // TextView.
        head.setText(description == -1 ? activity.getString(title)
                : activity.getString(title) + "\n\n" + activity.getString(description));
        // Tapping an item picks it and dismisses the dialog. The index i points into labels, so
        // the order of the list decides what onPick receives.
        new AlertDialog.Builder(activity)
                .setCustomTitle(head)
                .setItems(labels.toArray(new String[0]), (d, i) -> onPick.accept(i, labels.get(i)))
                .setNegativeButton(R.string.settings_cancel, (d, i) -> onCancel.run())
                .setOnCancelListener(d -> onCancel.run())
                .show();
    }

    public void showUpgrade(Runnable onBuy, Runnable onCancel) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.settings_upgrade_title)
                .setMessage(R.string.settings_upgrade_message)
                .setPositiveButton(R.string.settings_upgrade_buy, (d, i) -> onBuy.run())
                .setNegativeButton(R.string.settings_cancel, (d, i) -> onCancel.run())
                .setOnCancelListener(d -> onCancel.run())
                .show();
    }

    /** The field starts with the current length; onChosen gets the text as typed. */
    public void showTimeLimit(int timeLimit, Consumer<String> onChosen, Runnable onCancel) {
        EditText input = new EditText(activity);
        // The numeric input keeps letters out, but the field can still be cleared, so onChosen may
        // receive an empty string and is left to parse it.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(timeLimit));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.settings_static_duration_time)
                .setView(input)
                .setPositiveButton(R.string.settings_ok, (d, i) -> onChosen.accept(input.getText().toString()))
                .setNegativeButton(R.string.settings_cancel, (d, i) -> onCancel.run())
                .setOnCancelListener(d -> onCancel.run())
                .show();
    }
}
