package unnamed;

import androidx.fragment.app.Fragment;

public final class ChildFragmentManagerFactory
        implements Factory {
    private final InstanceProvider<Fragment> fragment;

    private ChildFragmentManagerFactory(InstanceProvider<Fragment> fragment) {
        this.fragment = fragment;
    }

    public static ChildFragmentManagerFactory create(InstanceProvider<Fragment> fragment) {
        return new ChildFragmentManagerFactory(fragment);
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the child manager is not a HostFragmentManager,
        // and a null manager fails with the standard message.
        return (HostFragmentManager) NullChecks.requireNonNull(
                this.fragment.get().getChildFragmentManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
