/*
 * Returns Injector<Object>, so a caller may pass the host's injector an object of any type.
 */
package unnamed;

/**
 * Something that hands out the injector for the objects it hosts (the app, an activity, a fragment).
 */
public interface InjectorHost {
    Injector<Object> androidInjector();
}
