/*
 * Yields the FragmentManager of the activity held by its provider, asking the activity again on
 * each get and passing the result through NullChecks.
 */
package unnamed;

public final class FragmentManagerFactory
        implements Factory {
    private final InstanceProvider<FragmentHostActivity> activity;

    private FragmentManagerFactory(InstanceProvider<FragmentHostActivity> activity) {
        this.activity = activity;
    }

    /**
     * Instances come from this method because the constructor is private.
     */
    public static FragmentManagerFactory create(InstanceProvider<FragmentHostActivity> activity) {
        return new FragmentManagerFactory(activity);
    }

    @Override
    public final Object get() {
        return NullChecks.requireNonNull(
                this.activity.get().getHostFragmentManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
