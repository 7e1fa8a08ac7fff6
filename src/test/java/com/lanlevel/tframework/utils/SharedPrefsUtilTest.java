/*
 * Checks the search history kept by SharedPrefsUtil. A repeated term moves to the front instead of
 * appearing twice, an empty term is not stored, and only the newest twenty terms are kept, newest
 * first.
 */
package com.lanlevel.tframework.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsUtilTest {

    @Test
    public void searchHistoryKeepsNewestFirstWithoutRepeatsAndAtMostTwenty() {
        SharedPrefsUtil prefs = SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication());
        // The history is cleared first so that the expected lists hold only what this method adds.
        prefs.clearSearchHistory();
        prefs.addSearchHistory("a");
        prefs.addSearchHistory("b");
        prefs.addSearchHistory("");
        // Adding "a" again moves it ahead of "b" instead of duplicating it, and the empty term was
        // dropped, which gives [a, b].
        prefs.addSearchHistory("a");
        assertEquals(Arrays.asList("a", "b"), prefs.getSearchHistory());

        // Adds w0 to w24, 25 terms on top of a and b, which makes 27 in all and overflows the
        // limit of twenty.
        for (int i = 0; i < 25; i++) {
            prefs.addSearchHistory("w" + i);
        }
        assertEquals(20, prefs.getSearchHistory().size());
        assertEquals("w24", prefs.getSearchHistory().get(0));
        // Newest first, w24 down to w5 fill the twenty places, so w0 to w4, a and b are dropped.
        assertEquals("w5", prefs.getSearchHistory().get(19));
    }
}
