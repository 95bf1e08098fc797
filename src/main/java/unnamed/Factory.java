package unnamed;

/**
 * A provider under the name some factories and fields of the injection code use.
 */
public interface Factory<T> extends javax.inject.Provider<T> {
}
