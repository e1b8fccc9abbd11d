/* Stand-in for Google Play services Maps (com.google.android.gms.maps), whose client needs the Play services app, which cannot run here: a tile overlay on a map, to change, refresh or remove. */
package com.google.android.gms.maps.model;

/**
 * A tile overlay that GoogleMap.addTileOverlay put on a map. Its tiles are asked of its
 * TileProvider once and kept; clearTileCache asks for them again.
 */
public final class TileOverlay {

    /**
     * The map that draws the overlay. Not a real Maps API: GoogleMap implements it so that an
     * overlay, which lives in this package, can reach its map.
     */
    public interface Host {
        void removeTileOverlay(TileOverlay overlay);

        void clearTileCache(TileOverlay overlay);

        void tileOverlayChanged(TileOverlay overlay);
    }

    private final String id;
    private final Host host;
    private volatile float zIndex;
    private volatile boolean visible;
    private volatile boolean fadeIn;
    private volatile float transparency;

    /** Made by GoogleMap.addTileOverlay; apps do not call it. */
    public TileOverlay(String id, TileOverlayOptions options, Host host) {
        this.id = id;
        this.host = host;
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
        this.fadeIn = options.getFadeIn();
        this.transparency = options.getTransparency();
    }

    /** Takes the overlay off its map; doing it again, or after GoogleMap.clear, does nothing. */
    public void remove() {
        host.removeTileOverlay(this);
    }

    /** Forgets the tiles fetched so far, so that the provider is asked for them again. */
    public void clearTileCache() {
        host.clearTileCache(this);
    }

    public String getId() {
        return id;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        host.tileOverlayChanged(this);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        host.tileOverlayChanged(this);
    }

    public boolean getFadeIn() {
        return fadeIn;
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public float getTransparency() {
        return transparency;
    }

    /** Throws IllegalArgumentException outside [0, 1]. */
    public void setTransparency(float transparency) {
        if (!(transparency >= 0f && transparency <= 1f)) {
            throw new IllegalArgumentException("Transparency must be in the range [0..1]");
        }
        this.transparency = transparency;
        host.tileOverlayChanged(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TileOverlay && id.equals(((TileOverlay) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
