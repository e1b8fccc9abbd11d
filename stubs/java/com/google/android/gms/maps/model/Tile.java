/* Stand-in for Google Play services Maps (com.google.android.gms.maps), whose client needs the Play services app, which cannot run here: one image of a tile overlay. */
package com.google.android.gms.maps.model;

/**
 * An image for one tile of a TileOverlay: its size in pixels and its encoded bytes (PNG, JPEG or
 * anything else BitmapFactory decodes). The map draws it scaled to the tile's place, whatever its
 * size.
 */
public final class Tile {

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
