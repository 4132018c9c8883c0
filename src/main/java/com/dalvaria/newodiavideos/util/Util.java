/*
 * Static helpers around one private SharedPreferences file named sharedPrefs, plus loading of
 * fonts from the assets fonts folder. Each method opens that same file by name, so what one helper
 * writes is what the others read. The app open count feeds the rate dialog, the share counts and
 * visibility flag feed the ads decision, and the user id and YouTube key are stored and read back
 * as strings. Writes use apply(), so they are visible in memory at once and reach disk later.
 */
package com.dalvaria.newodiavideos.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.dalvaria.newodiavideos.R;

public class Util {

    /**
     * Name of the preferences file shared by every helper here, always opened in MODE_PRIVATE.
     */
    public static final String SHARED_PREFS = "sharedPrefs";
    public static final String USER_ID = "userid";

    public static final String YOUTUBE_API_KEY = "youtubeApi";
    public static final String ADS_VISIBILITY = "adsVisibility";
    public static final String VIDEO_SHARE_COUNT = "videoShare";
    public static final String VIDEO_FB_SHARE_COUNT = "videoFbShare";
    public static final String IS_APP_RATED = "isAppRated";
    public static final String APP_OPEN_COUNT = "appOpencount";

    //fonts
    public static final String MUKTAVANI_MEDIUM = "MuktaVaani-Medium.ttf";
    public static final String MUKTAVANI_SEMIBOLD = "MuktaVaani-SemiBold.ttf";
    public static final String MUKTAVANI_BOLD = "MuktaVaani-Bold.ttf";



    /**
     * Builds a new Typeface on each call with no caching; for example, MUKTAVANI_BOLD loads
     * fonts/MuktaVaani-Bold.ttf, and a missing asset makes createFromAsset throw.
     */
    public static Typeface getTypeface(Context context, String fontName) {
        String font = "fonts/" + fontName;
        return Typeface.createFromAsset(context.getAssets(), font);
    }

    public static void saveUserId(Context context, String userId){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_ID, userId);
        editor.apply();
    }

    public static String getUserId(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Returns an empty string, not null, when no id has been saved.
        String userId = sharedPreferences.getString(USER_ID, "");
        return userId;
    }

    public static int getAppOpenCount(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Defaults to 1 when nothing is stored, while updateAppOpenCount starts from 0, so this
        // returns 1 both before and after the first update.
        int appOpenCount = sharedPreferences.getInt(APP_OPEN_COUNT, 1);
        return appOpenCount;
    }

    public static void updateAppOpenCount(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Starting from 0 means the first call stores 1 and the third stores 3.
        int appOpenCount = sharedPreferences.getInt(APP_OPEN_COUNT, 0);
        appOpenCount++;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(APP_OPEN_COUNT, appOpenCount);
        editor.apply();
    }

    public static String getYoutubeApiKey(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Falls back to the bundled apiKey resource until saveYoutubeApiKey stores a value.
        String youtubeApiKey = sharedPreferences.getString(YOUTUBE_API_KEY, context.getResources().getString(R.string.apiKey));
        return youtubeApiKey;
    }

    public static void saveYoutubeApiKey(Context context, String youtubeApiKey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(YOUTUBE_API_KEY, youtubeApiKey);
        editor.apply();
    }

    /**
     * Ads show only if three things hold. The video and Facebook share counts must not both be 0;
     * with no count stored the two defaults, 10 and 1, keep shouldReset true. The adsVisibility flag
     * must be true, which is its default. The ADS_VISIBILITY resource must be exactly "YES".
     */
    public static boolean shouldShowAds(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        int shareCount = sharedPreferences.getInt(VIDEO_SHARE_COUNT, 10);
        int fbShareCount = sharedPreferences.getInt(VIDEO_FB_SHARE_COUNT, 1);
        // For example, shareCount 0 and fbShareCount 3 still give true; only both at 0 turns ads
        // off.
        boolean shouldReset = !(shareCount == 0 && fbShareCount == 0);
        boolean inSharedPrefs = sharedPreferences.getBoolean(ADS_VISIBILITY, true);
        boolean inBuild = context.getString(R.string.ADS_VISIBILITY).equals("YES");
        return inSharedPrefs && shouldReset && inBuild;
    }



    public static boolean shouldShowRateDialog(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        if(sharedPreferences.getBoolean(Util.IS_APP_RATED, false)){
            // it is already rated
            return false;
        }else {
            //show dialog only if app open count is multiple of 3
            int appOpenCount = sharedPreferences.getInt(APP_OPEN_COUNT, 1);
            // If the count is updated on each open it runs 1, 2, 3, so the dialog first shows at 3
            // and then at 6 and 9; with nothing stored, the default 1 gives false.
            boolean shouldShow = appOpenCount % 3 == 0;
            return shouldShow;
        }
    }

    public static void saveAppRatedToTrue(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Once set, shouldShowRateDialog returns false from then on, and no helper here clears the
        // flag.
        editor.putBoolean(IS_APP_RATED, true);
        editor.apply();
    }
}
