/*
 * Exercises AdManager.shouldShow, whose count for each key lives in the activity's "molly"
 * preferences.
 */
package com.PelneNia.red.pink.rose.flower.wallpaper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void shouldShowSkipsThenShowsEveryThirdCall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder shown = new StringBuilder();
        for (int call = 1; call <= 9; call++) {
            // With 2, 3 and 5 the shown calls are 3, 6 and 9: the first two are skipped, then
            // every third shows, and three shows stay under the cap of 5.
            if (AdManager.shouldShow(activity, "home", 2L, 3L, 5L)) {
                shown.append(call);
            }
        }
        assertEquals("369", shown.toString());
    }

    @Test
    public void shouldShowStopsAtTheCap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A stored count of 5 under "guadeloupe" plus the key already meets the cap, so even with
        // no skip and an interval of one no call shows.
        activity.getSharedPreferences("molly", 0).edit().putLong("guadeloupeshop", 5).commit();
        for (int call = 1; call <= 3; call++) {
            assertEquals(false, AdManager.shouldShow(activity, "shop", 0L, 1L, 5L));
        }
    }
}
