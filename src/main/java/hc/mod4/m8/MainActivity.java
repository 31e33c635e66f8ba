/*
 * Displays an HTML page read from the app's assets and copies a chosen group of asset files into
 * the public Downloads folder. onCreate reads the "name" and "dl" extras from the launching
 * intent, loads the named asset into the WebView as text, and requests a banner ad and an
 * interstitial ad. When the button is pressed, onRockButtonPressed uses dl to pick one of three
 * file lists and copies each file through copyFromAssetToDownload. The names that copied
 * successfully are stored in the static TEXT_COMPLETED_DOWNLOAD, CompletedDownloadActivity is
 * started to show them, and the interstitial appears if it is loaded.
 */
package hc.mod4.m8;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class MainActivity extends Activity {

    WebView webView;
    String name;
    String dl;
    /**
     * This static state is shared with CompletedDownloadActivity. It is rewritten on every press,
     * so it holds only the latest copy result.
     */
    public static String TEXT_COMPLETED_DOWNLOAD = "";
    AdView mAdView;
    InterstitialAd mInterstitialAd;

    public static final String[] FILES_TO_COPY1 = {
            "1_Lucky Block.zip"
    };

    public static final String[] FILES_TO_COPY2 = {
            "2_Better-Lucky-Blocks-Mod-MCPE-0.10.5.js",
            "2_Better-Lucky-Blocks-Mod-MCPE-Texture.zip"
    };

    public static final String[] FILES_TO_COPY3 = {
            "3_LuckyBlock_modmaker01.js"
    };
    /**
     * On each press this points at one of the three lists above, chosen from dl.
     */
    public static String[] FILES_TO_COPY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo
                .SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        // takes the string name form "name" Extra
        name = getIntent().getStringExtra("name");
        dl = getIntent().getStringExtra("dl");
        webView = findViewById(R.id.activity_main_webview);
        // Google Ads banner
        mAdView = findViewById(R.id.adView);


        // takes the content from Assets
        try {
            // If the asset cannot be opened, the IOException is only logged. The WebView then
            // stays empty while the ads still load.
            InputStream input = getAssets().open(name);
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine strips line endings, so a newline is added back after each line to keep the
            // page's line breaks.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            reader.close();
            // The base URL set below makes relative references inside the page resolve to other
            // files in the assets.
            String text = builder.toString();
            // load the page with the asset folder as base URL
            webView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", null, null);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Google Ads banner
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        //InterstetialAd
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void onRockButtonPressed(View v) {
        final StringBuilder builder = new StringBuilder();
        builder.append("These files were copied to Download folder: \n\n");


        // dl must be present in the intent for this equals call. "1" and "2" pick their own lists,
        // and any other value, for example "4" or "5", falls through to FILES_TO_COPY3.
        if (dl.equals("1")) {
            FILES_TO_COPY = FILES_TO_COPY1;
        } else if (dl.equals("2")) {
            FILES_TO_COPY = FILES_TO_COPY2;
        } else {
            FILES_TO_COPY = FILES_TO_COPY3;

        }


        // Files are copied one by one, and only the names whose copy succeeded are listed.
        for (String filePath : FILES_TO_COPY) {
            // For dl "2" two files are tried. If only the second fails, the text lists just the
            // first name under the heading.
            if (copyFromAssetToDownload(filePath)) {
                builder.append(filePath).append("\n");
            }
        }

        // This must be set before CompletedDownloadActivity starts, because that screen reads the
        // field in its onCreate.
        TEXT_COMPLETED_DOWNLOAD = builder.toString();

        Intent completeActivityIntent = new Intent(getApplicationContext(), CompletedDownloadActivity.class);
        startActivity(completeActivityIntent);
        // The interstitial is shown only when its load has already finished. Otherwise the press
        // goes on without it.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    /**
     * Copies one asset with the same name into the public Downloads folder, overwriting any
     * existing file. Returns false if the copy failed.
     */
    public boolean copyFromAssetToDownload(String filename) {
        AssetManager assetManager = getAssets();

        InputStream input = null;
        OutputStream output = null;

        try {
            input = assetManager.open(filename);
            File outFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The asset name is used unchanged as the file name directly under the Downloads
            // folder.
            final String outFileFullPath = outFilePath.getAbsolutePath() + "/" + filename;


            File f = new File(outFileFullPath);
            output = new FileOutputStream(f);

            byte[] buffer = new byte[4096];
            int read;

            // Copies in 4096-byte chunks until read returns -1 at the end of the stream. For
            // example, a 10000-byte asset is written as 4096, 4096 and 1808 bytes.
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }

            output.close();

        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException returns false, whether it comes from opening the asset, creating the
            // output file or writing. The finally block still runs first.
            return false;
        } finally {
            // Closing here covers exceptions thrown mid-copy. The null checks cover a failure that
            // happens before a stream was opened.
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
