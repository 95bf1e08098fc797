/*
 * Static setters that fill BaseFragment's protected context and fragmentManager fields, which
 * same-package access allows.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public final class FragmentInjector {
    public static void injectActivity(BaseFragment instance, Context context) {
        // Called during onAttach injection, before attachContext and super.onAttach.
        instance.context = context;
    }

    /**
     * Overwrites any manager set earlier; null is stored as given.
     */
    public static void injectChildFragmentManager(BaseFragment instance,FragmentManager fragmentManager){
        instance.fragmentManager=fragmentManager;
    }
}
