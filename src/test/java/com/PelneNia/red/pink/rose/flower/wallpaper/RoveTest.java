/*
 * Checks that rove shows the words extra as its only view and finishes with RESULT_OK once the
 * tucker delay has passed, not before.
 */
package com.PelneNia.red.pink.rose.flower.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RoveTest {

    @Test
    public void showsTheWordsAndFinishesWithOkAfterTheCountdown() {
        Intent intent = new Intent().putExtra("tucker", 3000L).putExtra("words", "Ad in a moment");
        rove screen = Robolectric.buildActivity(rove.class, intent).setup().get();
        // rove's content is a bare TextView, so it is the first child of the content frame.
        ViewGroup content = screen.findViewById(android.R.id.content);
        TextView words = (TextView) content.getChildAt(0);
        assertEquals("Ad in a moment", words.getText().toString());

        // After 2000 of the 3000 ms the delayed finish has not run; the last 1000 ms runs it and
        // sets RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
