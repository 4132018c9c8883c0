/*
 * Pairs a favourite flag with a video list, as setFavouriteVideo and getSuggestedVideos return it.
 */
package com.dalvaria.newodiavideos.model;

import java.util.ArrayList;

public class Favourite {
    public boolean favourite;
    public ArrayList<Video> videos;
}
