package unnamed;

/**
 * The provider type the subcomponents hold; it passes for every other provider name.
 */
public interface DependencyProvider<T> extends dagger.internal.Factory<T>, Factory<T>, Provider<T>, InstanceProvider<T>, InstanceSource<T>, BindingFactory<T> {
}
