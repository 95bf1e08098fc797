/*
 * Lets callers null-check inline, as in wrapping a value inside a put call. The three variants
 * differ only in the exception message: none, the given text, or String.format(format, arg), which
 * is built only when the check fails.
 */
package unnamed;

/**
 * Null checks of the injection code; each returns its argument or throws NullPointerException.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static <T> T checkNotNull(T o) {
        if (o == null) {
            throw new NullPointerException();
        }
        return o;
    }

    public static <T> T requireNonNull(T o, String message) {
        if (o == null) {
            throw new NullPointerException(message);
        }
        return o;
    }

    public static <T> T requireNonNullFormatted(T o, String format, Object arg) {
        if (o == null) {
            throw new NullPointerException(String.format(format, arg));
        }
        return o;
    }
}
