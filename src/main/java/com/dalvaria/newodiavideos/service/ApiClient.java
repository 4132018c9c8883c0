/*
 * Builds an ApiService pointed at the baseUrl string resource.
 */
package com.dalvaria.newodiavideos.service;

import android.content.Context;

import com.dalvaria.newodiavideos.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    /** Scalars comes before Gson: the Call<String> endpoints answer plain text. */
    public static ApiService getApiService(Context context) {
        // Each call builds a fresh Retrofit instance and service proxy, and nothing is cached
        // between calls.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.baseUrl))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }
}
