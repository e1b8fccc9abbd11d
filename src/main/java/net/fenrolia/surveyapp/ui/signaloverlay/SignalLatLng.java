/*
 * A map point carrying a signal strength and a weight, which can be stored in a PointQuadTree. Its
 * position is projected once, at construction, into spherical Mercator coordinates, and the
 * quadtree uses that point for spatial lookups.
 */
package net.fenrolia.surveyapp.ui.signaloverlay;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.geometry.Point;
import com.google.maps.android.projection.SphericalMercatorProjection;
import com.google.maps.android.quadtree.PointQuadTree;

public class SignalLatLng implements PointQuadTree.Item {

    private Point mPoint;
    private double mIntensity; //signal strength
    private int mWeight; //signal importance
    /**
     * Shared by every instance. A world width of 1 places the projected coordinates in the 0 to 1
     * range.
     */
    private static final SphericalMercatorProjection sProjection = new SphericalMercatorProjection(1);

    public SignalLatLng(LatLng position, double intensity, int weight) {
        mPoint = sProjection.toPoint(position);
        // The stored intensity is always 0.001 above the input; for example, a reading of 0 is
        // stored as 0.001.
        mIntensity = intensity + 0.001;
        mWeight = weight;
    }

    public double getIntensity() {
        return mIntensity;
    }

    @Override
    public Point getPoint() {
        return mPoint;
    }

    public int getWeight() {
        return mWeight;
    }
}
