/*
 * Plain holder for one ad's id, title and link.
 */
package com.dalvaria.newodiavideos.model;

public class Ad {
    public String id;
    public String title;
    public String link;
}
