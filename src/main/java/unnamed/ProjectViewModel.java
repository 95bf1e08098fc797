/*
 * Shows the project list's alert dialogs on the activity it was built with. The user's choice
 * reaches callers only through callbacks, so callers keep no reference to the dialog.
 */
package unnamed;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.util.function.Consumer;

/**
 * The project list's dialogs: the name of a new project, and the confirmation before a delete.
 * Cancelling either runs its cancel callback.
 */
public final class ProjectViewModel {
    private final Activity activity;

    ProjectViewModel(Activity activity) {
        this.activity = activity;
    }

    public void showCreateDialog(Consumer<String> onName, Callback onCancel) {
        // A new field is built for each dialog. The positive button reads it when clicked and
        // passes the text trimmed, so "  Song " arrives as "Song" and a blank entry arrives as an
        // empty string.
        EditText input = new EditText(activity);
        input.setId(R.id.project_name);
        input.setSingleLine(true);
        input.setHint(R.string.create_project_hint);
        // The buttons only dismiss the dialog, so onCancel does not run twice. Pressing back or
        // touching outside cancels the dialog and runs onCancel through the listener.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.create_project_title)
                .setView(input)
                .setPositiveButton(R.string.create_project_ok, (d, w) -> onName.accept(input.getText().toString().trim()))
                .setNegativeButton(R.string.dialog_cancel, (d, w) -> onCancel.onClick())
                .setOnCancelListener(d -> onCancel.onClick())
                .show();
    }

    public void showDeleteDialog(Callback onConfirm, Callback onCancel) {
        // Same callback shape as the create dialog: the positive button runs onConfirm, and the
        // cancel button, back and touching outside each run onCancel once.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.delete_project_title)
                .setMessage(R.string.delete_project_message)
                .setPositiveButton(R.string.delete_project_ok, (d, w) -> onConfirm.onClick())
                .setNegativeButton(R.string.dialog_cancel, (d, w) -> onCancel.onClick())
                .setOnCancelListener(d -> onCancel.onClick())
                .show();
    }
}
