/*
 * Finds the app's launcher activity the way a home screen does and starts it through its full
 * lifecycle. It then runs the main looper past the five-second splash, draws the window with
 * native graphics and saves it as a PNG. The PNG's absolute path is printed so the image can be
 * opened after the run.
 */
package hc.mod4.m8;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** Starts the app as a phone does and saves its screen after the splash: mvn -q test -Dtest=LaunchApp */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // If no activity in the package matches MAIN and LAUNCHER, resolveActivity returns null
        // and this line throws.
        String launcher = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher).asSubclass(Activity.class), intent).setup().get();
        // Five seconds covers the splash delay that FirstActivityTest checks, so the picture under
        // it is captured.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        View decor = activity.getWindow().getDecorView();
        // The size comes from the layout pass that setup ran; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, which under Maven is the
        // project root.
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(png.getAbsolutePath());
    }
}
