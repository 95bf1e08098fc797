/*
 * The default inject forwards to injectMembers, so implementers write only injectMembers and
 * Dagger's inject calls reach it.
 */
package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects the members of one object; the app's injectors implement injectMembers.
 */
public interface Injector<T> extends AndroidInjector<T> {
    void injectMembers(Object instance);

    @Override
    default void inject(T instance) {
        injectMembers(instance);
    }
}
