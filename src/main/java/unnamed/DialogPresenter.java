package unnamed;

/**
 * Has no members; it only narrows ejz to a distinct dialog type.
 */
public interface DialogPresenter extends ejz
{
}
