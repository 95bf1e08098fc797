package unnamed;

/**
 * Declares no members of its own beyond those from AndroidInjector.Factory.
 */
public interface SettingsFlowHost extends dagger.android.AndroidInjector.Factory {

}
