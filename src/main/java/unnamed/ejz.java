package unnamed;

/**
 * Builds the injector for one instance.
 */
public interface ejz {
    Injector create(Object instance);
}
