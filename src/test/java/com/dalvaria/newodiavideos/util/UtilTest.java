/*
 * Pins down Util's SharedPreferences-backed rules: defaults on an empty store, what each save
 * changes, and how ads and the rate dialog are decided. Robolectric gives each test a fresh
 * application, so every test starts from empty preferences.
 */
package com.dalvaria.newodiavideos.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvaria.newodiavideos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final SharedPreferences prefs = context.getSharedPreferences(Util.SHARED_PREFS, Context.MODE_PRIVATE);

    @Test
    public void userId() {
        assertEquals("", Util.getUserId(context));
        Util.saveUserId(context, "42");
        assertEquals("42", Util.getUserId(context));
    }

    @Test
    public void appOpenCount() {
        // A fresh store reads 1, the first update still leaves 1, and only the second update
        // raises it to 2.
        assertEquals(1, Util.getAppOpenCount(context));
        Util.updateAppOpenCount(context);
        assertEquals(1, Util.getAppOpenCount(context));
        Util.updateAppOpenCount(context);
        assertEquals(2, Util.getAppOpenCount(context));
    }

    @Test
    public void youtubeApiKey() {
        // With nothing stored, the key falls back to the apiKey string resource.
        assertEquals(context.getString(R.string.apiKey), Util.getYoutubeApiKey(context));
        Util.saveYoutubeApiKey(context, "stored");
        assertEquals("stored", Util.getYoutubeApiKey(context));
    }

    @Test
    public void adsHideWhenBothShareCountsAreUsedUpOrTheFlagIsOff() {
        // Ads show while either share count is nonzero. Zeroing VIDEO_SHARE_COUNT alone keeps
        // them, zeroing both hides them, and putting one count back does not bring them back once
        // ADS_VISIBILITY is false.
        assertTrue(Util.shouldShowAds(context));
        prefs.edit().putInt(Util.VIDEO_SHARE_COUNT, 0).commit();
        assertTrue(Util.shouldShowAds(context));
        prefs.edit().putInt(Util.VIDEO_FB_SHARE_COUNT, 0).commit();
        assertFalse(Util.shouldShowAds(context));
        prefs.edit().putInt(Util.VIDEO_FB_SHARE_COUNT, 1).putBoolean(Util.ADS_VISIBILITY, false).commit();
        assertFalse(Util.shouldShowAds(context));
    }

    @Test
    public void rateDialogOnEveryThirdOpenUntilRated() {
        // At a count of 1 there is no dialog. Three updates take the count to 3, since the first
        // update leaves it at 1, and the dialog then shows until the app is saved as rated.
        assertFalse(Util.shouldShowRateDialog(context));
        Util.updateAppOpenCount(context);
        Util.updateAppOpenCount(context);
        Util.updateAppOpenCount(context);
        assertTrue(Util.shouldShowRateDialog(context));
        Util.saveAppRatedToTrue(context);
        assertFalse(Util.shouldShowRateDialog(context));
    }

    @Test
    public void typefaces() {
        // Each named font must load; a missing asset would give a null typeface here.
        for (String font : new String[]{Util.MUKTAVANI_MEDIUM, Util.MUKTAVANI_SEMIBOLD, Util.MUKTAVANI_BOLD}) {
            assertNotNull(Util.getTypeface(context, font));
        }
    }
}
