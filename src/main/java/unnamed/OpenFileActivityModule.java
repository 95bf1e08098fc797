package unnamed;

/**
 * Passes the IntentFactory on to BasePresenter and has no methods of its own.
 */
public final class PlayerModule extends BasePresenter
{

    PlayerModule(OpenFileActivity intentFactory)
    {
        super(intentFactory);
    }
}
