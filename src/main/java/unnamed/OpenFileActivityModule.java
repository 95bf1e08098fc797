/*
 * Package code such as OpenFileActivityModuleFactory builds it, since its constructor is
 * package-private.
 */
package unnamed;

/**
 * Passes the OpenFileActivity on to BasePresenter and has no methods of its own.
 */
public final class OpenFileActivityModule extends BasePresenter
{

    OpenFileActivityModule(OpenFileActivity activity)
    {
        super(activity);
    }
}
