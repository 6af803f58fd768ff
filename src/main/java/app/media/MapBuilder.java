/*
 * Holds the entries of a map being built; LinkedHashMap keeps them in insertion order.
 */
package app.media;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the entries of a map being built.
 */
public final class MapBuilder {
    public final Map entries = new LinkedHashMap();
}
