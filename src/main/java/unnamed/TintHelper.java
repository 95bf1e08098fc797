/*
 * Colors radio buttons, check boxes and edit texts. Newer API levels use the platform tint
 * setters; older ones wrap an AppCompat drawable with DrawableCompat and tint that. Edit texts
 * also get their cursor recolored through reflection on TextView internals, and any failure there
 * is printed and ignored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.lang.reflect.Field;

@SuppressLint("PrivateResource")
public final class TintHelper {
	public static void setRadioButtonTint(RadioButton radioButton, ColorStateList selector) {
        // From API 22 the platform tint setter is used; older versions get a wrapped copy of
        // AppCompat's radio drawable.
        if (Build.VERSION.SDK_INT >= 22) {
            radioButton.setButtonTintList(selector);
        } else {
            Context context = radioButton.getContext();
            Drawable radioButtonDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.abc_btn_radio_material));
            DrawableCompat.setTintList(radioButtonDrawable, selector);
            radioButton.setButtonDrawable(radioButtonDrawable);
        }
    }
	
	public static void setCheckBoxTint(CheckBox checkBox, ColorStateList selector) {
        if (Build.VERSION.SDK_INT >= 22) {
            checkBox.setButtonTintList(selector);
        } else {
            Context context = checkBox.getContext();
            Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.abc_btn_check_material));
            DrawableCompat.setTintList(wrappedDrawable, selector);
            checkBox.setButtonDrawable(wrappedDrawable);
        }
    }
	
	/**
	 * Order matters because the first matching state set wins. Enabled unchecked uses
	 * colorControlNormal, enabled checked uses checkedColor, and both disabled states use the 30%
	 * contrast color.
	 */
	public static void setCheckBoxColor(CheckBox checkBox, int checkedColor) {
        int uncheckedColor = ThemeUtils.getContrastTextColor(checkBox.getContext());
        setCheckBoxTint(checkBox, new ColorStateList(new int[][]{
			new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
			new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
			new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked},
			new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
		}, new int[]{ThemeUtils.getThemeColor(checkBox.getContext(), R.attr.colorControlNormal, 0),
			checkedColor, uncheckedColor, uncheckedColor}));
    }
	
	/**
	 * Used for edit text backgrounds. Disabled fields, and idle ones (neither pressed nor
	 * focused), use colorControlNormal; the empty set gives pressed or focused fields the given
	 * color.
	 */
	private static ColorStateList createCheckBoxColorStates(Context context, int color) {
        return new ColorStateList(new int[][]{
			new int[]{-android.R.attr.state_enabled},
			new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused},
			new int[0],
		}, new int[]{
			ThemeUtils.getThemeColor(context, R.attr.colorControlNormal, 0),
			ThemeUtils.getThemeColor(context, R.attr.colorControlNormal, 0), color});
    }
	
	public static void setEditTextTint(EditText editText, int color) {
        ColorStateList states = createCheckBoxColorStates(editText.getContext(), color);
        // AppCompat edit texts take the support tint on any API level. Plain ones below 21 keep an
        // untinted background but still get the cursor tint.
        if (editText instanceof AppCompatEditText) {
            ((AppCompatEditText) editText).setSupportBackgroundTintList(states);
        } else if (Build.VERSION.SDK_INT >= 21) {
            editText.setBackgroundTintList(states);
        }
		setCursorTint(editText, color);
    }

    /**
     * Reads the cursor drawable resource and the editor object from private TextView fields. It
     * then replaces the editor's cursor drawables with two fresh copies tinted with SRC_IN, which
     * keeps each drawable's shape and uses only the given color. Missing fields or any other
     * failure are printed, and the cursor stays as it was.
     */
    private static void setCursorTint(EditText editText, int color) {
        try {
            Field drawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
            drawableResField.setAccessible(true);
            int cursorDrawableRes = drawableResField.getInt(editText);
			
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);
			
            Field cursorDrawableField = editor.getClass().getDeclaredField("mCursorDrawable");
            cursorDrawableField.setAccessible(true);
            Drawable[] drawables = new Drawable[]{
				ContextCompat.getDrawable(editText.getContext(), cursorDrawableRes),
				ContextCompat.getDrawable(editText.getContext(), cursorDrawableRes),
			};
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            cursorDrawableField.set(editor, drawables);
        } catch (NoSuchFieldException e) {
            e.getMessage();
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
