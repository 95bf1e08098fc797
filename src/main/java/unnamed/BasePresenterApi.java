/*
 * Marker interface extending Presenter; it declares no methods of its own.
 */
package unnamed;

public interface BasePresenterApi extends Presenter {
}
