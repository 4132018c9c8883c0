/*
 * Interface with two navigation callbacks that return nothing, one taking an int and a boolean.
 */
package com.dalvaria.newodiavideos.navigation;

public interface NavigationManager {

    void defaultFragment(int i, boolean b);
    void favouriteFragment();
}
