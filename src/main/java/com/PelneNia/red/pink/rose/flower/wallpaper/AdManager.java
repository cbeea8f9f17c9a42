/*
 * Loads and shows interstitial ads from one of three networks, chosen by comparing the lowercased
 * network token with keys that init reads from the "molly" preferences. loadAndShow builds an ad
 * and shows it as soon as it loads: AdMob goes through showFromListener, while Facebook and Unity
 * show it directly. loadOnly preloads a second set of ad objects, which isReady polls and launchAd
 * later shows. launchAd and showFromListener add to daily "seismic" counters, then either show the
 * pending ad at once or first start the rove activity, whose OK result reaches showPending through
 * handleResult. Clicks and finished Unity ads add to daily "swimwear" counters. All state is
 * static and shared, so init and setNetwork must run before any load or show.
 */
package com.PelneNia.red.pink.rose.flower.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {
	/**
	 * The ad built by loadAndShow; showPending uses it when fromListener is true.
	 */
	private static InterstitialAd adMobInterstitial;
	/**
	 * The ad preloaded by loadOnly; isReady checks it, and showPending uses it when fromListener
	 * is false.
	 */
	public static InterstitialAd adMobInterstitialPublic;
	/**
	 * facebookInterstitial belongs to loadAndShow and facebookInterstitialNative to loadOnly, the
	 * same split as the two AdMob fields.
	 */
	private static com.facebook.ads.InterstitialAd facebookInterstitial, facebookInterstitialNative;
	private static AdRequest adRequest;
    /**
     * Game id and placement taken from a loadAndShow token of the form id#placement; both are
     * reset to empty at the start of each Unity load and by isReady.
     */
    public static String unityGameId = "", unityPlacementSachet = "";
    /**
     * The same pair for loadOnly; isReady asks UnityAds about unityPlacement.
     */
    public static String unityGameIdNative = "", unityPlacement = "";
	/**
	 * These keys are filled from prefs in init. network is compared with them in order AdMob,
	 * Facebook, Unity, so if two keys are equal the earlier branch wins.
	 */
	private static String adMobKey, facebookKey, unityKey;
    /**
     * adTag is the tag credited for clicks on loadAndShow ads, and adTagNative for loadOnly ads;
     * both loads also write lastTag.
     */
    public static String lastTag, adTag, adTagNative;
	private static Activity activity, hostActivity;
	private static Context appContext, toastContext;
	/**
	 * launchAd sets this to false and showFromListener sets it to true; showPending reads it to
	 * choose between the loadAndShow objects and the loadOnly ones.
	 */
	private static boolean fromListener;
	/**
	 * requestCode is the code used to start rove and is matched in handleResult. loadCount counts
	 * load calls, and isReady returns false while it is zero.
	 */
	private static int requestCode, loadCount;
    /**
     * dateSeparator and empty are set only in init. Every daily key strips dateSeparator from the
     * date text, so any method that builds such a key needs init to have run first.
     */
    private static String requestCodeDefault, network, dateSeparator, empty, logSuffix;
	/**
	 * Almost every method reassigns this from the activity it is given; it always names the same
	 * "molly" file.
	 */
	private static SharedPreferences prefs;
    public static String placement;

    /**
     * The token is lowercased, so it only matches keys stored in lowercase. Loads, isReady,
     * showPending and destroy all branch on network, so this must be called before them.
     */
    public static void setNetwork(String token){
        network = token.toLowerCase();
    }

	public static void init(Activity activity){
        // facebookKey doubles as the run-once flag. After the first call the block is skipped, so
        // later calls never reread the keys.
        if (facebookKey == null){
            prefs = activity.getSharedPreferences("molly",Context.MODE_PRIVATE);
            loadCount =0;
            empty = "";
            logSuffix = prefs.getString("oliver", empty);
            requestCodeDefault = prefs.getString("acaryatanaya", empty);
            facebookKey = prefs.getString("middlesex", empty);
            adMobKey = prefs.getString("peel", empty);
            unityKey = prefs.getString("touches", empty);
            // The "staten" text, or the "acaryatanaya" text when "staten" is missing, must parse
            // as an int; otherwise NumberFormatException leaves init uncaught. facebookKey is
            // already set by then, so later calls skip the block and requestCode stays 0.
            requestCode = Integer.parseInt(prefs.getString("staten", requestCodeDefault));
            dateSeparator = "-";
        }
	}
	/**
	 * Returns today's count written by launchAd and showFromListener. The key is "seismic" plus
	 * the java.sql.Date text with dashes removed (yyyymmdd) plus tag. init must run first, or
	 * dateSeparator is null and replace throws.
	 */
	public static long getSeismicCount(Activity activity, String tag){
        prefs = activity.getSharedPreferences("molly",Context.MODE_PRIVATE);
        return prefs.getLong("seismic"+(new Date(System.currentTimeMillis())).toString().replace(dateSeparator, empty)+tag, 0);
    }
    /**
     * Uses the same key scheme as getSeismicCount with the prefix "swimwear"; the click and Unity
     * finish callbacks write these counts.
     */
    public static long getSwimwearCount(Activity activity, String tag){
        prefs = activity.getSharedPreferences("molly",Context.MODE_PRIVATE);
        return prefs.getLong("swimwear"+(new Date(System.currentTimeMillis())).toString().replace(dateSeparator, empty)+tag, 0);
    }
    // Counts this call for the tag; true once past skip calls, then once in each run of every calls, while the stored count is below cap
    public static Boolean shouldShow(Activity activity, String tag,Long skip, Long every, Long cap){
        prefs = activity.getSharedPreferences("molly",Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        String countString = "ulhas"+tag;
        // The call counter under "ulhas"+tag is increased and saved before the test, so every call
        // counts whether or not it returns true.
        Long count = prefs.getLong(countString, 0)+1;
        e.putLong(countString, count);
        e.apply();
        prefs = activity.getSharedPreferences("molly",Context.MODE_PRIVATE);
        Long storedCount = prefs.getLong("guadeloupe"+tag, 0);
        // For example, skip=2 and every=3 give true on calls 3, 6 and 9. every must be
        // non-zero, or the modulo throws ArithmeticException. This class never writes the
        // "guadeloupe" count.
        return 	count>skip && (count-skip-1)%every==0 && storedCount<cap;
    }
    /**
     * Builds a fresh ad for the current network and shows it once it loads. token is the unit id
     * for AdMob and Facebook, or id#placement for Unity, and from becomes adTag. Any exception is
     * printed, and it is toasted when "visa" is true, the same switch that gates every toast in
     * this class.
     */
    public static void loadAndShow(String token,Activity activity, Long timesUp, String from){
        prefs = activity.getSharedPreferences("molly",Context.MODE_PRIVATE);
        try {
            // The callbacks run later and read these static fields; launchAd and isReady also
            // compare against hostActivity.
            hostActivity = activity;
            toastContext = activity;
            adTag = from;
            lastTag = from;
            // Counted before the network branch, so even a call whose network matches no key
            // raises loadCount.
            loadCount++;
            if (network.equals(adMobKey)) {
                // The new object replaces any earlier loadAndShow ad, and its own listener shows
                // it once loaded.
                adMobInterstitial = new InterstitialAd(activity);
                adMobInterstitial.setAdUnitId(token);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (adMobInterstitial != null) {
                            // A non-zero timesUp goes through the rove
                            // activity first, and zero shows the ad at once.
                            showFromListener(hostActivity, timesUp, from);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The error code is printed with logSuffix appended.
                        System.out.println(errorCode+logSuffix);
                        if (prefs.getBoolean("visa", false)) {
                            Toast.makeText(toastContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // A click that leaves the app adds one to two daily counters: one under
                        // adTag and one under the tag stored at "lived". For example, with adTag
                        // "home" the first key is "swimwear", then the date as yyyymmdd, then
                        // "home".
                        SharedPreferences.Editor e = prefs.edit();
                        String timeStamp = (new Date(System.currentTimeMillis())).toString();
                        String token1 = "swimwear" + timeStamp.replace(dateSeparator, empty) + adTag;
                        e.putLong(token1, 1+prefs.getLong(token1, 0));
                        String token2 = "swimwear" + timeStamp.replace(dateSeparator, empty) + prefs.getString("lived", empty);
                        e.putLong(token2, 1+prefs.getLong(token2, 0));
                        e.apply();
                        prefs = hostActivity.getSharedPreferences("molly",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                adMobInterstitial.loadAd(adRequest);
            } else if (network.equals(facebookKey)) {
                // Facebook ads skip showFromListener: they show as soon as they load, with no rove
                // step and no seismic count.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, token);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("visa", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookInterstitial != null) {
                            facebookInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad arg0) {
                        SharedPreferences.Editor e = prefs.edit();
                        String timeStamp = (new Date(System.currentTimeMillis())).toString();
                        String token1 = "swimwear" + timeStamp.replace(dateSeparator, empty) + adTag;
                        e.putLong(token1, 1+prefs.getLong(token1, 0));
                        String token2 = "swimwear" + timeStamp.replace(dateSeparator, empty) + prefs.getString("lived", empty);
                        e.putLong(token2, 1+prefs.getLong(token2, 0));
                        e.apply();
                        prefs = hostActivity.getSharedPreferences("molly",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onInterstitialDismissed(Ad arg0) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad arg0) {
                    }

                    @Override
                    public void onLoggingImpression(Ad arg0) {
                    }
                });
                facebookInterstitial.loadAd();
            } else if (network.equals(unityKey)) {
                // In this method a network that matches no key does nothing at all. A token that
                // is not exactly two parts around '#' leaves both fields empty and shows the
                // "decent" toast instead.
                String[] result = token.split("#");
                unityGameId = "";
                unityPlacementSachet = "";
                if (result.length == 2) {
                    unityGameId = result[0];
                    unityPlacementSachet = result[1];
                    // initialize runs only when the placement is not ready yet; if it is already
                    // ready, this call shows nothing.
                    if (!UnityAds.isReady(unityPlacementSachet)) {
                        UnityAds.initialize(hostActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("visa", false)) {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Ready events for other placements are ignored, so only the
                                // placement from the latest loadAndShow is shown.
                                if (placementId.equals(unityPlacementSachet)) {
                                    UnityAds.show(hostActivity, unityPlacementSachet);
                                }
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both add to the swimwear counters under
                                // adTag and "lived", while SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor e = prefs.edit();
                                    String timeStamp = (new Date(System.currentTimeMillis())).toString();
                                    String token1 = "swimwear" + timeStamp.replace(dateSeparator, empty) + adTag;
                                    e.putLong(token1, 1 + prefs.getLong(token1, 0));
                                    String token2 = "swimwear" + timeStamp.replace(dateSeparator, empty) + prefs.getString("lived", empty);
                                    e.putLong(token2, 1 + prefs.getLong(token2, 0));
                                    e.apply();
                                    prefs = hostActivity.getSharedPreferences("molly", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor e = prefs.edit();
                                    String timeStamp = (new Date(System.currentTimeMillis())).toString();
                                    String token1 = "swimwear" + timeStamp.replace(dateSeparator, empty) + adTag;
                                    e.putLong(token1, 1 + prefs.getLong(token1, 0));
                                    String token2 = "swimwear" + timeStamp.replace(dateSeparator, empty) + prefs.getString("lived", empty);
                                    e.putLong(token2, 1 + prefs.getLong(token2, 0));
                                    e.apply();
                                    prefs = hostActivity.getSharedPreferences("molly", Context.MODE_PRIVATE);
                                }
                            }
                        }, prefs.getBoolean("visa", false));
                    }
                } else {
                    if (prefs.getBoolean("visa", false)) {
                        Toast.makeText(toastContext, prefs.getString("decent", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("visa", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Preloads an ad into the loadOnly objects without showing it; launchAd later shows it through
     * showPending. Unlike loadAndShow, a network that matches no key gets the "decent" toast,
     * while a malformed Unity token does nothing.
     */
    public static void loadOnly(String token,Activity activity, String from){
    	prefs = activity.getSharedPreferences("molly",Context.MODE_PRIVATE);
    	try{
    		hostActivity = activity;
    		toastContext = activity;
    		// This tag is kept apart from adTag, so an interleaved loadAndShow does not change the
    		// tag that clicks and Unity finishes are credited to.
    		adTagNative = from;
    		lastTag = from;
    		loadCount++;
    		if(network.equals(adMobKey)){
				// Replaces the previous preloaded ad, and isReady then reports on this new one.
				adMobInterstitialPublic = new InterstitialAd(activity);
				adMobInterstitialPublic.setAdUnitId(token);
				adRequest = new AdRequest.Builder().build();
				adMobInterstitialPublic.setAdListener(new AdListener() {
					// Nothing happens on load, because readiness is polled through isReady.
					@Override
					public void onAdLoaded() {
					}
					@Override
					public void onAdFailedToLoad(int errorCode)  {
						// Logged under "jagannath" rather than printed, unlike the loadAndShow
						// listener.
						Log.e("jagannath",errorCode+logSuffix);
                        if (prefs.getBoolean("visa", false)) {
                            Toast.makeText(toastContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                        }
					}
					@Override
					public void onAdOpened() {
					}
					@Override
					public void onAdLeftApplication() {
						SharedPreferences.Editor e = prefs.edit();
						String timeStamp = (new Date(System.currentTimeMillis())).toString();
						String token1 = "swimwear"+timeStamp.replace(dateSeparator, empty)+adTagNative;
						e.putLong(token1, 1+prefs.getLong(token1, 0));
						String token2 = "swimwear"+timeStamp.replace(dateSeparator, empty)+prefs.getString("lived", empty);
						e.putLong(token2, 1+prefs.getLong(token2, 0));
						e.apply();
						prefs = hostActivity.getSharedPreferences("molly",Context.MODE_PRIVATE);
					}
					@Override
					public void onAdClosed() {
					}
				});
		    	adMobInterstitialPublic.loadAd(adRequest);
    		}
    		else if(network.equals(facebookKey)){
    			facebookInterstitialNative = new com.facebook.ads.InterstitialAd(activity, token);
                facebookInterstitialNative.setAdListener(new InterstitialAdListener() {
					@Override
					public void onError(Ad ad, AdError adError) {
						 Log.e("jagannath",adError.getErrorMessage()+logSuffix);
                        if (prefs.getBoolean("visa", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
					}
					@Override
					public void onAdLoaded(Ad ad) {
					}
					@Override
					public void onAdClicked(Ad arg0) {
						SharedPreferences.Editor e = prefs.edit();
				    	String timeStamp = (new Date(System.currentTimeMillis())).toString();
				    	String token1 = "swimwear"+timeStamp.replace(dateSeparator, empty)+adTagNative;
						e.putLong(token1, 1+prefs.getLong(token1, 0));
				    	String token2 = "swimwear"+timeStamp.replace(dateSeparator, empty)+prefs.getString("lived", empty);
						e.putLong(token2, 1+prefs.getLong(token2, 0));
						e.apply();
				        prefs = hostActivity.getSharedPreferences("molly",Context.MODE_PRIVATE);
					}
					@Override
					public void onInterstitialDismissed(Ad arg0) {
					}
					@Override
					public void onInterstitialDisplayed(Ad arg0) {
					}
					@Override
					public void onLoggingImpression(Ad arg0) {
					}
                });
                facebookInterstitialNative.loadAd();
    		}
			else if (network.equals(unityKey)){
                String[] result = token.split("#");
                unityGameIdNative = "";
                unityPlacement = "";
                if (result.length==2){
                    unityGameIdNative = result[0];
                    unityPlacement = result[1];
                    // If the placement is already ready, initialize is skipped and isReady reports
                    // true at once.
                    if (!UnityAds.isReady(unityPlacement)){
                        UnityAds.initialize(hostActivity, unityGameIdNative, new IUnityAdsListener() {
                            // Nothing is shown here, unlike in loadAndShow; showPending shows it
                            // later.
                            @Override
                            public void onUnityAdsReady(String placementId) {

                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // Counts COMPLETED and ERROR finishes under adTagNative and
                                // "lived"; SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED){
                                    SharedPreferences.Editor e = prefs.edit();
                                    String timeStamp = (new Date(System.currentTimeMillis())).toString();
                                    String token = "swimwear"+timeStamp.replace(dateSeparator, empty)+adTagNative;
                                    e.putLong(token, 1+prefs.getLong(token, 0));
                                    String token2 = "swimwear"+timeStamp.replace(dateSeparator, empty)+prefs.getString("lived", empty);
                                    e.putLong(token2, 1+prefs.getLong(token2, 0));
                                    e.apply();
                                    prefs = hostActivity.getSharedPreferences("molly",Context.MODE_PRIVATE);
                                }
                                else if (finishState == UnityAds.FinishState.SKIPPED){

                                }
                                else if (finishState == UnityAds.FinishState.ERROR){
                                    SharedPreferences.Editor e = prefs.edit();
                                    String timeStamp = (new Date(System.currentTimeMillis())).toString();
                                    String token = "swimwear"+timeStamp.replace(dateSeparator, empty)+adTagNative;
                                    e.putLong(token, 1+prefs.getLong(token, 0));
                                    String token2 = "swimwear"+timeStamp.replace(dateSeparator, empty)+prefs.getString("lived", empty);
                                    e.putLong(token2, 1+prefs.getLong(token2, 0));
                                    e.apply();
                                    prefs = hostActivity.getSharedPreferences("molly",Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("visa", false)) {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("visa", false));
                    }
                }
            }
			else{
				if (prefs.getBoolean("visa", false)) {
                    Toast.makeText(toastContext, prefs.getString("decent", empty), Toast.LENGTH_LONG).show();
                }
			}
    	}
        catch(Exception e) {
        	System.out.println(e.getMessage());
			Log.e("jagannath",e.getMessage()+logSuffix);
            if (prefs.getBoolean("visa", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
	}
	/**
	 * Returns true only when a load has run, this activity has the same local class name as the
	 * activity of the last load, and the loadOnly ad of the current network reports loaded. Any
	 * exception returns false.
	 */
	public static boolean isReady(Activity activity){
        if(hostActivity == null)
        {
           return false;
        }
        if(activity == null)
        {
           return false;
        }
		prefs = activity.getSharedPreferences("molly",Context.MODE_PRIVATE);
		// The check compares class names, not instances, so a recreated instance of the same
		// activity still qualifies.
		if(!hostActivity.getLocalClassName().equals(activity.getLocalClassName()))
		{
			return false;
		}
		try{	
			if(loadCount==0)
				return false;
			if(network.equals(adMobKey))
			{
				if(adMobInterstitialPublic==null)
					return false;
				return adMobInterstitialPublic.isLoaded();
			}
			else if (network.equals(facebookKey))
			{
				if (facebookInterstitialNative==null)
					return false;
				return facebookInterstitialNative.isAdLoaded();
			}
			else if (network.equals(unityKey))
			{
                // As a side effect this clears the loadAndShow Unity id and placement; only
                // unityPlacement from loadOnly is checked.
                unityGameId = "";
                unityPlacementSachet = "";
                return UnityAds.isReady(unityPlacement);
			}
			else {
                if (prefs.getBoolean("visa", false)) {
                    Toast.makeText(activity, prefs.getString("decent", empty), Toast.LENGTH_LONG).show();
                }
			}
			return false;
		}
		catch(Exception e) {
			Log.e("jagannath",e.getMessage()+logSuffix);
            if (prefs.getBoolean("visa", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
			return false;
		}
	}
	/**
	 * Shows the preloaded loadOnly ad for tag. It records a seismic count for tag and for the
	 * "lived" tag, then either starts rove with timesUp or shows the ad at once. hostActivity must
	 * come from an earlier load; if it is null, the NullPointerException is caught and toasted.
	 */
	public static void launchAd(Activity activity, long timesUp, String tag) {
        prefs = activity.getSharedPreferences("molly",Context.MODE_PRIVATE);
		// Set before anything else, so showPending picks the loadOnly objects even on the rove
		// path.
		fromListener = false;
		try {
			AdManager.activity = activity;
			// appContext is set before the class check, so both the check's toast and the catch
			// block can use it.
			appContext = activity.getApplicationContext();
			// A call from a different activity than the one that loaded the ad gets only the
			// "respectful" toast, and no count is recorded.
			if (!hostActivity.getLocalClassName().equals(activity.getLocalClassName())) {
                if (prefs.getBoolean("visa", false)) {
                    Toast.makeText(appContext, prefs.getString("respectful", empty), Toast.LENGTH_LONG).show();
                }
                return;
			}
            AdManager.placement = tag;
			SharedPreferences.Editor e = prefs.edit();
			String timeStamp = (new Date(System.currentTimeMillis())).toString();
			String token1 = "seismic"+timeStamp.replace(dateSeparator, empty)+tag;
			e.putLong(token1, 1+prefs.getLong(token1, 0));
			String token2 = "seismic"+timeStamp.replace(dateSeparator, empty)+prefs.getString("lived", empty);
			e.putLong(token2, 1+prefs.getLong(token2, 0));
			e.apply();
			prefs = activity.getSharedPreferences("molly",Context.MODE_PRIVATE);
            // rove receives timesUp as "tucker" together with the stored "words" text;
            // handleResult shows the ad when it gets requestCode with RESULT_OK.
            if (timesUp!=0) {
                Intent intent = new Intent(appContext, rove.class);
                intent.putExtra("tucker", timesUp);
                intent.putExtra("words", prefs.getString("words", empty));
                AdManager.activity.startActivityForResult(intent, requestCode);
            }
            else{
				showPending();
			}
		} 
		catch (Exception e) {
			Log.e("jagannath",e.getMessage()+logSuffix);
            if (prefs.getBoolean("visa", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
		}
	}
    /**
     * Reached from the AdMob load callback of loadAndShow. fromListener is set so that showPending
     * uses adMobInterstitial, and the same seismic counts as launchAd are recorded. Unlike
     * launchAd, there is no activity-class check, and rove is started from hostActivity.
     */
    public static void showFromListener(Activity activity, long timesUp, String tag) {
        prefs = activity.getSharedPreferences("molly",Context.MODE_PRIVATE);
        fromListener = true;
        try {
            AdManager.placement = tag;
            SharedPreferences.Editor e = prefs.edit();
            String timeStamp = (new Date(System.currentTimeMillis())).toString();
            String token1 = "seismic"+timeStamp.replace(dateSeparator, empty)+tag;
            e.putLong(token1, 1+prefs.getLong(token1, 0));
            String token2 = "seismic"+timeStamp.replace(dateSeparator, empty)+prefs.getString("lived", empty);
            e.putLong(token2, 1+prefs.getLong(token2, 0));
            e.apply();
            prefs = activity.getSharedPreferences("molly",Context.MODE_PRIVATE);
            if (timesUp!=0) {
                // Before rove starts, "gary" takes the "lester" text; showPending then replaces it
                // with the "vedprakash" text just before the ad shows.
                String value= prefs.getString("lester",empty);
                prefs.edit().putString("gary",value).apply();
                Intent intent = new Intent(toastContext, rove.class);
                intent.putExtra("tucker", timesUp);
                intent.putExtra("words", prefs.getString("words", empty));
                hostActivity.startActivityForResult(intent, requestCode);
            }
            else{
                showPending();
            }
        }
        catch (Exception e) {
            // Errors here are only toasted, not logged.
            if (prefs.getBoolean("visa", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases both ad sets of the current network: the AdMob references are dropped and the
     * Facebook ads are destroyed, while Unity has nothing to release. It does nothing while
     * network is null, and the activity is used only for toasts.
     */
    public static void destroy(Activity activity) {
    	try{	
			if(network!=null)
			{
				if(network.equals(adMobKey))
				{
					if(adMobInterstitialPublic!=null)
						adMobInterstitialPublic = null;
					if(adMobInterstitial!=null)
						adMobInterstitial = null;
				}
				else if (network.equals(facebookKey))
				{
					if (facebookInterstitialNative!=null)
						facebookInterstitialNative.destroy();
					if (facebookInterstitial!=null)
						facebookInterstitial.destroy();
				}
				else if (network.equals(unityKey))
				{

				}
				else {
                    if (prefs.getBoolean("visa", false)) {
                        Toast.makeText(activity, prefs.getString("decent", empty), Toast.LENGTH_LONG).show();
                    }
				}
			}	
		}
		catch(Exception e) {
			Log.e("jagannath",e.getMessage());
            if (prefs.getBoolean("visa", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
		}
	}
    /**
     * Shows the pending ad only for this class's requestCode with RESULT_OK, so a cancelled rove
     * shows nothing.
     */
    static void handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AdManager.requestCode && resultCode == Activity.RESULT_OK){
            showPending();
        }
    }

    /**
     * Shows the ad set that fromListener selects for the current network, and writes the
     * "vedprakash" text to "gary" just before each show. It uses whatever prefs and network were
     * last set, and a null AdMob or Facebook object shows nothing.
     */
    static void showPending(){
        try{
            String value= prefs.getString("vedprakash", empty);
            if(network.equals(adMobKey)) {
                if (fromListener){
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("gary",value).apply();
                        adMobInterstitial.show();
                    }
                }
                else{
                    if (adMobInterstitialPublic != null) {
                        prefs.edit().putString("gary",value).apply();
                        adMobInterstitialPublic.show();
                    }
                }
            }
            else if(network.equals(facebookKey)) {
                if (fromListener){
                    if (facebookInterstitial!=null) {
                        prefs.edit().putString("gary",value).apply();
                        facebookInterstitial.show();
                    }
                }
                else{
                    if (facebookInterstitialNative != null) {
                        prefs.edit().putString("gary",value).apply();
                        facebookInterstitialNative.show();
                    }
                }
            }
            else if (network.equals(unityKey)) {
                // Unity shows are not checked for readiness here; each one uses the placement from
                // the matching load.
                if (fromListener){
                    prefs.edit().putString("gary",value).apply();
                    UnityAds.show(hostActivity, unityPlacementSachet);
                }
                else{
                    prefs.edit().putString("gary",value).apply();
                    UnityAds.show(hostActivity, unityPlacement);
                }
            }
            else {
                if (prefs.getBoolean("visa", false)) {
                    Toast.makeText(appContext, prefs.getString("decent", empty), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch(Exception e) {
            Log.e("jagannath",e.getMessage());
            if (prefs.getBoolean("visa", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
