package unnamed;

/**
 * Ties the settings fragment to ActionListener over SettingsViewHolder, adding nothing else.
 */
public interface SettingsFragmentContract extends ActionListener<SettingsViewHolder> { }
