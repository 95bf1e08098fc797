package unnamed;

/**
 * Has no members; it only narrows dagger.android.AndroidInjector.Factory to a distinct list type.
 */
public interface ProjectListInjectorFactory extends dagger.android.AndroidInjector.Factory
{
}
