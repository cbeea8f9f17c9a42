/*
 * Checks how AdConfig parses the comma-separated ad token into six numbers, a category and a link,
 * and that any malformed token resets every field rather than only the bad one.
 */
package com.PelneNia.red.pink.rose.flower.wallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdConfigTest {

    @Test
    public void parsesEightFieldsWithoutSpacesAndLowersTheCategory() {
        // Spaces are dropped inside fields as well as around them, so " AdMob " becomes "admob"
        // and "unit ID" becomes "unitID".
        AdConfig config = new AdConfig(" 1, 2 ,3000,4,5,6, AdMob ,unit ID");
        assertEquals(1, config.first);
        assertEquals(2, config.second);
        assertEquals(3000, config.third);
        assertEquals(4, config.fourth);
        assertEquals(5, config.minimum);
        assertEquals(6, config.fifth);
        assertEquals("admob", config.category);
        assertEquals("unitID", config.link);
    }

    @Test
    public void fallsBackToZerosAndEmptyStrings() {
        // Each token here is bad in one way: seven fields, a non-number in the first, fourth or
        // fifth field, or a blank sixth field.
        for (String token : new String[] {"1,2,3,4,5,6,admob", "x,2,3,4,5,6,admob,unit",
                "1,2,3,4x,5,6,admob,unit", "1,2,3,4,5x,6,admob,unit", "1,2,3,4,5, ,admob,unit"}) {
            AdConfig config = new AdConfig(token);
            // A sum of zero shows every number was reset, including the minimum, so the clamp to
            // one is not applied on a reset.
            assertEquals(0, config.first + config.second + config.third + config.fourth
                    + config.minimum + config.fifth);
            assertEquals("", config.category);
            assertEquals("", config.link);
        }
    }

    @Test
    public void clampsMinimumToOne() {
        // Zero and negative minimums both become one.
        assertEquals(1, new AdConfig("1,2,3,4,0,6,admob,unit").minimum);
        assertEquals(1, new AdConfig("1,2,3,4,-5,6,admob,unit").minimum);
    }
}
