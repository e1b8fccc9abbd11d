/* Stand-in for Google Play services Maps (com.google.android.gms.maps), whose client needs the Play services app, which cannot run here: the view that shows a GoogleMap, inflatable from XML. */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A view showing a map. The host forwards its lifecycle (onCreate ... onDestroy, onLowMemory,
 * onSaveInstanceState) and gets the map with getMapAsync. The stand-in draws the map itself (see
 * GoogleMap): a plain background with the tile grid, the app's tile overlays, the my-location dot
 * and button; no base map imagery is fetched. One-finger drags pan it, pinches zoom it.
 */
public class MapView extends FrameLayout {

    private static final String STATE_KEY = "com.google.android.gms.maps.MapView.camera";

    private final GoogleMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
        map = new GoogleMap(this);
    }

    /** Hands the map to callback on the main thread, once (posted, also when the map is ready already). */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (callback == null) {
            throw new NullPointerException("callback must not be null");
        }
        map.deliverWhenReady(callback);
    }

    /** Restores the camera saved by onSaveInstanceState, if the bundle has it. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            map.restoreState(savedInstanceState.getBundle(STATE_KEY));
        }
    }

    public void onStart() {
    }

    /** Starts the my-location updates, if my-location is on. */
    public void onResume() {
        map.onResume();
    }

    /** Stops the my-location updates. */
    public void onPause() {
        map.onPause();
    }

    public void onStop() {
    }

    /** Ends the map: no more tile fetches, callbacks or location updates. */
    public void onDestroy() {
        map.onDestroy();
    }

    /** Drops the overlay tiles that are out of view. */
    public void onLowMemory() {
        map.onLowMemory();
    }

    /** Saves the camera (target and zoom). */
    public void onSaveInstanceState(Bundle outState) {
        outState.putBundle(STATE_KEY, map.saveState());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.onSizeChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        return map.onTouchEvent(event);
    }
}
