// Stand-in for the Unity Ads SDK: no ad service is reached. isReady notes each placement that the
// app asks for; initialize with a game id loads every noted placement; show plays a loaded one to
// the end. It keeps the last listener, and callbacks run at once, on the calling thread.
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum UnityAdsError { INVALID_ARGUMENT }

    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    private static final Set<String> noted = new LinkedHashSet<>();
    private static final Set<String> loaded = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    public static boolean isReady(String placementId) {
        noted.add(placementId);
        return loaded.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        if (gameId == null || gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "Empty game id");
            return;
        }
        for (String placementId : new ArrayList<>(noted)) {
            loaded.add(placementId);
            listener.onUnityAdsReady(placementId);
        }
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {
            return;
        }
        if (loaded.remove(placementId)) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        } else {
            listener.onUnityAdsFinish(placementId, FinishState.ERROR);
        }
    }
}
