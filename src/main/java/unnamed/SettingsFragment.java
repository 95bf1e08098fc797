/*
 * Settings screen view that shows the presenter's rows in a RecyclerView and forwards clicks and
 * dialog results to the presenter. Once views are bound, onViewsBound builds the adapter and
 * decorations and asks the presenter to refresh. The presenter then calls back into showItems and
 * setPanelVisible. Option dialogs keep the item id and key list, so the presenter can map a picked
 * index back to a key. Recreation goes to the hosting activity through SettingsHost, but only when
 * the attached context implements it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends ScreenFragment<SettingsPresenter, SettingsFragmentContract>
        implements SettingsView {

    public SettingsDialogs dialogs;

    private RecyclerView recyclerView;

    private ItemAdapter<IItem> items;

    private SettingsHost host;

    @Override public final void bindViews(View view) {
        super.bindViews(view);
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override public final void attachContext(Context context) {
        super.attachContext(context);
        // host stays null for any other context, and recreateView then does nothing.
        if (context instanceof SettingsHost)
            host = (SettingsHost) context;
    }

    @Override public final void setupToolbar() {
        final SettingsViewHolder holder = toolbarHost.getHolder();
        holder.setTitle(R.string.settings_title);
        holder.showLeftAction();
        holder.showLeftIcon();
    }

    @Override public final void onRightAction() {
        // Logs a start-flow event tagged with the toolbar origin plus a named event, before the
        // prompt logs its own show event.
        trackEvent(PremiumEvents.startFlowEvent().putData("state", "settings toolbar").copy());
        trackEvent(new AnalyticsEvent("Settings Toolbar Premium"));

        showUpgradePrompt();
    }

    @Override public final int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override public final String getScreenName() {
        return "SettingsFragment";
    }

    @Override public final AnalyticsEvent getScreenEvent() {
        return ScreenNames.SCREEN_SETTINGS;
    }

    @Override public final void onViewsBound() {
        // Must exist before refreshItems below, because the presenter's showItems call writes into
        // it.
        items = new ItemAdapter<>();

        // adapter setup
        final FastAdapter adapter = FastAdapter.with(items);
        recyclerView.setAdapter(adapter);

        FlexibleDividerDecoration.Builder decorationBuilder = (HorizontalDividerItemDecoration.Builder) new HorizontalDividerItemDecoration.Builder(context).self();
        // Draws a divider after the final row as well.
        decorationBuilder.showLastDivider = true;
        RecyclerView.ItemDecoration itemDecoration = ((HorizontalDividerItemDecoration.Builder) decorationBuilder).build();
        recyclerView.addItemDecoration(itemDecoration);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        // item click logic
        adapter.withOnClickListener((OnClickListener<AbstractSelectableItem>) this::onToggleClicked);

        // Fills the list for the first time; later refreshes come from the presenter's premium
        // subscription and preference changes.
        presenter.refreshItems();
    }

    @Override public final void setPanelVisible(boolean visible) {
        final SettingsViewHolder holder = toolbarHost.getHolder();
        final View view = holder.getRootView();
        final int newVisibility = visible ? View.VISIBLE : View.GONE;
        // Only the target state matters here, so repeated refreshes with the same premium state
        // don't re-run the toolbar animation; an INVISIBLE action still counts as a change.
        if (holder.rightAction.getVisibility() == newVisibility) {
            return;
        }

        ViewTransitions.animateView(view);
        holder.setRightVisible(visible);
    }

    @Override public final void showItems(List<IItem> items) {
        this.items.set(items);
    }

    @Override public final void showOptionDialog(
            long itemId, int title, int description, List<String> keys, List<String> labels) {
        // Labels are copied into a new list, while keys stays captured by the pick callback so the
        // presenter can resolve the picked index against it.
        dialogs.showOptions(
                title,
                description,
                new ArrayList<>(labels),
                (i, selectedItem) -> onOptionPicked(itemId, keys, i, selectedItem),
                () -> onDialogCancelled(itemId));
    }

    @Override public final void showUpgradePrompt() {
        trackEvent(PremiumEvents.showEvent());

        dialogs.showUpgrade(this::onUpgradeClicked, this::logUpgradeDismissed);
    }

    @Override public final void showTimeLimitDialog(int timeLimit) {
        trackEvent(SettingsEvents.staticDurationTimeEvent().putData("state", "show").copy());

        dialogs.showTimeLimit(timeLimit, this::onTimeLimitChosen, this::onTimeLimitCancelled);
    }

    private void onTimeLimitChosen(String timeLimit) {
        presenter.setTimeLimit(timeLimit);
    }

    private void onTimeLimitCancelled() {
        trackEvent(SettingsEvents.staticDurationTimeEvent().putData("state", "negative").copy());
    }

    @Override
    public final void recreateView() {
        final SettingsHost host = this.host;
        if (host == null) {
            return;
        }

        host.recreateSettings();
    }

    private void onUpgradeClicked() {
        trackEvent(PremiumEvents.positiveEvent());

        // The purchase router takes an Activity, so the attached context is cast to one.
        presenter.openUpgrade((Activity) context);
    }

    private void logUpgradeDismissed() {
        trackEvent(PremiumEvents.negativeEvent());
    }

    private void onDialogCancelled(long itemId) {
        presenter.onItemCancelled(itemId);
    }

    /**
     * The picked label is not used; only the index goes to the presenter, which looks it up in
     * keys.
     */
    private void onOptionPicked(long itemId, List keys, int index, String value) {
        presenter.onOptionSelected(itemId, keys, index);
    }

    private boolean onToggleClicked(View view, IAdapter<AbstractSelectableItem> holder, AbstractSelectableItem item, int position) {
        presenter.onItemClicked(item.getId());
        // Returning true marks the click as consumed.
        return true;
    }

}
