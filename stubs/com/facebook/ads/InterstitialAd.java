// Stand-in for the Facebook Audience Network SDK: no ad service is reached. An ad loads unless its
// placement id is empty, shows once, is unloaded by destroy(), and clickShown() plays the user's
// tap on the ad shown last. Callbacks run at once, on the calling thread.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private static InterstitialAd shownLast;

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            listener.onError(this, new AdError("Empty placement id"));
            return;
        }
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shownLast = this;
        listener.onInterstitialDisplayed(this);
    }

    public void destroy() {
        loaded = false;
    }

    public static void clickShown() {
        if (shownLast != null) {
            shownLast.listener.onAdClicked(shownLast);
        }
    }
}
