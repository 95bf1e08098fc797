/*
 * Reads colors, drawables, sizes, strings and flags from the current theme one attribute at a
 * time, recycling each TypedArray in a finally block. Also builds tint lists in which the disabled
 * state is the enabled color at 40% alpha, and holds helpers for alpha scaling and a luma-based
 * darkness test.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

public final class ThemeUtils {
	public static int getContrastTextColor(Context context) {
        // Reads textColorPrimary even though the variable says background. A dark value gives
        // black, otherwise white, each at 30% alpha (255 × 0.3 = 76.5, rounded to 77).
        int backgroundColor = getThemeColor(context, android.R.attr.textColorPrimary, 0);
        return adjustAlpha(isDarkColor(backgroundColor) ? Color.BLACK : Color.WHITE, 0.3f);
    }
	
	public static int adjustAlpha(int color, float factor) {
        // Only the alpha channel changes; for example, opaque red with factor 0.4 gets alpha 102
        // and keeps its RGB.
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }
	
	public static int getThemeColor(Context context, int colorResId, int defaultColor) {
        TypedArray arr = context.getTheme().obtainStyledAttributes(new int[]{colorResId});
        try {
            return arr.getColor(0, defaultColor);
        } finally {
            arr.recycle();
        }
    }
	
	/**
	 * A color literal becomes an enabled/disabled tint list. Any other value is loaded as a
	 * ColorStateList, falling back to the default when the attribute is absent or that load gives
	 * null.
	 */
	public static ColorStateList getThemeColorStateList(Context context, int colorResId, ColorStateList defaultColor) {
        TypedArray arr = context.getTheme().obtainStyledAttributes(new int[]{colorResId});
        try {
            TypedValue tv = arr.peekValue(0);
            if (tv == null) {
                return defaultColor;
            } else if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return createTintList(context, tv.data);
            } else {
                ColorStateList cs = arr.getColorStateList(0);
                if (cs == null) {
                    return defaultColor;
                }
                return cs;
            }
        } finally {
            arr.recycle();
        }
    }
	
	public static ColorStateList getDefaultTintList(Context context) {
        TypedValue tv = new TypedValue();
        context.getResources().getValue(R.color.default_tint, tv, true);
        if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return createTintList(context, tv.data);
        } else {
            // Context.getColorStateList exists only from API 23, so API 22 and below go through
            // Resources.
            if (Build.VERSION.SDK_INT <= 22) {
                return context.getResources().getColorStateList(R.color.default_tint);
            } else {
                return context.getColorStateList(R.color.default_tint);
            }
        }
    }

	public static String getThemeString(Context context, int resId) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(resId, tv, true);
        return (String) tv.string;
    }
	
	public static TextAlignment getThemeTextAlignment(Context context, int resId, TextAlignment defaultAlignment) {
        TypedArray arr = context.getTheme().obtainStyledAttributes(new int[]{resId});
        try {
            int defaultAlignmentInt = 0;
            // The enum default is mapped to the stored integer (START 0, CENTER 1, END 2); a null
            // default throws from the switch.
            switch (defaultAlignment) {
                case START:
                    defaultAlignmentInt = 0;
                    break;
                case CENTER:
                    defaultAlignmentInt = 1;
                    break;
                case END:
                    defaultAlignmentInt = 2;
                    break;
            }
            int index = arr.getInt(0, defaultAlignmentInt);
            switch (index) {
                case 0:
                    return TextAlignment.START;
                case 1:
                    return TextAlignment.CENTER;
                case 2:
                    return TextAlignment.END;
            }
            // Any stored integer outside 0 to 2 falls back to START.
            return TextAlignment.START;
        } finally {
            arr.recycle();
        }
    }
	
	public static Drawable getThemeDrawable(Context context, int resId) {
        TypedArray arr = context.getTheme().obtainStyledAttributes(new int[]{resId});
        try {
            return arr.getDrawable(0);
        } finally {
            arr.recycle();
        }
    }
	
	public static int getThemeDimensionPixelSize(Context context, int resId) {
        TypedArray arr = context.getTheme().obtainStyledAttributes(new int[]{resId});
        try {
            // Returns -1 when the attribute is not set.
            return arr.getDimensionPixelSize(0, -1);
        } finally {
            arr.recycle();
        }
    }
	
	public static boolean getThemeBoolean(Context context, int resId, boolean defaultValue) {
        TypedArray arr = context.getTheme().obtainStyledAttributes(new int[]{resId});
        try {
            return arr.getBoolean(0, defaultValue);
        } finally {
            arr.recycle();
        }
    }
	
	public static boolean isDarkColor(int color) {
        // Uses 0.299/0.587/0.114 luma weights. Black gives 1 (dark) and white gives 0; mid grey
        // 128 gives about 0.498, which counts as light.
        return 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 >= 0.5;
    }
	
	public static void setBackgroundCompat(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }
	
	public static ColorStateList createTintList(Context context, int color) {
        int resolvedColor = ThemeUtils.getThemeColor(context, android.R.attr.textColorPrimary, 0);
		// A color of 0 falls back to the theme's textColorPrimary, so transparent black cannot be
		// requested directly.
		if (color != 0) {
            resolvedColor = color;
        }
        // The disabled set comes first because ColorStateList takes the first match; the empty set
        // matches every other state.
        return new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled},
			new int[0]}, new int[]{ThemeUtils.adjustAlpha(resolvedColor, 0.4f),
				resolvedColor});
    }
}
