/* Stand-in for Google Play services Maps (com.google.android.gms.maps), whose client needs the Play services app, which cannot run here: the settings of a tile overlay to add to a map. */
package com.google.android.gms.maps.model;

/** What GoogleMap.addTileOverlay needs: a provider, and how to draw its tiles. */
public final class TileOverlayOptions {

    private TileProvider tileProvider;
    private float zIndex;
    private boolean visible = true;
    private boolean fadeIn = true;
    private float transparency;

    public TileOverlayOptions() {
    }

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    /** Overlays with a higher z-index are drawn over those with a lower one. */
    public TileOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TileOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public TileOverlayOptions fadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
        return this;
    }

    /** 0 draws the tiles as they are, 1 not at all; throws IllegalArgumentException outside [0, 1]. */
    public TileOverlayOptions transparency(float transparency) {
        if (!(transparency >= 0f && transparency <= 1f)) {
            throw new IllegalArgumentException("Transparency must be in the range [0..1]");
        }
        this.transparency = transparency;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean getFadeIn() {
        return fadeIn;
    }

    public float getTransparency() {
        return transparency;
    }
}
