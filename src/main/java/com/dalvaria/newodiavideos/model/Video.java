/*
 * Plain holder for one video's id, title and category id.
 */
package com.dalvaria.newodiavideos.model;

public class Video {
    public String id;
    public String title;
    public int categoryid;
}
