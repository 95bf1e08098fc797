package unnamed;

/**
 * Has no members; it only narrows ejx to a distinct list type.
 */
public interface ProjectListSubcomponent extends ejx
{
}
