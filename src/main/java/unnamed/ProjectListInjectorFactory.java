package unnamed;

/**
 * Has no members; it only narrows ejz to a distinct list type.
 */
public interface ProjectListInjectorFactory extends ejz
{
}
