/*
 * Injector over Object that adds no members of its own.
 */
package unnamed;

public interface ProjectListFragmentSubcomponent extends Injector<Object> {
}
