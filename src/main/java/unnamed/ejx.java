package unnamed;

/**
 * A subcomponent: the injector of one activity or fragment.
 */
public interface ejx extends Injector<Object> {
}
