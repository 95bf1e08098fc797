package com.flurry.android.agent;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the Flurry SDK's content provider (not served): the address of one of its tables.
 */
public final class FlurryContentProvider {
    private FlurryContentProvider() {
    }

    public static Uri a(Context context, String table) {
        return Uri.parse("content://" + context.getPackageName() + ".FlurryContentProvider/" + table);
    }
}
