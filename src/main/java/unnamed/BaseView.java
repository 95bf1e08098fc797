package unnamed;

/**
 * A view driven by a presenter.
 */
public interface BaseView extends ErrorView {
}
