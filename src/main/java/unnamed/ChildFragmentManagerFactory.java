/*
 * Yields the child FragmentManager of the fragment held by its provider, asking the fragment again
 * on every get.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class ChildFragmentManagerFactory
        implements Factory {
    private final InstanceProvider<Fragment> fragment;

    private ChildFragmentManagerFactory(InstanceProvider<Fragment> fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so instances come from this method.
     */
    public static ChildFragmentManagerFactory create(InstanceProvider<Fragment> fragment) {
        return new ChildFragmentManagerFactory(fragment);
    }

    /**
     * Typed Object by the Factory contract, so callers cast the result to FragmentManager.
     */
    @Override
    public final Object get() {
        // A null manager fails with the standard message.
        return (FragmentManager) NullChecks.requireNonNull(
                this.fragment.get().getChildFragmentManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
