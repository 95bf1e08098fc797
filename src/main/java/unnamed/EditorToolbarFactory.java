/*
 * Creates a new EditorToolbar on each get call, wrapping the activity the provider returns at that
 * moment.
 */
package unnamed;

public final class EditorToolbarFactory implements Factory {
    private final Provider<RecordActivity> activity;

    public EditorToolbarFactory(Provider<RecordActivity> activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        return new EditorToolbar(this.activity.get());
    }
}
