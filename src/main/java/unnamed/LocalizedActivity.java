/*
 * Base activity that runs each new base context through ContextWrappers.wrap before the framework
 * attaches it.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class LocalizedActivity extends AppCompatActivity {

	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(ContextWrappers.wrap(newBase));
	}
}
