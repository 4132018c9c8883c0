/*
 * Checks each ApiService endpoint against the stub backend started by the class rule, asserting on
 * the parsed bodies. Video lists are compared as their ids joined into one string, so "24163"
 * means ids 2, 4, 1, 6 and 3 in that order. Tests that write state, such as history, favourites,
 * comments and ads, use their own user ids, because the server outlives each test.
 */
package com.dalvaria.newodiavideos.service;

import static org.junit.Assert.*;

import com.dalvaria.newodiavideos.model.Comment;
import com.dalvaria.newodiavideos.model.Favourite;
import com.dalvaria.newodiavideos.model.Setting;
import com.dalvaria.newodiavideos.model.Video;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @ClassRule
    public static final Backend backend = new Backend();

    private final ApiService api = ApiClient.getApiService(RuntimeEnvironment.getApplication());

    /**
     * Blocks on the call and returns the parsed body, which is null for a non-2xx reply; an
     * IOException fails the test.
     */
    private static <T> T get(Call<T> call) throws IOException {
        return call.execute().body();
    }

    /**
     * Ids are joined with no separator, so the expected strings only make sense while every id is
     * one character long.
     */
    private static String ids(List<Video> videos) {
        return videos.stream().map(video -> video.id).collect(Collectors.joining());
    }

    @Test
    public void userIdPerDevice() throws IOException {
        // The same device id must map to the same user id, and a different device to a different
        // one.
        String id = get(api.getUserId("device-a"));
        assertEquals(id, get(api.getUserId("device-a")));
        assertNotEquals(id, get(api.getUserId("device-b")));
    }

    @Test
    public void categories() throws IOException {
        // Index 1 is the second category in the order the server sends.
        assertEquals("Comedy", get(api.getCategories()).get(1).name);
    }

    @Test
    public void videoLists() throws IOException {
        assertEquals("12345", ids(get(api.getHomeVideos("u", 0, ""))));
        assertEquals("24163", ids(get(api.getTrendingVideos(0, ""))));
        assertEquals("21", ids(get(api.getLatestVideos(5, ""))));
        assertEquals("1367", ids(get(api.getHDVideos(0))));
        assertEquals("147", ids(get(api.getHomeVideosByCategoryId(0, 1, ""))));
        assertEquals("25", ids(get(api.getHomeVideosBySubCategoryId(0, 21, ""))));
    }

    @Test
    public void searchByKeyword() throws IOException {
        assertEquals("147", ids(get(api.getSearchVideos("u", "odia", 0))));
    }

    @Test
    public void watchHistory() throws IOException {
        // The insert answers plain text, which is read through the scalars converter rather than
        // Gson.
        assertEquals("success", get(api.insertUserVideo("history", "3", "3")));
        get(api.insertUserVideo("history", "5", "2"));
        // History comes back newest first: 3 was inserted, then 5, which gives "53".
        assertEquals("53", ids(get(api.getHistoryVideos("history", 0, "p"))));
    }

    @Test
    public void favouriteToggles() throws IOException {
        // Repeating the same user and video flips the flag: the first call sets it, the second
        // clears it.
        assertTrue(get(api.setFavouriteVideo("fav", "2", "p")).favourite);
        assertEquals("2", ids(get(api.getFavouriteVideos("fav", "p"))));
        assertFalse(get(api.setFavouriteVideo("fav", "2", "p")).favourite);
    }

    @Test
    public void suggestedVideos() throws IOException {
        Favourite suggested = get(api.getSuggestedVideos("suggest", "4", 1, "p"));
        assertFalse(suggested.favourite);
        // Suggestions for video 4 come back as ids 1 then 7, with the favourite flag off for this
        // user.
        assertEquals("17", ids(suggested.videos));
    }

    @Test
    public void settings() throws IOException {
        Setting setting = get(api.getSettings("settings", 1));
        assertEquals("stub-youtube-key", setting.youtubeApi);
        assertTrue(setting.adsVisibility);
    }

    @Test
    public void comments() throws IOException {
        assertEquals("success", get(api.addComment("c1", "first", "6")));
        get(api.addComment("c2", "second", "6"));
        List<Comment> comments = get(api.getComments("c1", "6"));
        assertEquals("c1", comments.get(0).userid);
        assertEquals("second", comments.get(1).comment);
    }

    @Test
    public void adsUntilSeen() throws IOException {
        // Ads come one at a time until marked seen; once a1 and a2 are both marked, the body is
        // null.
        assertEquals("a1", get(api.getAds("ads", "p")).id);
        assertTrue(api.updateAdsSeen("ads", "p", "a1").execute().isSuccessful());
        assertEquals("a2", get(api.getAds("ads", "p")).id);
        api.updateBackAdsSeen("ads", "p", "a2").execute();
        assertNull(get(api.getAds("ads", "p")));
    }

    @Test
    public void reportsAndAdFree() throws IOException {
        assertEquals("success", get(api.updateVideoError("broken", "1", "report")));
        assertEquals("success", get(api.saveReview("report", "good")));
        // After the ad-free update, the settings for that same user report adsVisibility false.
        assertEquals("success", get(api.updateOnServerThatUserMadeAdFree("report")));
        assertFalse(get(api.getSettings("report", 1)).adsVisibility);
    }
}
