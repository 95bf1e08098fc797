package unnamed;

/**
 * Adds no members to what it extends.
 */
public interface ProjectContract extends dagger.android.AndroidInjector.Factory {
}
