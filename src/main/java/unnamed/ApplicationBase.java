/*
 * Abstract Android Application subclass that declares no members of its own.
 */
package unnamed;

import android.app.Application;

public abstract class ApplicationBase extends Application {
}
