package unnamed;

/**
 * Supplies an instance on each call; every provider name of the injection code is one of these.
 */
public interface esb<T> {
    T get();
}
