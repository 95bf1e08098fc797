package unnamed;

import android.content.Context;

public final class FragmentInjector {
    public static void injectContext(BaseFragment instance, Context context) {
        // Called during onAttach injection, before attachListener and super.onAttach.
        instance.context = context;
    }

    public static void injectFragmentManager(BaseFragment instance,HostFragmentManager fragmentManager){
        instance.fragmentManager=fragmentManager;
    }
}
