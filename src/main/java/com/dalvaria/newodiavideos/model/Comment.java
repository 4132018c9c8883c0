/*
 * Plain holder for one comment's author userid and text.
 */
package com.dalvaria.newodiavideos.model;

public class Comment {
    public String userid;
    public String comment;
}
