package unnamed;

/**
 * The top-level injector type, which declares no members of its own.
 */
public interface AppComponent extends Injector {}
