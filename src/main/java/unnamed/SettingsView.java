/*
 * Display calls the settings presenter drives: the item list, option and time-limit dialogs, an
 * upgrade prompt, panel visibility and a full view rebuild.
 */
package unnamed;

import com.mikepenz.fastadapter.IItem;

import java.util.List;

public interface SettingsView extends ScreenView {

    void showItems(List<IItem> items);

    void setPanelVisible(boolean visible);

    void showOptionDialog(long itemId, int title, int description, List<String> keys, List<String> items);

    void showTimeLimitDialog(int initialValue);

    void showUpgradePrompt();

    void recreateView();

}
