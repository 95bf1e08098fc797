/*
 * Shows a full-screen intro layout whose background comes from the asset fs.jpg. After delayMillis
 * it runs LaunchRunnable on the main thread to open the next screen. Subclasses may change
 * delayMillis before onCreate posts the runnable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

public abstract class SplashActivity extends AppCompatActivity
{
    protected int delayMillis = 3000;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView; requesting it afterwards
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_intro);
        LinearLayout layout = (LinearLayout) this.findViewById(R.id.background_layout);

        try
        { 
            InputStream ims = this.getAssets().open("fs.jpg");
            Drawable d = Drawable.createFromStream(ims, null);
            ims.close();

            // setBackground does not exist below API 16, so older devices use the older
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < 16) {
            	layout.setBackgroundDrawable(d);
            } else {
            	layout.setBackground(d);
            }
        }
        catch(IOException ex) {  }

        new Handler().postDelayed(new LaunchRunnable(this), delayMillis);
    }

}
