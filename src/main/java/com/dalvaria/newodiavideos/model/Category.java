/*
 * Plain holder for a category's numeric id and its name.
 */
package com.dalvaria.newodiavideos.model;

public class Category {
    public int id;
    public String name;
}
