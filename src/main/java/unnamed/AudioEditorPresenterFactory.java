/*
 * Builds a new AudioEditorPresenter on each get call, passing the view from one provider and
 * storing the tracker from the other as its analyticsSink before returning it.
 */
package unnamed;

public final class AudioEditorPresenterFactory implements Factory {
    private final Provider<WaveEditView> viewProvider;
    private final Provider<EventTracker> dataProvider;

    public AudioEditorPresenterFactory(Provider<WaveEditView> viewProvider, Provider<EventTracker> dataProvider) {
        this.viewProvider = viewProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public final Object get() {
        BasePresenterImpl presenter = new AudioEditorPresenter(this.viewProvider.get());
        presenter.analyticsSink = this.dataProvider.get();
        return presenter;
    }
}
