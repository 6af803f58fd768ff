/*
 * Channel row model; favorite, last-watched time and order index start at false and zero.
 */
package com.norvino.tv.data;

public class Channel {
    public int id;
    public String title;
    public String url;
    public String logo;
    public String category;
    public boolean isFavorite = false;
    public long lastWatchedAt = 0;
    public int orderIndex = 0;
}
