/* Stand-in for Google Play services Maps (com.google.android.gms.maps), whose client needs the Play services app, which cannot run here: the source of the images of a tile overlay. */
package com.google.android.gms.maps.model;

/**
 * Gives the image of a tile of the Web-Mercator grid: at zoom z the world is 2^z by 2^z tiles,
 * (0, 0) at the north-west corner. The map calls getTile on a background thread.
 */
public interface TileProvider {

    /** The answer for a place that has no tile: nothing is drawn there and it is not asked again. */
    Tile NO_TILE = new Tile(-1, -1, null);

    /** The tile at (x, y) of zoom level zoom, NO_TILE when there is none, or null when it cannot be had now (asked again later). */
    Tile getTile(int x, int y, int zoom);
}
