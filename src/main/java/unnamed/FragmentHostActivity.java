/*
 * Exposes the support fragment manager through a public, overridable method, so subclasses and
 * callers share one way to reach it.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * An activity that hosts fragments through its support fragment manager.
 */
public abstract class FragmentHostActivity extends AppCompatActivity {
    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }
}
