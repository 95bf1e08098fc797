/*
 * Shows saved projects in a list, gated on record audio and storage permissions. onStart shows the
 * empty state or asks the presenter to load, and the presenter answers through showEmpty and
 * showProjects. The empty text requests permissions, opens the tutorial or starts creation, and
 * the fab always starts creation. Items open through the host, and the delete icon confirms
 * through a dialog and then reloads. User actions are recorded as analytics events.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.util.List;

public class ProjectListFragment
        extends ScreenFragment<ProjectListPresenter, ProjectListFragmentContract>
        implements ProjectListView {

    /**
     * Supplies the create and delete confirmation dialogs.
     */
    public ProjectViewModel projectCreator;
    private RecyclerView recyclerView;
    private FloatingActionButton fab;
    private TextView emptyText;
    private ItemAdapter<DateItem> adapter;
    private ProjectListHost host;
    /**
     * Starts false, so the first showEmpty(false) call only refreshes nothing and returns.
     */
    private boolean emptyShown = false;

    @Override
    public void onStart() {
        super.onStart();
        // hasPermissions also creates the no-media file when the permissions are granted.
        if (!hasPermissions()) {
            showEmpty(true);
        } else {
            loadProjectList();
        }
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        recyclerView = view.findViewById(R.id.list);
        fab = view.findViewById(R.id.fab);
        emptyText = view.findViewById(R.id.empty_text);
        clicked(view, R.id.fab, this::onNewProjectClick);
        clicked(view, R.id.empty_text, this::onEmptyTextClick);
    }

    @Override
    public final void attachContext(Context context) {
        super.attachContext(context);
        if (context instanceof ProjectListHost) {
            host = (ProjectListHost) context;
        }
    }

    @Override
    public final void setupToolbar() {
        toolbarHost.getHolder().setTitle(R.string.open_title);
    }

    @Override
    public final AnalyticsEvent getScreenEvent() {
        return ScreenNames.SCREEN_PROJECTS;
    }

    @Override
    public final void onViewsBound() {
        // Sets up the adapter, a divider after every row including the last, vertical overscroll,
        // item clicks and the delete hook.
        adapter = new ItemAdapter<>();
        final FastAdapter<DateItem> headedAdapter = FastAdapter.with(adapter);
        recyclerView.setAdapter(headedAdapter);
        HorizontalDividerItemDecoration.Builder dividerBuilder = new HorizontalDividerItemDecoration.Builder(context).self();
        dividerBuilder.showLastDivider = true;
        recyclerView.addItemDecoration(dividerBuilder.build());
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        headedAdapter.withOnClickListener((OnClickListener<DateItem>) this::onItemClick);
        ClickEventHook<DateItem> deleteHook = new ClickEventHook<DateItem>() {

            @Override
            public void onClick(View view, final int position, FastAdapter<DateItem> eventAdapter, DateItem item) {
                // The key is captured now, because the confirm callback runs later from the
                // dialog.
                final String projectPath = item.key;
                trackEvent(ProjectEvents.deleteDialogEvent()
                        .putData("state", "show").copy());
                projectCreator.showDeleteDialog(() ->
                        onDeleteConfirmed(projectPath), ProjectListFragment.this::onDeleteCancelled);
            }

            @Override
            public View onBind(RecyclerView.ViewHolder viewHolder) {
                // The hook attaches only to an EventViewHolder's icon. Returning null leaves other
                // holders without a delete click.
                if (viewHolder instanceof EventViewHolder) {
                    return ((EventViewHolder) viewHolder).icon;
                } else {
                    return null;
                }
            }
        };
        headedAdapter.withEventHook(deleteHook);
    }

    @Override
    public final void showEmpty(boolean empty) {
        // emptyShown holds whether the empty state is showing. If that is unchanged, only the message
        // is refreshed, since permissions may have changed.
        if (emptyShown == empty) {
            if (empty) {
                ViewTransitions.animateText(emptyText, hasPermissions() ?
                        R.string.no_projects_message : R.string.request_permission_message);
            }
            return;
        }

        emptyShown = empty;

        // The list and the empty text are never visible together, and the fab is hidden whenever
        // the empty state shows.
        ViewTransitions.animateView(emptyText);
        if (empty) {
            emptyText.setText(hasPermissions() ?
                    R.string.no_projects_message : R.string.request_permission_message);
        }

        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);

        if (empty) {
            fab.hide();
        } else {
            fab.show();
        }
    }

    @Override
    public final void onProjectCreated(Project project, String errorTitle) {
        // A null project counts as failure. The exception message is attached when it is
        // non-empty, a toast is shown and nothing opens.
        if (project == null) {
            AnalyticsEvent event = ProjectEvents.createEvent()
                    .putData("result", "failure");
            if (!TextUtils.isEmpty(errorTitle)) {
                event.putData("error", errorTitle);
            }

            trackEvent(event.copy());
            showToast(R.string.open_error);
            return;
        }
        trackEvent(ProjectEvents.createEvent()
                .putData("result", "success")
                .copy());
        openSelectedProject(project.filePath);
    }

    @Override
    public final void showProjects(List<DateItem> data) {
        adapter.set(data);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper ignores any request code other than 0.
        PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    final void onPermissionGranted() {
        trackEvent(ProjectEvents.permissionsEvent()
                .putData("value", "granted").copy());
        loadProjectList();
    }

    /**
     * Proceeds immediately; no rationale is shown first.
     */
    static void proceedRequest(PermissionRequest callback) {
        callback.proceed();
    }

    final void onPermissionDenied() {
        trackEvent(ProjectEvents.permissionsEvent()
                .putData("value", "denied").copy());
        showToast(R.string.storage_permission_denied);
        showEmpty(true);
    }

    final void onPermissionNeverAsk() {
        trackEvent(ProjectEvents.permissionsEvent()
                .putData("value", "never_ask").copy());
        showToast(R.string.storage_permission_denied);
        showEmpty(true);
    }

    private void loadProjectList() {
        presenter.loadProjects();
    }

    private void onNewProjectClick() {
        createNewProject();
    }

    private void onEmptyTextClick() {
        if (hasPermissions()) {
            // The tutorial path passes a null file path to the host.
            if (presenter.isShowTutorial()) {
                trackEvent(new AnalyticsEvent("Project First Tutorial"));
                openSelectedProject(null);
            } else {
                createNewProject();
            }
        } else {
            trackEvent(ProjectEvents.permissionsEvent()
                    .putData("value", "requested").copy());
            PermissionHelper.requestPermissions(this);
        }
    }

    private void openSelectedProject(String filePath) {
        // Without a host, a selection does nothing.
        final ProjectListHost listener = this.host;
        if (listener == null) {
            return;
        }
        listener.onProjectSelected(filePath);
    }

    private void onDeleteCancelled() {
        trackEvent(ProjectEvents.deleteDialogEvent()
                .putData("state", "negative").copy());
    }

    private void createNewProject() {
        trackEvent(ProjectEvents.showEvent());
        projectCreator.showCreateDialog(this::onCreatedWithName,
                this::onCreateCancelled);
    }

    private void onCreatedWithName(String projectName) {
        trackEvent(ProjectEvents.createDialogEvent()
                .putData("state", "positive").copy());
        presenter.createProject(projectName);
    }

    private void onCreateCancelled() {
        trackEvent(ProjectEvents.createDialogEvent()
                .putData("state", "negative").copy());
    }

    /**
     * Checks the same three permissions as PermissionHelper.PERMISSIONS. Every positive check,
     * including those from showEmpty, calls createNoMediaFile.
     */
    private boolean hasPermissions() {
        boolean hasPermissions = PermissionUtils.hasSelfPermissions(context,
                new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                });

        if (hasPermissions) {
            ProjectManager.createNoMediaFile(context);
        }

        return hasPermissions;
    }

    private void onDeleteConfirmed(String projectPath) {
        trackEvent(ProjectEvents.deleteDialogEvent()
                .putData("state", "positive").copy());
        // Deletes first, then reloads, so the list reflects the removal.
        presenter.deleteProject(projectPath);
        loadProjectList();
    }

    /**
     * Records an event only when the list was not opened from main, then opens the item's key.
     * Returning true consumes the click.
     */
    private boolean onItemClick(View view, IAdapter<DateItem> itemAdapter, DateItem item, final int position) {
        ProjectListHost callback = this.host;
        if (callback != null) {
            if (!callback.isOpenedFromMain()) {
                trackEvent(new AnalyticsEvent("Project Selected"));
            }
        }
        openSelectedProject(item.key);
        return true;
    }

    @Override
    public final String getScreenName() {
        return "ProjectsFragment";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_project_list;
    }
}
