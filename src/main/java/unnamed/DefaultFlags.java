/*
 * Holds two constant Boolean flags, both true, one boxed explicitly, one autoboxed.
 */
package unnamed;

public final class DefaultFlags {

	public static final Boolean DEFAULT_ENABLED_A = Boolean.TRUE;
	public static final Boolean DEFAULT_ENABLED_B = true;
}
