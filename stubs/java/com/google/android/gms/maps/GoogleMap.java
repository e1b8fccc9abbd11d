/* Stand-in for Google Play services Maps (com.google.android.gms.maps), whose client needs the Play services app, which cannot run here: the map of a MapView, with its camera, tile overlays, my-location dot and listeners, drawn plainly without base map imagery. */
package com.google.android.gms.maps;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * The map shown by a MapView. Its methods are meant for the main thread, as with the real map.
 *
 * <p>What the stand-in draws: a plain background (the landscape colour of the style, if one is
 * set) with the lines of the Web-Mercator tile grid, then each visible tile overlay in z-index order,
 * then the my-location dot and button (the word "Locate"). Overlay tiles are asked of their TileProvider on background
 * threads for the tile range in view at the integer part of the zoom, decoded with BitmapFactory and
 * drawn scaled into place. The map counts as loaded (OnMapLoadedCallback) once it has a size and
 * every tile in view has been fetched.
 */
public final class GoogleMap implements TileOverlay.Host {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    /** Called once when the map has finished loading what is in view. */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /** Called when the camera starts to move, with the reason. */
    public interface OnCameraMoveStartedListener {
        /** A user gesture (drag or pinch) on the map. */
        int REASON_GESTURE = 1;
        /** A default action of the map, such as the my-location button. */
        int REASON_API_ANIMATION = 2;
        /** moveCamera or animateCamera by the app. */
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    /** Called on a tap of the my-location button; true consumes it, false lets the map centre on the location. */
    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    /** Receives the picture of the map from snapshot, or null when the map has no size yet. */
    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    /** Told when a camera animation ends: finished, or cancelled by another camera change or a gesture. */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final String TAG = "GoogleMap";
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    private static final int TILE_DP = 256;
    private static final int DEFAULT_ANIMATION_MS = 750;
    private static final double MAX_LATITUDE = 85.05112878;
    private static final int DEFAULT_BACKGROUND = Color.rgb(0xEB, 0xE7, 0xDF);
    /** Tiles kept per overlay beyond those in view. */
    private static final int SPARE_TILES = 16;
    /** At most this many tile columns or rows are looked at, whatever the view's size. */
    private static final int MAX_TILES_ACROSS = 64;
    private static final String STATE_LATITUDE = "latitude";
    private static final String STATE_LONGITUDE = "longitude";
    private static final String STATE_ZOOM = "zoom";

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings(this);
    private ExecutorService tileExecutor;

    // Camera: the centre in world coordinates (x east, y south, both 0..1 over the world) and the zoom.
    private double centerX = 0.5;
    private double centerY = 0.5;
    private float zoom = MIN_ZOOM;
    private float maxZoomPreference = MAX_ZOOM;
    private CameraAnimation animation;

    private int mapType = MAP_TYPE_NORMAL;
    private boolean buildingsEnabled;
    private int backgroundColor = DEFAULT_BACKGROUND;

    private final List<TileLayer> layers = new ArrayList<>();
    private int nextOverlayId;
    private int pendingFetches;
    private boolean loaded;
    private boolean loadScheduled;
    private OnMapLoadedCallback loadedCallback;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    private boolean myLocationEnabled;
    private boolean resumed;
    private boolean destroyed;
    private boolean watchingLocation;
    private Location myLocation;
    private final LocationListener myLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            considerMyLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    // Gestures
    private ScaleGestureDetector scaleDetector;
    private boolean gestureStarted;
    private boolean dragging;
    private boolean scaling;
    private boolean buttonPressed;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    private final Paint tilePaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private final Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            loadScheduled = false;
            if (destroyed || animation != null) {
                return; // the end of the animation schedules the load again
            }
            requestTiles();
            if (pendingFetches == 0 && hasSize()) {
                markLoaded();
            }
        }
    };

    GoogleMap(MapView view) {
        this.view = view;
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1f);
        gridPaint.setColor(gridColor(DEFAULT_BACKGROUND));
    }

    // ---------------------------------------------------------------- camera

    public CameraPosition getCameraPosition() {
        // Tilt and bearing are always 0 in this stub, which cannot tilt or rotate the camera; the
        // real map reports the camera's actual tilt and bearing.
        return new CameraPosition(new LatLng(latitudeOf(centerY), longitudeOf(centerX)), zoom, 0f, 0f);
    }

    /** Moves the camera at once; an animation under way is cancelled (its callback's onCancel). */
    public void moveCamera(CameraUpdate update) {
        if (update == null) {
            throw new NullPointerException("update must not be null");
        }
        stopAnimation();
        fireCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        double[] end = endOf(update);
        centerX = end[0];
        centerY = end[1];
        zoom = (float) end[2];
        cameraChanged();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, DEFAULT_ANIMATION_MS, callback);
    }

    /** Moves the camera over durationMs; callback (may be null) hears onFinish, or onCancel when interrupted. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (update == null) {
            throw new NullPointerException("update must not be null");
        }
        if (durationMs <= 0) {
            throw new IllegalArgumentException("durationMs must be positive");
        }
        startAnimation(update, durationMs, callback, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** Stops a camera animation under way, which then reports onCancel. */
    public void stopAnimation() {
        CameraAnimation current = animation;
        if (current == null) {
            return;
        }
        animation = null;
        current.animator.removeAllListeners();
        current.animator.removeAllUpdateListeners();
        current.animator.cancel();
        scheduleLoad();
        if (current.callback != null) {
            current.callback.onCancel();
        }
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public float getMaxZoomLevel() {
        // A fixed 21 in this stub, whatever the place; the real map gives the highest zoom
        // available for the current map type and camera position, which can be lower.
        return MAX_ZOOM;
    }

    /** The camera will not zoom in further than this (nor than getMaxZoomLevel). */
    public void setMaxZoomPreference(float maxZoomPreference) {
        this.maxZoomPreference = maxZoomPreference;
        float clamped = clampZoom(zoom);
        if (clamped != zoom) {
            zoom = clamped;
            cameraChanged();
        }
    }

    // ---------------------------------------------------------------- look

    public int getMapType() {
        return mapType;
    }

    /** MAP_TYPE_NONE draws no background; the other types all draw the same plain one. */
    public void setMapType(int type) {
        // Only the type is stored in this stub: satellite, terrain and hybrid show no imagery
        // here, unlike the real map.
        mapType = type;
        invalidate();
    }

    /**
     * Takes the style's colour for the landscape (or for all features) as the background; null
     * restores the default. Returns false when the JSON cannot be read as a style.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style == null) {
            setBackground(DEFAULT_BACKGROUND);
            return true;
        }
        // Only the fill colour of rules for all features or for the landscape is used, and only as
        // the background; the stub parses every other rule (roads, water, labels, visibility) and
        // ignores it, whereas the real map applies them all.
        try {
            JSONArray rules = new JSONArray(style.getJson());
            Integer all = null;
            Integer landscape = null;
            for (int i = 0; i < rules.length(); i++) {
                JSONObject rule = rules.getJSONObject(i);
                String feature = rule.optString("featureType", "all");
                String element = rule.optString("elementType", "all");
                boolean fill = element.equals("all") || element.equals("geometry") || element.equals("geometry.fill");
                Integer color = colorOf(rule.optJSONArray("stylers"));
                if (fill && color != null) {
                    if (feature.equals("all")) {
                        all = color;
                    } else if (feature.equals("landscape")) {
                        landscape = color;
                    }
                }
            }
            setBackground(landscape != null ? landscape : all != null ? all : DEFAULT_BACKGROUND);
            return true;
        } catch (JSONException | IllegalArgumentException e) {
            Log.w(TAG, "Map style not applied: " + e);
            return false;
        }
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    /** Kept only: the stand-in has no buildings to show. */
    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Shows the device's location (from LocationManager's GPS and network providers) as a blue dot,
     * and the my-location button. Throws SecurityException when turned on without
     * ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !hasLocationPermission()) {
            throw new SecurityException("my location needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        updateLocationWatch();
        invalidate();
    }

    // ---------------------------------------------------------------- overlays

    /** Adds a tile overlay; its tiles are fetched from its provider for what is in view. */
    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        if (options == null || options.getTileProvider() == null) {
            throw new IllegalArgumentException("TileOverlayOptions must have a tile provider");
        }
        TileOverlay overlay = new TileOverlay("to" + nextOverlayId++, options, this);
        layers.add(new TileLayer(overlay, options.getTileProvider()));
        scheduleLoad();
        invalidate();
        return overlay;
    }

    /** Removes every tile overlay. */
    public void clear() {
        for (TileLayer layer : layers) {
            layer.drop();
        }
        layers.clear();
        invalidate();
    }

    @Override
    public void removeTileOverlay(final TileOverlay overlay) {
        onMain(new Runnable() {
            @Override
            public void run() {
                TileLayer layer = layerOf(overlay);
                if (layer != null) {
                    layer.drop();
                    layers.remove(layer);
                    invalidate();
                }
            }
        });
    }

    @Override
    public void clearTileCache(final TileOverlay overlay) {
        onMain(new Runnable() {
            @Override
            public void run() {
                TileLayer layer = layerOf(overlay);
                if (layer != null) {
                    layer.drop();
                    scheduleLoad();
                    invalidate();
                }
            }
        });
    }

    @Override
    public void tileOverlayChanged(TileOverlay overlay) {
        onMain(new Runnable() {
            @Override
            public void run() {
                scheduleLoad();
                invalidate();
            }
        });
    }

    // ---------------------------------------------------------------- listeners

    /**
     * The callback is called once, when the map has loaded what is in view: at once (posted) when it
     * already has, else after the next change of camera, size or overlays has been loaded.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (callback != null && loaded) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (loaded && loadedCallback == callback) {
                        loadedCallback = null;
                        callback.onMapLoaded();
                    }
                }
            });
        }
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    /** Draws the map as it is now (without the controls) into a new bitmap, handed to the callback on the main thread. */
    public void snapshot(final SnapshotReadyCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (hasSize()) {
                    bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    draw(new Canvas(bitmap), false);
                }
                callback.onSnapshotReady(bitmap);
            }
        });
    }

    // ---------------------------------------------------------------- MapView's part

    void deliverWhenReady(final OnMapReadyCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    callback.onMapReady(GoogleMap.this);
                }
            }
        });
    }

    void restoreState(Bundle state) {
        if (state != null && state.containsKey(STATE_ZOOM)) {
            centerX = worldX(state.getDouble(STATE_LONGITUDE));
            centerY = worldY(state.getDouble(STATE_LATITUDE));
            zoom = clampZoom(state.getFloat(STATE_ZOOM));
            cameraChanged();
        }
    }

    Bundle saveState() {
        Bundle state = new Bundle();
        state.putDouble(STATE_LATITUDE, latitudeOf(centerY));
        state.putDouble(STATE_LONGITUDE, longitudeOf(centerX));
        state.putFloat(STATE_ZOOM, zoom);
        return state;
    }

    void onResume() {
        resumed = true;
        updateLocationWatch();
    }

    void onPause() {
        resumed = false;
        updateLocationWatch();
    }

    void onDestroy() {
        CameraAnimation current = animation;
        animation = null;
        if (current != null) {
            current.animator.removeAllListeners();
            current.animator.cancel();
        }
        destroyed = true;
        updateLocationWatch();
        for (TileLayer layer : layers) {
            layer.drop();
        }
        layers.clear();
        loadedCallback = null;
        main.removeCallbacksAndMessages(null);
        if (tileExecutor != null) {
            tileExecutor.shutdownNow();
            tileExecutor = null;
        }
    }

    /** Keeps only the tiles in view. */
    void onLowMemory() {
        TileRange range = hasSize() ? visibleRange() : null;
        for (TileLayer layer : layers) {
            layer.trim(range == null ? Collections.<Long>emptySet() : range.keys(), 0);
        }
    }

    void onSizeChanged() {
        scheduleLoad();
    }

    void invalidate() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.invalidate();
        } else {
            view.postInvalidate();
        }
    }

    /** Draws the map into canvas at the view's size; the my-location button only when withControls. */
    void draw(Canvas canvas, boolean withControls) {
        if (!hasSize()) {
            return;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        double scale = worldSizePx();
        TileRange range = visibleRange();
        int n = 1 << range.zoom;
        float tileSize = (float) (scale / n);

        // The stub draws grid lines over a flat colour where the real map draws its base map of
        // land, water and roads.
        if (mapType != MAP_TYPE_NONE) {
            canvas.drawColor(backgroundColor);
            float top = screenY(0.0, scale, height);
            float bottom = screenY(1.0, scale, height);
            for (int i = range.iMin; i <= range.iMax + 1; i++) {
                float x = screenX((double) i / n, scale, width);
                canvas.drawLine(x, Math.max(0f, top), x, Math.min(height, bottom), gridPaint);
            }
            for (int j = range.jMin; j <= range.jMax + 1; j++) {
                float y = screenY((double) j / n, scale, height);
                canvas.drawLine(0f, y, width, y, gridPaint);
            }
        }

        List<TileLayer> ordered = new ArrayList<>(layers);
        Collections.sort(ordered, (a, b) -> Float.compare(a.overlay.getZIndex(), b.overlay.getZIndex()));
        for (TileLayer layer : ordered) {
            if (!layer.overlay.isVisible()) {
                continue;
            }
            tilePaint.setAlpha(Math.round(255 * (1f - layer.overlay.getTransparency())));
            for (int i = range.iMin; i <= range.iMax; i++) {
                for (int j = range.jMin; j <= range.jMax; j++) {
                    Bitmap bitmap = layer.cache.get(key(range.zoom, Math.floorMod(i, n), j));
                    if (bitmap != null) {
                        float left = screenX((double) i / n, scale, width);
                        float top = screenY((double) j / n, scale, height);
                        rect.set(left, top, left + tileSize, top + tileSize);
                        canvas.drawBitmap(bitmap, null, rect, tilePaint);
                    }
                }
            }
        }

        if (myLocationEnabled && myLocation != null) {
            drawMyLocation(canvas, scale, width, height);
        }
        if (withControls && myLocationEnabled && uiSettings.isMyLocationButtonEnabled()) {
            drawMyLocationButton(canvas, width);
        }
    }

    boolean onTouchEvent(MotionEvent event) {
        if (destroyed) {
            return false;
        }
        if (scaleDetector == null) {
            scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    if (!uiSettings.zoomGesturesEnabled) {
                        return false;
                    }
                    scaling = true;
                    buttonPressed = false;
                    startGesture();
                    return true;
                }

                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float factor = detector.getScaleFactor();
                    if (factor > 0f) {
                        zoom = clampZoom(zoom + (float) (Math.log(factor) / Math.log(2)));
                        cameraChanged();
                    }
                    return true;
                }
            });
        }
        scaleDetector.onTouchEvent(event);
        // In this stub only a one-finger drag and a pinch move the camera; the real map also zooms
        // in on a double tap and rotates and tilts with two-finger gestures, none of which happens
        // here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                scaling = false;
                gestureStarted = false;
                buttonPressed = myLocationEnabled && uiSettings.isMyLocationButtonEnabled()
                        && buttonContains(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scaling || event.getPointerCount() > 1) {
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                }
                if (!dragging && uiSettings.scrollGesturesEnabled) {
                    int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    if (Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                        dragging = true;
                        buttonPressed = false;
                        startGesture();
                    }
                }
                if (dragging) {
                    double scale = worldSizePx();
                    centerX = wrap(centerX - (event.getX() - lastX) / scale);
                    centerY = clampY(centerY - (event.getY() - lastY) / scale);
                    cameraChanged();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (buttonPressed && buttonContains(event.getX(), event.getY())) {
                    buttonPressed = false;
                    view.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    clickMyLocationButton();
                }
                dragging = false;
                scaling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                buttonPressed = false;
                dragging = false;
                scaling = false;
                return true;
            default:
                return true;
        }
    }

    /** What a tap on the my-location button does: the listener, or else centring on the location. */
    void clickMyLocationButton() {
        OnMyLocationButtonClickListener listener = myLocationButtonClickListener;
        if (listener != null && listener.onMyLocationButtonClick()) {
            return;
        }
        Location location = myLocation;
        if (location != null) {
            startAnimation(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())),
                    DEFAULT_ANIMATION_MS, null, OnCameraMoveStartedListener.REASON_API_ANIMATION);
        }
    }

    // ---------------------------------------------------------------- internals

    private void startGesture() {
        if (!gestureStarted) {
            gestureStarted = true;
            stopAnimation();
            ViewParent parent = view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            fireCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
    }

    private void startAnimation(CameraUpdate update, int durationMs, final CancelableCallback callback, int reason) {
        stopAnimation();
        fireCameraMoveStarted(reason);
        final double startX = centerX;
        final double startY = centerY;
        final float startZoom = zoom;
        double[] end = endOf(update);
        double dx = end[0] - startX;
        if (dx > 0.5) {
            dx -= 1.0;
        } else if (dx < -0.5) {
            dx += 1.0;
        }
        final double deltaX = dx;
        final double endX = end[0];
        final double endY = end[1];
        final float endZoom = (float) end[2];
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        final CameraAnimation current = new CameraAnimation(animator, callback);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                if (animation != current) {
                    return;
                }
                float f = (float) a.getAnimatedValue();
                centerX = wrap(startX + deltaX * f);
                centerY = startY + (endY - startY) * f;
                zoom = startZoom + (endZoom - startZoom) * f;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (animation != current) {
                    return;
                }
                animation = null;
                centerX = endX;
                centerY = endY;
                zoom = endZoom;
                cameraChanged();
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
        animation = current;
        animator.start();
    }

    /** The camera after update: {x, y, zoom}. */
    private double[] endOf(CameraUpdate update) {
        double x = centerX;
        double y = centerY;
        if (update.target != null) {
            x = worldX(update.target.longitude);
            y = worldY(update.target.latitude);
        }
        float z = Float.isNaN(update.zoom) ? zoom : update.zoom;
        z = clampZoom(z + update.zoomDelta);
        return new double[] {x, y, z};
    }

    private void cameraChanged() {
        invalidate();
        scheduleLoad();
    }

    private void fireCameraMoveStarted(int reason) {
        OnCameraMoveStartedListener listener = cameraMoveStartedListener;
        if (listener != null) {
            listener.onCameraMoveStarted(reason);
        }
    }

    private void scheduleLoad() {
        loaded = false;
        if (!loadScheduled && !destroyed) {
            loadScheduled = true;
            main.post(loadRunnable);
        }
    }

    private void markLoaded() {
        loaded = true;
        OnMapLoadedCallback callback = loadedCallback;
        if (callback != null) {
            loadedCallback = null;
            callback.onMapLoaded();
        }
    }

    /** Asks the providers for the tiles in view that are neither kept nor on their way. */
    private void requestTiles() {
        if (!hasSize()) {
            return;
        }
        TileRange range = visibleRange();
        Set<Long> inView = range.keys();
        int n = 1 << range.zoom;
        for (TileLayer layer : layers) {
            if (!layer.overlay.isVisible()) {
                continue;
            }
            for (int i = range.iMin; i <= range.iMax; i++) {
                int x = Math.floorMod(i, n);
                for (int y = range.jMin; y <= range.jMax; y++) {
                    long key = key(range.zoom, x, y);
                    if (!layer.cache.containsKey(key) && layer.pending.add(key)) {
                        fetch(layer, x, y, range.zoom, key);
                    }
                }
            }
            layer.trim(inView, SPARE_TILES);
        }
    }

    private void fetch(final TileLayer layer, final int x, final int y, final int zoomLevel, final long key) {
        final int generation = layer.generation;
        if (tileExecutor == null) {
            tileExecutor = Executors.newFixedThreadPool(2, runnable -> {
                Thread thread = new Thread(() -> {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    runnable.run();
                }, "MapView tiles");
                thread.setDaemon(true);
                return thread;
            });
        }
        pendingFetches++;
        try {
            tileExecutor.execute(() -> {
                Bitmap bitmap = null;
                boolean answered = true;
                try {
                    Tile tile = layer.provider.getTile(x, y, zoomLevel);
                    if (tile == null) {
                        answered = false;
                    } else if (tile.data != null && tile.data.length > 0) {
                        bitmap = BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
                    }
                } catch (RuntimeException e) {
                    Log.w(TAG, "Tile provider failed for tile " + x + "," + y + " at zoom " + zoomLevel, e);
                    answered = false;
                }
                final Bitmap result = bitmap;
                final boolean keep = answered;
                main.post(() -> tileFetched(layer, generation, key, result, keep));
            });
        } catch (RejectedExecutionException e) {
            pendingFetches--;
            layer.pending.remove(key);
        }
    }

    private void tileFetched(TileLayer layer, int generation, long key, Bitmap bitmap, boolean keep) {
        pendingFetches--;
        if (layer.generation == generation && layers.contains(layer)) {
            layer.pending.remove(key);
            if (keep) {
                layer.cache.put(key, bitmap);
            }
            invalidate();
        }
        if (pendingFetches == 0 && !loadScheduled && animation == null && hasSize()) {
            markLoaded();
        }
    }

    private TileLayer layerOf(TileOverlay overlay) {
        for (TileLayer layer : layers) {
            if (layer.overlay == overlay) {
                return layer;
            }
        }
        return null;
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main.post(runnable);
        }
    }

    private boolean hasSize() {
        return view.getWidth() > 0 && view.getHeight() > 0;
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    /** The width of the whole world on screen, in pixels, at the current zoom. */
    private double worldSizePx() {
        return TILE_DP * density() * Math.pow(2, zoom);
    }

    private float screenX(double worldX, double scale, int width) {
        return (float) (width / 2.0 + (worldX - centerX) * scale);
    }

    private float screenY(double worldY, double scale, int height) {
        return (float) (height / 2.0 + (worldY - centerY) * scale);
    }

    private TileRange visibleRange() {
        int tileZoom = Math.max(0, Math.min((int) MAX_ZOOM, (int) Math.floor(zoom)));
        int n = 1 << tileZoom;
        double scale = worldSizePx();
        double halfW = view.getWidth() / 2.0 / scale;
        double halfH = view.getHeight() / 2.0 / scale;
        int iMin = (int) Math.floor((centerX - halfW) * n);
        int iMax = (int) Math.floor((centerX + halfW) * n);
        int jMin = Math.max(0, (int) Math.floor((centerY - halfH) * n));
        int jMax = Math.min(n - 1, (int) Math.floor((centerY + halfH) * n));
        if (iMax - iMin >= MAX_TILES_ACROSS) {
            int mid = (int) Math.floor(centerX * n);
            iMin = mid - MAX_TILES_ACROSS / 2;
            iMax = mid + MAX_TILES_ACROSS / 2 - 1;
        }
        if (jMax - jMin >= MAX_TILES_ACROSS) {
            int mid = (int) Math.floor(centerY * n);
            jMin = Math.max(0, mid - MAX_TILES_ACROSS / 2);
            jMax = Math.min(n - 1, mid + MAX_TILES_ACROSS / 2 - 1);
        }
        return new TileRange(tileZoom, iMin, iMax, jMin, jMax);
    }

    private float clampZoom(float z) {
        float max = Math.min(MAX_ZOOM, Math.max(MIN_ZOOM, maxZoomPreference));
        return Math.max(MIN_ZOOM, Math.min(max, z));
    }

    private void setBackground(int color) {
        backgroundColor = color;
        gridPaint.setColor(gridColor(color));
        invalidate();
    }

    private static int gridColor(int background) {
        float k = 0.9f;
        return Color.rgb(Math.round(Color.red(background) * k), Math.round(Color.green(background) * k),
                Math.round(Color.blue(background) * k));
    }

    private static Integer colorOf(JSONArray stylers) throws JSONException {
        Integer color = null;
        if (stylers != null) {
            for (int i = 0; i < stylers.length(); i++) {
                JSONObject styler = stylers.getJSONObject(i);
                if (styler.has("color")) {
                    color = Color.parseColor(styler.getString("color"));
                }
            }
        }
        return color;
    }

    private boolean hasLocationPermission() {
        Context context = view.getContext();
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private void updateLocationWatch() {
        boolean watch = myLocationEnabled && resumed && !destroyed;
        if (watch == watchingLocation) {
            return;
        }
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        watchingLocation = watch;
        if (!watch) {
            manager.removeUpdates(myLocationListener);
            return;
        }
        List<String> providers = manager.getAllProviders();
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!providers.contains(provider)) {
                continue;
            }
            try {
                considerMyLocation(manager.getLastKnownLocation(provider));
                manager.requestLocationUpdates(provider, 1000L, 0f, myLocationListener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "No my-location updates from " + provider + ": " + e);
            }
        }
    }

    /** Keeps a new fix unless it is less accurate than the one shown and at most 10 s newer. */
    private void considerMyLocation(Location location) {
        if (location == null) {
            return;
        }
        Location current = myLocation;
        if (current == null
                || location.getTime() - current.getTime() > 10_000L
                || (location.getTime() >= current.getTime() && location.getAccuracy() <= current.getAccuracy())) {
            myLocation = location;
            invalidate();
        }
    }

    private void drawMyLocation(Canvas canvas, double scale, int width, int height) {
        double lat = myLocation.getLatitude();
        float x = screenX(worldX(myLocation.getLongitude()), scale, width);
        float y = screenY(worldY(lat), scale, height);
        float density = density();
        if (myLocation.hasAccuracy()) {
            double metresPerPixel = 40075016.686 * Math.cos(Math.toRadians(lat)) / scale;
            float radius = (float) (myLocation.getAccuracy() / metresPerPixel);
            if (radius > 8 * density) {
                dotPaint.setStyle(Paint.Style.FILL);
                dotPaint.setColor(Color.argb(0x30, 0x42, 0x85, 0xF4));
                canvas.drawCircle(x, y, radius, dotPaint);
            }
        }
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, 9 * density, dotPaint);
        dotPaint.setColor(Color.rgb(0x42, 0x85, 0xF4));
        canvas.drawCircle(x, y, 7 * density, dotPaint);
    }

    private void buttonRect(int width, RectF out) {
        float density = density();
        float size = 40 * density;
        float margin = 12 * density;
        out.set(width - margin - size, margin, width - margin, margin + size);
    }

    private boolean buttonContains(float x, float y) {
        RectF button = new RectF();
        buttonRect(view.getWidth(), button);
        return button.contains(x, y);
    }

    private void drawMyLocationButton(Canvas canvas, int width) {
        float density = density();
        buttonRect(width, rect);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.argb(0xE6, 0xFF, 0xFF, 0xFF));
        canvas.drawRoundRect(rect, 2 * density, 2 * density, dotPaint);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(density);
        dotPaint.setColor(Color.rgb(0xBD, 0xBD, 0xBD));
        canvas.drawRoundRect(rect, 2 * density, 2 * density, dotPaint);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.rgb(0x42, 0x42, 0x42));
        dotPaint.setTextSize(10 * density);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("Locate", rect.centerX(), rect.centerY() + 3.5f * density, dotPaint);
    }

    private static long key(int zoomLevel, int x, int y) {
        return ((long) zoomLevel << 50) | ((long) x << 25) | y;
    }

    private static double worldX(double longitude) {
        return wrap((longitude + 180.0) / 360.0);
    }

    private static double worldY(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double longitudeOf(double worldX) {
        return worldX * 360.0 - 180.0;
    }

    private static double latitudeOf(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }

    private static double wrap(double worldX) {
        double x = worldX % 1.0;
        return x < 0 ? x + 1.0 : x;
    }

    private static double clampY(double worldY) {
        return Math.max(worldY(MAX_LATITUDE), Math.min(worldY(-MAX_LATITUDE), worldY));
    }

    private static final class CameraAnimation {
        final ValueAnimator animator;
        final CancelableCallback callback;

        CameraAnimation(ValueAnimator animator, CancelableCallback callback) {
            this.animator = animator;
            this.callback = callback;
        }
    }

    /** The tiles in view: columns iMin..iMax (beyond 0..2^zoom-1 they wrap round the world) and rows jMin..jMax. */
    private static final class TileRange {
        final int zoom;
        final int iMin;
        final int iMax;
        final int jMin;
        final int jMax;

        TileRange(int zoom, int iMin, int iMax, int jMin, int jMax) {
            this.zoom = zoom;
            this.iMin = iMin;
            this.iMax = iMax;
            this.jMin = jMin;
            this.jMax = jMax;
        }

        Set<Long> keys() {
            Set<Long> keys = new HashSet<>();
            int n = 1 << zoom;
            for (int i = iMin; i <= iMax; i++) {
                for (int j = jMin; j <= jMax; j++) {
                    keys.add(key(zoom, Math.floorMod(i, n), j));
                }
            }
            return keys;
        }
    }

    /** One tile overlay on the map: its provider and the tiles fetched (null for a place without a tile). */
    private static final class TileLayer {
        final TileOverlay overlay;
        final TileProvider provider;
        final LinkedHashMap<Long, Bitmap> cache = new LinkedHashMap<>(64, 0.75f, true);
        final Set<Long> pending = new HashSet<>();
        /** Raised whenever the kept tiles are dropped, so that fetches started before are ignored. */
        int generation;

        TileLayer(TileOverlay overlay, TileProvider provider) {
            this.overlay = overlay;
            this.provider = provider;
        }

        void drop() {
            generation++;
            cache.clear();
            pending.clear();
        }

        /** Drops the least recently drawn tiles out of view beyond spare of them. */
        void trim(Set<Long> inView, int spare) {
            int extra = 0;
            for (Long key : cache.keySet()) {
                if (!inView.contains(key)) {
                    extra++;
                }
            }
            Iterator<Map.Entry<Long, Bitmap>> it = cache.entrySet().iterator();
            while (extra > spare && it.hasNext()) {
                if (!inView.contains(it.next().getKey())) {
                    it.remove();
                    extra--;
                }
            }
        }
    }
}
