package unnamed;

import android.content.Context;

public class LocalizedActivity extends BaseActivity {

	/**
	 * Runs before onCreate, so every later resource lookup uses the wrapped context.
	 */
	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(ContextWrappers.wrap(newBase));
	}
}
