package unnamed;

/**
 * Injects the members of one object.
 */
public interface Injector<T> {
    void injectMembers(Object instance);

    default void inject(T instance) {
        injectMembers(instance);
    }
}
