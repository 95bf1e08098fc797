package unnamed;

/**
 * Has no members; it only narrows ejx to a distinct dialog type.
 */
public interface DialogView extends ejx
{
}
