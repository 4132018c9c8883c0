/*
 * Retrofit service definition for the app's backend. Each method maps to a GET on a PHP endpoint,
 * resolved against the base URL of the Retrofit instance that creates it, and returns a Call that
 * runs only when executed or enqueued. Most paths carry a fixed dbname query parameter, and
 * Retrofit appends the method's @Query arguments after it; the three ad endpoints send no dbname.
 * Responses are converted to model types or String, or handed back as a raw ResponseBody.
 */
package com.dalvaria.newodiavideos.service;

import com.dalvaria.newodiavideos.model.Ad;
import com.dalvaria.newodiavideos.model.Category;
import com.dalvaria.newodiavideos.model.Comment;
import com.dalvaria.newodiavideos.model.Favourite;
import com.dalvaria.newodiavideos.model.Setting;
import com.dalvaria.newodiavideos.model.Video;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Interface fields are implicitly public static final, and being a compile-time constant is
     * what lets this value be concatenated into the annotation strings.
     */
    String name = "admin_sample_odishatube";

    @GET("getCategories.php?dbname="+name)
    Call<ArrayList<Category>> getCategories();

    @GET("getUserId.php?dbname="+name)
    Call<String> getUserId(@Query("deviceid") String deviceId);

    /**
     * The offset parameter pages through results; Retrofit leaves a null filter or userId out of
     * the query entirely.
     */
    @GET("getHomeVideos.php?dbname="+name)
    Call<ArrayList<Video>> getHomeVideos(@Query("userid") String userId, @Query("offset") int offset, @Query("filter") String filter);

    @GET("getSearchVideos.php?dbname="+name)
    Call<ArrayList<Video>> getSearchVideos(@Query("userid") String userId, @Query("keyword") String keyword, @Query("offset") int offset);

    @GET("getTrendingVideos.php?dbname="+name)
    Call<ArrayList<Video>> getTrendingVideos(@Query("offset") int offset, @Query("filter") String filter);

    @GET("getLatestVideos.php?dbname="+name)
    Call<ArrayList<Video>> getLatestVideos(@Query("offset") int offset, @Query("filter") String filter);

    @GET("getHomeVideosByCategoryId.php?dbname="+name)
    Call<ArrayList<Video>> getHomeVideosByCategoryId(@Query("offset") int offset, @Query("categoryid") int categoryId, @Query("filter") String filter);

    /**
     * The Java argument is named categoryId but is sent under the subcategoryid key.
     */
    @GET("getHomeVideosBySubCategoryId.php?dbname="+name)
    Call<ArrayList<Video>> getHomeVideosBySubCategoryId(@Query("offset") int offset, @Query("subcategoryid") int categoryId, @Query("filter") String filter);

    /**
     * Maps to the getHistoryVideos2.php endpoint and sends the caller's package name under the
     * package key.
     */
    @GET("getHistoryVideos2.php?dbname="+name)
    Call<ArrayList<Video>> getHistoryVideos(@Query("userid") String userId, @Query("offset") int offset, @Query("package") String packageName);

    @GET("getSettings.php?dbname="+name)
    Call<Setting> getSettings(@Query("userid") String userId, @Query("count") int count);

    @GET("getFavouriteVideos2.php?dbname="+name)
    Call<ArrayList<Video>> getFavouriteVideos(@Query("userid") String userId, @Query("package") String package_name);

    @GET("setFavouriteVideo2.php?dbname="+name)
    Call<Favourite> setFavouriteVideo(@Query("userid") String userId, @Query("videoid") String videoId, @Query("package") String package_name);

    @GET("getSuggestedVideos2.php?dbname="+name)
    Call<Favourite> getSuggestedVideos(@Query("userid") String userId, @Query("videoid") String videoId, @Query("categoryid") int categoryId, @Query("package") String package_name);

    @GET("getHDVideos.php?dbname="+name)
    Call<ArrayList<Video>> getHDVideos(@Query("offset") int offset);

    /**
     * Call<String> results need a converter able to produce String registered on the Retrofit
     * instance.
     */
    @GET("updateVideoError.php?dbname="+name)
    Call<String> updateVideoError(@Query("reason") String reason, @Query("videoid") String videoid, @Query("userid") String userid);

    @GET("saveReview.php?dbname="+name)
    Call<String> saveReview(@Query("userid") String userId, @Query("review") String review);

    @GET("updateOnServerThatUserMadeAdFree.php?dbname="+name)
    Call<String> updateOnServerThatUserMadeAdFree(@Query("userid") String userId);

    @GET("getNotificationVideo.php?dbname="+name)
    Call<Video> getNotificationVideo(@Query("userid") String userId);

    @GET("addComment.php?dbname="+name)
    Call<String> addComment(@Query("userid") String userId, @Query("comment") String comment, @Query("videoid") String videoId);
    @GET("getComments.php?dbname="+name)
    Call<ArrayList<Comment>> getComments(@Query("userid") String userId, @Query("videoid") String videoId);

    /**
     * No dbname here: only uid and package are sent.
     */
    @GET("getAdsForVideoApp.php")
    Call<Ad> getAds(@Query("uid") String userId, @Query("package") String package_name);

    @GET("insertUserVideo.php?dbname="+name)
    Call<String> insertUserVideo(@Query("userid") String userId, @Query("videoid") String videoId, @Query("catid") String catId);

    /**
     * ResponseBody is returned unconverted, so the caller must close it after reading.
     */
    @GET("updateAdsSeen.php")
    Call<ResponseBody> updateAdsSeen(@Query("uid") String userId, @Query("package") String package_name,
                                     @Query("adid") String adId);

    @GET("updateBackAdsSeen.php")
    Call<ResponseBody> updateBackAdsSeen(@Query("uid") String userId, @Query("package") String package_name,
                                         @Query("adid") String adId);
}
