/*
 * Presenter for RecordActivity, passing the activity to BasePresenter as its view.
 */
package unnamed;

public final class RecordActivityModule extends BasePresenter
{

    RecordActivityModule(RecordActivity view)
    {
        super(view);
    }
}
