/*
 * Hosts the project list and decides what choosing a project does. createIntent stores whether the
 * list was opened from main under key_open_from_main. handleIntent reads that flag back, and the
 * fragment also sees it through isOpenedFromMain. onProjectSelected then returns the path as a
 * result or opens an editor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.support.projects.OpenProjectActivity;

public abstract class OpenFileActivity extends LocalizedMvpActivity<ProjectListFragment, OpenFileActivityModule, ProjectListFragmentConfig> implements ProjectListFragmentContract, ProjectListHost {
    private boolean openedFromMain = false;

    public static Intent createIntent(Context context) {
        return createIntent(false, context);
    }

    public static Intent createIntent(boolean fromMain, Context context) {
        Intent intent = new Intent(context.getApplicationContext(), OpenProjectActivity.class);
        intent.putExtra("key_open_from_main", fromMain);
        return intent;
    }

    @Override
    public final void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The flag defaults to false when the extra is absent.
        openedFromMain = intent.getBooleanExtra("key_open_from_main", false);
        if (openedFromMain) {
            trackEvent(ProjectEvents.openProjectEvent()
                    .putData("value", "start")
                    .copy());
        }
    }

    @Override
    public final void onProjectSelected(String filePath) {
        // When opened from main, the chosen path goes back to the caller under key_file_path with
        // RESULT_OK. Otherwise an editor is started for it.
        if (openedFromMain) {
            trackEvent(ProjectEvents.openProjectEvent()
                    .putData("value", "select")
                    .copy());
            Intent intent = new Intent();
            intent.putExtra("key_file_path", filePath);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            startActivity(BeatBoxActivity.createEditorIntent(filePath, this));
        }
        finish();
    }

    @Override
    public final boolean isOpenedFromMain() {
        return openedFromMain;
    }

    @Override
    public final int layoutResId() {
        return R.layout.fragment_no_integraton;
    }

    @Override
    public final ProjectListFragment createFragment() {
        return new ProjectListFragment();
    }
}
