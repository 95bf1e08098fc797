/*
 * Callers pair bind with a later unbind around each lifetime of the view.
 */
package unnamed;

/**
 * A presenter is bound while its fragment's view exists.
 */
public interface Presenter {
    void bind();

    void unbind();
}
