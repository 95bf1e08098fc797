/*
 * Hosts the settings screen by supplying its layout and SettingsFragment, and acts as SettingsHost
 * by recreating itself on request. createIntent targets SettingsEntryActivity, not this class,
 * using the application context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.support.ui.SettingsEntryActivity;

public class SettingsActivity extends LocalizedMvpActivity<SettingsFragment, SettingsActivityModule, SettingsViewHolder> implements SettingsFragmentContract, SettingsHost {

    public static Intent createIntent(Context context) {
        return new Intent(context.getApplicationContext(), SettingsEntryActivity.class);
    }

    @Override public final int layoutResId() {
        return R.layout.activity_settings;
    }

    @Override public final SettingsFragment createFragment() {
        return new SettingsFragment();
    }

    @Override public final void recreateSettings() {
        recreate();
    }

}
