/*
 * Shows text in upper case without changing the stored text. It uses the locale read from the
 * context's configuration once, at construction, so later locale changes are not picked up. Null
 * passes through as null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformationMethod implements TransformationMethod {
	private Locale locale;
	
	public AllCapsTransformationMethod(Context context) {
			locale = context.getResources().getConfiguration().locale;
	}
	
	@Override
	public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {

    }
	
	@Override
	public final CharSequence getTransformation(CharSequence source, View view) {
		return source != null ? source.toString().toUpperCase(locale) : null;
    }
}
