/*
 * Robolectric tests of the launch screen, run against a fresh activity for each test because JUnit
 * builds a new instance per test method. The main looper's clock only moves when a test idles it,
 * so the test sets the splash timing to the millisecond. The other checks cover the picture behind
 * the splash and the intent each page button sends.
 */
package hc.mod4.m8;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    /**
     * Initialized before the activity because field initializers run in order, so it marks the
     * time just before creation.
     */
    private final long created = SystemClock.uptimeMillis();
    private final FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);

    @Test
    public void launchScreenShowsSplashForFiveSecondsOverThePicture() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        View splash = activity.findViewById(R.id.splashImageView);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Idles up to 4999 ms after creation, minus any time setup already used: if setup took 0
        // ms, it idles 4999 ms, one short of five seconds.
        ShadowLooper.idleMainLooper(created + 4999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // This extra millisecond reaches exactly 5000 ms, when the splash must be gone.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, splash.getVisibility());

        ImageView image = activity.findViewById(R.id.image);
        assertEquals(R.mipmap.sunset, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(ImageView.ScaleType.FIT_XY, image.getScaleType());
    }

    @Test
    public void eachButtonOpensItsPageWithItsCode() {
        // The buttons are found as siblings of the image in the same parent.
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.image).getParent();
        for (int i = 1; i <= 5; i++) {
            // Code i uses child i + 1, so children 2 to 6 map to codes 1 to 5 and children 0 and 1
            // are skipped.
            buttons.getChildAt(i + 1).performClick();
            // Taking the intent removes it from the queue, so each loop sees only the intent from
            // its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            // For example, i = 3 expects "p3.html" and "3".
            assertEquals("p" + i + ".html", intent.getStringExtra("name"));
            assertEquals(String.valueOf(i), intent.getStringExtra("dl"));
        }
    }
}
