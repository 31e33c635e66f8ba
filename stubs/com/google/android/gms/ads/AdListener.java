// Stand-in for the ads SDK's AdListener (an ad service, not served here): only what the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
