/*
 * Hosts the sound-editing fragment for one file path and reports the outcome to its caller.
 * handleIntent reads the path that createIntent stored, createFragment hands it to
 * EditSoundFragment, and the finish methods set the result before closing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.support.screens.RecordScreenActivity;

public class RecordActivity extends LocalizedMvpActivity<EditSoundFragment, RecordActivityModule, EditorToolbar> implements EditorToolbarComponent, EditSoundHost
{
    /**
     * The intent targets RecordScreenActivity, not this class. It carries the path under
     * "key_file_path", which handleIntent reads back.
     */
    public static Intent createIntent(String filePath, Context context)
    {
        final Intent intent = new Intent(context.getApplicationContext(), RecordScreenActivity.class);
        intent.putExtra("key_file_path", filePath);
        return intent;
    }

    @Override
    public final EditSoundFragment createFragment()
    {
        // filePath stays null until handleIntent has run, so this relies on that call coming
        // first.
        return EditSoundFragment.newInstance(filePath);
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        filePath = intent.getStringExtra("key_file_path");
    }

    @Override
    public final void finishWithResult(boolean resultOk)
    {
        Intent i = new Intent();
        i.putExtra("key_result", resultOk);
        // Success and failure both return RESULT_OK; callers tell them apart by key_result, and
        // finishWithError also sets key_is_error.
        this.setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public final void cancel()
    {
        // This is the only path that returns RESULT_CANCELED, and it attaches no result data.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void finishWithError()
    {
        Intent i = new Intent();
        i.putExtra("key_result", false);
        i.putExtra("key_is_error", true);
        this.setResult(RESULT_OK, i);
        finish();
    }

    private String filePath;

    @Override
    public final int layoutResId()
    {
        return R.layout.activity_record;
    }
}
