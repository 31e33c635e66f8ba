/*
 * Tests MainActivity started with the "name" and "dl" extras that the launch screen's buttons
 * send. Some tests check which asset page is loaded into its web view. Others press the download
 * button and compare the files in the public Downloads folder with the assets. They then start the
 * completion activity from the intent that was sent and read the list it shows. The helpers start,
 * asset and download carry those steps for every test.
 */
package hc.mod4.m8;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start and resume, so the page is already loaded when this returns.
     */
    private static MainActivity start(String name, String dl) {
        Intent intent = new Intent().putExtra("name", name).putExtra("dl", dl);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Reads the whole asset, giving the bytes that the loaded page and the copied files must
     * match.
     */
    private static byte[] asset(MainActivity activity, String name) throws Exception {
        try (InputStream input = activity.getAssets().open(name)) {
            return input.readAllBytes();
        }
    }

    @Test
    public void showsTheNamedPageFromTheAssets() throws Exception {
        MainActivity activity = start("p3.html", "3");
        // The shadow records the last loadDataWithBaseURL call, so the test can check its base
        // URL, data and MIME type.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(activity.webView).getLastLoadDataWithBaseURL();
        // Uses the asset root as the base, so links inside the page resolve to other assets.
        assertEquals("file:///android_asset/", page.baseUrl);
        assertEquals(new String(asset(activity, "p3.html")), page.data);
        assertEquals("text/html", page.mimeType);
    }

    @Test
    public void aPageMissingFromTheAssetsLeavesTheViewBlank() {
        MainActivity activity = start("missing.html", "1");
        // Null means loadDataWithBaseURL was never called for the unknown name.
        assertNull(shadowOf(activity.webView).getLastLoadDataWithBaseURL());
    }

    /** Presses the rock button, checks each file of the set in Downloads, and opens the list. */
    private static String download(String dl, String... files) throws Exception {
        // The page name comes from the code, e.g. dl "2" opens "p2.html".
        MainActivity activity = start("p" + dl + ".html", dl);
        ((ViewGroup) activity.webView.getParent()).getChildAt(1).performClick();
        // Under Robolectric this folder sits in the test's sandboxed external storage.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        for (String file : files) {
            // Each listed file must match its same-named asset byte for byte.
            assertArrayEquals(asset(activity, file), Files.readAllBytes(new File(downloads, file).toPath()));
        }
        // Expects the click to have started the completion activity; its intent is passed on
        // unchanged.
        Intent next = shadowOf(activity).getNextStartedActivity();
        CompletedDownloadActivity done =
                Robolectric.buildActivity(CompletedDownloadActivity.class, next).setup().get();
        return ((TextView) done.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void codeTwoCopiesBothFilesOfSetTwoAndListsThem() throws Exception {
        // FILES_TO_COPY2 is passed as the varargs array, so every name in it is checked.
        String list = download("2", MainActivity.FILES_TO_COPY2);
        assertEquals("These files were copied to Download folder: \n\n"
                + "2_Better-Lucky-Blocks-Mod-MCPE-0.10.5.js\n"
                + "2_Better-Lucky-Blocks-Mod-MCPE-Texture.zip\n", list);
    }

    @Test
    public void codeFiveFallsThroughToSetThree() throws Exception {
        // Code 5 yields the set-three file and no others.
        String list = download("5", "3_LuckyBlock_modmaker01.js");
        assertEquals("These files were copied to Download folder: \n\n3_LuckyBlock_modmaker01.js\n", list);
    }

    @Test
    public void aFileThatCannotBeWrittenIsNotListedAsCopied() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // A directory with the file's name blocks writing the file, so the copy fails.
        new File(downloads, "1_Lucky Block.zip").mkdirs();
        // With no files given nothing is compared, and the list shows only its header.
        assertEquals("These files were copied to Download folder: \n\n", download("1"));
    }
}
