/*
 * Settings screen actions; items are addressed by long ids, and an option choice is given as an
 * index into its key list.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public interface SettingsPresenter extends ScreenPresenter {

    void refreshItems();

    void openUpgrade(Activity activity);

    void setTimeLimit(String timeLimit);

    void onItemCancelled(long itemId);

    void onItemClicked(long itemId);

    void onOptionSelected(long itemId, List<String> keys, int index);

}
