/*
 * Serves as the portrait-only start screen. It covers the layout with a splash image for a few
 * seconds, loads a banner ad and an interstitial ad, and offers five buttons that each open
 * MainActivity. Each button passes two string extras: an asset page name under "name" and a
 * selector under "dl". MainActivity reads these to choose the page it displays and the group of
 * assets it copies. The interstitial is loaded here and loaded again after each close, but this
 * screen never shows it.
 */
package hc.mod4.m8;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FirstActivity extends Activity {

    AdView mAdView;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Force the screen using portrait
        setRequestedOrientation(ActivityInfo
                .SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.first_activity);

        // The splash view appears at once and is hidden after 5000 ms. The rest of onCreate runs
        // immediately, with the picture and ads set up behind the splash.
        runSplashPage(5000);

        // Show the picture
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.mipmap.sunset);
        image.setScaleType(ImageView.ScaleType.FIT_XY);

        // Google Ads banner
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        //InterstetialAd
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        // Starting a new ad request on each close means that every dismissal is followed by a
        // fresh load.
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

    /**
     * The handler is created on the thread running onCreate, so the delayed task runs on that same
     * thread. The view is captured as final so the anonymous Runnable can reference it.
     */
    private void runSplashPage(int milliSeconds) {
        final ImageView splash = findViewById(R.id.splashImageView);
        splash.setVisibility(View.VISIBLE);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                splash.setVisibility(View.GONE);
            }
        }, milliSeconds);
    }

    /**
     * The five handlers differ only in the page name pN.html and the dl value N. MainActivity
     * gives dl values 1, 2 and 3 their own file lists and sends every other value, so 4 and 5
     * here, to the third list.
     */
    public void button1Pressed(View v) {
        // Comunicate thru: Intent
        Intent intent = new Intent(FirstActivity.this, MainActivity.class);
        intent.putExtra("name", "p1.html");
        intent.putExtra("dl", "1");
        startActivity(intent);
    }
    public void button2Pressed(View v) {
        // Comunicate thru: Intent
        Intent intent = new Intent(FirstActivity.this, MainActivity.class);
        intent.putExtra("name", "p2.html");
        intent.putExtra("dl", "2");
        startActivity(intent);
    }
    public void button3Pressed(View v) {
        // Comunicate thru: Intent
        Intent intent = new Intent(FirstActivity.this, MainActivity.class);
        intent.putExtra("name", "p3.html");
        intent.putExtra("dl", "3");
        startActivity(intent);
    }
    public void button4Pressed(View v) {
        // Comunicate thru: Intent
        Intent intent = new Intent(FirstActivity.this, MainActivity.class);
        intent.putExtra("name", "p4.html");
        intent.putExtra("dl", "4");
        startActivity(intent);
    }
    public void button5Pressed(View v) {
        // Comunicate thru: Intent
        Intent intent = new Intent(FirstActivity.this, MainActivity.class);
        intent.putExtra("name", "p5.html");
        intent.putExtra("dl", "5");
        startActivity(intent);
    }
}
