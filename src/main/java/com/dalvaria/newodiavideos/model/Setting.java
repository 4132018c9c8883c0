/*
 * Holds server settings: the YouTube key and whether ads show.
 */
package com.dalvaria.newodiavideos.model;

public class Setting {
    public String youtubeApi;
    public boolean adsVisibility;
}
