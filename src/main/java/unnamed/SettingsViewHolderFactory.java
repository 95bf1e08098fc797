package unnamed;

public final class SettingsViewHolderFactory implements ekg {

    private final esb<SettingsActivity> activityProvider;

    public SettingsViewHolderFactory(esb<SettingsActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    /**
     * Creates a new holder on every call, from whatever activity the provider returns.
     */
    @Override public final Object get() {
        return new SettingsViewHolder(activityProvider.get());
    }

}
