// Stand-in for the Google Mobile Ads SDK (AdMob): no ad service is reached. An ad loads unless its
// ad unit id is empty, shows once, and clickShown() plays the user's tap on the ad shown last.
// Callbacks run at once, on the calling thread.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private static InterstitialAd shownLast;

    private String adUnitId = "";
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onAdFailedToLoad(1);
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shownLast = this;
        listener.onAdOpened();
    }

    public static void clickShown() {
        if (shownLast != null) {
            shownLast.listener.onAdLeftApplication();
        }
    }
}
