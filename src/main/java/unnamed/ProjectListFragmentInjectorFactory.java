/*
 * Extends Dagger's AndroidInjector.Factory and adds no members of its own.
 */
package unnamed;

public interface ProjectListFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory {
}
