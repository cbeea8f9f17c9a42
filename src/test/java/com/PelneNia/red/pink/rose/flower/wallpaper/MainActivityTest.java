/*
 * Starts MainActivity with a token and checks the counters AdManager keeps, the hand-off to the
 * countdown screen, toasts and the release of a preloaded ad. The AdMob, Facebook and Unity
 * classes on the classpath run their callbacks at once, so each assert can follow the call that
 * caused it.
 */
package com.PelneNia.red.pink.rose.flower.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app as its host does. AdManager's statics outlive a test, so every test seeds
 * "molly" with the same keys and picks its network through the token.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Counters are keyed by the activity's local class name, which MainActivity passes to
     * loadAndShow.
     */
    private static final String TAG = "MainActivity";

    /**
     * visa switches error toasts on; the tests show no failure toast when it is false.
     */
    private static SharedPreferences seed(boolean visa) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("molly", 0);
        // staten must parse to 7, the request code rove is started with; oliver follows the error
        // code in the failure toast, so code 1 reads "1 failed"; lester and vedprakash are what
        // "gary" holds before the countdown and once the ad has shown.
        prefs.edit()
                .putString("peel", "admob")
                .putString("middlesex", "facebook")
                .putString("touches", "unity")
                .putString("staten", "7")
                .putString("oliver", " failed")
                .putString("words", "Ad in a moment")
                .putString("decent", "decent text")
                .putString("respectful", "respectful text")
                .putString("lester", "before countdown")
                .putString("vedprakash", "shown")
                .putBoolean("visa", visa)
                .commit();
        return prefs;
    }

    private static ActivityController<MainActivity> start(String adToken) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Without the extra, getStringExtra gives null and String.valueOf turns it into the text
        // "null", which AdConfig rejects, leaving an empty network and link.
        if (adToken != null) {
            intent.putExtra("adToken", adToken);
        }
        // setup() runs onCreate through onResume, so loading and showing the ad are done before
        // this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static String token(long countdown, String network, String link) {
        // For example token(2000, "admob", "unit-1") gives "1,2,2000,4,5,6,admob,unit-1"; the
        // third field is the countdown in milliseconds.
        return "1,2," + countdown + ",4,5,6," + network + "," + link;
    }

    @Test
    public void adMobWithoutCountdownShowsAtOnce() {
        seed(false);
        MainActivity activity = start(token(0, "AdMob", "unit-1")).get();
        // With no countdown the ad shows during onCreate, so the first counter is already one and
        // no countdown screen was started.
        assertEquals(1, AdManager.getSeismicCount(activity, TAG));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Only a tap on the shown ad raises the second counter.
        com.google.android.gms.ads.InterstitialAd.clickShown();
        assertEquals(1, AdManager.getSwimwearCount(activity, TAG));
    }

    @Test
    public void adMobCountdownShowsTheAdOnlyWhenRoveEndsOk() {
        SharedPreferences prefs = seed(false);
        MainActivity activity = start(token(2000, "admob", "unit-1")).get();
        // A nonzero countdown starts rove for a result in place of showing the ad.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(rove.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
        assertEquals(2000L, started.intent.getLongExtra("tucker", 0));
        assertEquals("Ad in a moment", started.intent.getStringExtra("words"));
        assertEquals("before countdown", prefs.getString("gary", ""));

        rove screen = Robolectric.buildActivity(rove.class, started.intent).setup().get();
        // Advancing the looper by the 2000 ms countdown lets rove finish with RESULT_OK; that code
        // goes to MainActivity, which passes it to AdManager.handleResult and the ad shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), null);
        assertEquals("shown", prefs.getString("gary", ""));

        // Clearing gary and starting again shows that a canceled countdown leaves the
        // pre-countdown value, so no ad is shown.
        prefs.edit().remove("gary").commit();
        activity = start(token(2000, "admob", "unit-1")).get();
        started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals("before countdown", prefs.getString("gary", ""));
    }

    @Test
    public void facebookShowsOnLoadAndCountsAClick() {
        seed(false);
        MainActivity activity = start(token(0, "facebook", "placement-1")).get();
        // The Facebook ad shows on load, but its counter stays at zero until the tap.
        assertEquals(0, AdManager.getSwimwearCount(activity, TAG));
        com.facebook.ads.InterstitialAd.clickShown();
        assertEquals(1, AdManager.getSwimwearCount(activity, TAG));
    }

    @Test
    public void unityPlaysToTheEndAndABadTokenIsReported() {
        seed(true);
        // The Unity link carries the game id and placement joined by '#'; the ad plays to the end
        // and raises the counter with no tap.
        MainActivity activity = start(token(0, "unity", "game-1#placement-1")).get();
        assertEquals(1, AdManager.getSwimwearCount(activity, TAG));
        assertNull(ShadowToast.getTextOfLatestToast());

        // A link without '#' is reported with the decent text and adds nothing to the counter.
        start(token(0, "unity", "placement-only"));
        assertEquals("decent text", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AdManager.getSwimwearCount(activity, TAG));
    }

    @Test
    public void preloadedAdShowsOnlyForTheActivityThatLoadedIt() {
        seed(true);
        MainActivity activity = start(null).get();
        // A tokenless start alone toasts nothing, as the last test shows, so the decent text here
        // follows this isReady call.
        assertFalse(AdManager.isReady(activity));
        assertEquals("decent text", ShadowToast.getTextOfLatestToast());
        AdManager.setNetwork("admob");
        // launchAd shows the ad loaded here and uses it up, so isReady turns false afterwards.
        AdManager.loadOnly("unit-2", activity, "preload");
        assertTrue(AdManager.isReady(activity));
        AdManager.launchAd(activity, 0, "preload");
        assertEquals(1, AdManager.getSeismicCount(activity, "preload"));
        assertFalse(AdManager.isReady(activity));

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // Another activity gets no ad and sees the respectful text instead.
        AdManager.launchAd(other, 0, "other");
        assertEquals("respectful text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AdManager.getSeismicCount(other, "other"));
    }

    @Test
    public void failedLoadIsToastedOnlyWithVisa() {
        seed(false);
        // The blank link is stripped to empty, so the load fails with code 1, and the toast
        // appears only once visa is true.
        start(token(0, "admob", " "));
        assertNull(ShadowToast.getTextOfLatestToast());

        seed(true);
        MainActivity activity = start(token(0, "admob", " ")).get();
        assertEquals("1 failed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AdManager.getSeismicCount(activity, TAG));
    }

    @Test
    public void destroyReleasesThePreloadedAd() {
        seed(false);
        ActivityController<MainActivity> controller = start(null);
        AdManager.setNetwork("admob");
        AdManager.loadOnly("unit-3", controller.get(), "preload");
        assertTrue(AdManager.isReady(controller.get()));
        // onDestroy calls AdManager.destroy, which unloads the preloaded ad.
        controller.destroy();
        assertFalse(AdManager.isReady(controller.get()));
    }

    @Test
    public void startWithoutTokenShowsNothingAndReportsTheUnknownNetworkOnDestroy() {
        seed(true);
        ActivityController<MainActivity> controller = start(null);
        MainActivity activity = controller.get();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(0, AdManager.getSeismicCount(activity, TAG));
        assertEquals(0, AdManager.getSwimwearCount(activity, TAG));
        assertNull(ShadowToast.getTextOfLatestToast());

        // With no token the network stays unknown, and AdManager.destroy reports it with the
        // decent text.
        controller.destroy();
        assertEquals("decent text", ShadowToast.getTextOfLatestToast());
    }
}
