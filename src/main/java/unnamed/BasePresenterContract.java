/*
 * Marker interface that adds no members to ScreenPresenter.
 */
package unnamed;

public interface BasePresenterContract extends ScreenPresenter {
}
