package net.fenrolia.surveyapp.ui.signaloverlay;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.google.maps.android.geometry.Bounds;
import com.google.maps.android.geometry.Point;
import com.google.maps.android.quadtree.PointQuadTree;

import java.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Tile provider, generates tiles from list of points.
 */
public class SignalStrengthTileProvider implements TileProvider {
    /**
     * Colors changing from green to red.
     * Gradient start points at intensity 0.2 and 1.0.
     */
    private static final int[] DEFAULT_GRADIENT_COLORS = {
            Color.rgb(102, 225, 0),     // green
            Color.rgb(255, 0, 0)        // red
    };
    private static final float[] DEFAULT_GRADIENT_START_POINTS = {
            0.2f, 1.0f
    };
    /**
     * Default gradient which changes from green to red.
     */
    public static final Gradient DEFAULT_GRADIENT = new Gradient(DEFAULT_GRADIENT_COLORS,
            DEFAULT_GRADIENT_START_POINTS);

    /**
     * Represents a "tile" - 512 x 512
     */
    private static final int TILE_DIM = 512;

    /**
     * Default radius for convolution.
     */
    private static final int DEFAULT_RADIUS = 20;
    /**
     * Default opacity of heatmap overlay.
     */
    private static final double DEFAULT_OPACITY = 0.7;

    private ConcurrentHashMap<String, Tile> mCache = new ConcurrentHashMap<String, Tile>();
    /**
     * Color map to use to color tiles
     */
    private int[] mColorMap;
    /**
     * Gradient to use for color map
     */
    private Gradient mGradient;
    /**
     * Opacity of overlay
     */
    private double mOpacity;
    /**
     * Indexed by zoom level.
     */
    private double[] mMaxIntensity;
    /**
     * Radius for convolution to use, in terms of pixels.
     */
    private int mRadius;
    /**
     * Kernel that is generated from radius.
     */
    private double[] mKernel;
    private PointQuadTree<SignalLatLng> mTree;
    private Collection<SignalLatLng> mData;
    private Bounds mBounds;

    private SignalStrengthTileProvider(Builder builder) {
        mData = Builder.getData(builder);
        mRadius = Builder.getRadius(builder);
        mGradient = Builder.getGradient(builder);
        mOpacity = Builder.getOpacity(builder);
        // The standard deviation is a third of the radius, so with radius 20 the kernel holds 41
        // values from about 0.011 at the ends to 1.0 in the middle.
        mKernel = generateKernel(mRadius, mRadius / 3.0);

        // mOpacity and mRadius must be set first: the color map uses the opacity, and the max
        // intensities use the radius.
        setGradient(mGradient);
        setWeightedData(mData);
    }

    private static Tile convertBitmap(Bitmap bitmap) {
        // These match TILE_DIM, the size of the bitmap that colorize produces for each tile.
        int width = 512;
        int height = 512;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bitmapdata = bos.toByteArray();
        return new Tile(width, height, bitmapdata);
    }

    /**
     * Scales the alpha channel of a color by the given factor.
     */
    public static int adjustAlpha(int colorIn, float visibleFactor) { //0-1
        // visibleFactor is expected between 0 and 1; only the alpha channel changes.
        int alpha = Math.round(Color.alpha(colorIn) * visibleFactor);
        int red = Color.red(colorIn);
        int green = Color.green(colorIn);
        int blue = Color.blue(colorIn);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Converts 2D array of intensities to image.
     */
    public static Bitmap colorize(WeightedIntensity[][] intensities, int[] colorMap, double maxIntensity) {
        int res = intensities.length;
        int[] pixels = new int[res * res];
        final double colorMapScaling = (colorMap.length - 1) / maxIntensity;
        int endColor = colorMap[colorMap.length - 1];

        for (int col = 0; col < res; col++) {
            for (int row = 0; row < res; row++) {
                WeightedIntensity wi = intensities[row][col];
                // setPixels is row-major, so the first intensities index becomes the horizontal
                // pixel position.
                int i = col * res + row;

                // Cells with total weight of 150 or less stay transparent. At an intensity of
                // maxIntensity or more the index reaches the last color.
                final int colorMapIndex = (wi != null && wi.visible && wi.totalWeight > 150) ? (int) (wi.intensity * colorMapScaling) : 0;
                if (wi != null && wi.visible && wi.totalWeight > 150) {
                    if (colorMapIndex < colorMap.length) {
                        pixels[i] = colorMap[colorMapIndex];
                    } else {
                        pixels[i] = endColor;
                    }

                    // Weights from 151 to 199 fade the color, for example 180 gives 0.9 of its
                    // alpha, and weights of 200 or more keep full alpha.
                    final float factor = (float) wi.totalWeight / 200;
                    if (factor < 1.0f) {
                        pixels[i] = adjustAlpha(pixels[i], factor);
                    }
                } else {
                    pixels[i] = 0;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(res, res, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, res, 0, 0, res, res);
        return bitmap;
    }

    /**
     * Convolution on a 2D array of points with a given 1D kernel.
     */
    public static WeightedIntensity[][] convolve(WeightedIntensity[][] grid, double[] kernel) {
        // The blur is separable: the first pass spreads each cell along x into temp, the second
        // along y into heatmap. The output shrinks by the radius on each side, so a 552 grid with
        // a 41-value kernel gives 512.
        int radius = (int) Math.floor(kernel.length / 2.0);
        int dimOriginal = grid.length;
        int dimFiltered = dimOriginal - 2 * radius;
        int dimPadded = dimOriginal - radius;
        WeightedIntensity[][] temp = new WeightedIntensity[dimOriginal][dimOriginal];

        for (int x = 0; x < dimOriginal; ++x) {
            for (int y = 0; y < dimOriginal; ++y) {
                WeightedIntensity cell = grid[x][y];
                if (cell == null || cell.intensity == 0) continue;

                int x_i = Math.max(radius, x - radius);
                // Rows within radius of either grid edge fall outside the output, so the first
                // pass never writes to them.
                int x_f = Math.min(x + radius + 1, dimPadded);
                for (int i = x_i; i < x_f; ++i) {
                    if (temp[i][y] == null) {
                        temp[i][y] = new WeightedIntensity();
                    }
                    // The index runs from 0 to 2 * radius across the cells reached from x.
                    double c = kernel[i - (x - radius)];
                    temp[i][y].addKernelWeightedIntensity(cell.intensity, c);
                }
            }
        }

        WeightedIntensity[][] heatmap = new WeightedIntensity[dimFiltered][dimFiltered];
        for (int x = radius; x < dimPadded; ++x) {
            for (int y = 0; y < dimOriginal; ++y) {
                WeightedIntensity cell = temp[x][y];
                if (cell == null || cell.intensity == 0) continue;
                int y_i = Math.max(radius, y - radius);
                int y_f = Math.min(y + radius + 1, dimPadded);
                for (int j = y_i; j < y_f; ++j) {
                    if (heatmap[x - radius][j - radius] == null) {
                        heatmap[x - radius][j - radius] = new WeightedIntensity();
                    }
                    double c = kernel[j - (y - radius)];
                    heatmap[x - radius][j - radius].addKernelWeightedIntensity(cell.intensity, c);
                }
            }
        }

        return heatmap;
    }

    /**
     * Creates Gaussian kernel of a given radius.
     *
     * @param radius
     * @param sd     standard deviation
     */
    public static double[] generateKernel(int radius, double sd) {
        double[] kernel = new double[radius * 2 + 1];
        for (int i = -radius; i <= radius; i++) {
            kernel[i + radius] = Math.exp(-i * i / (2 * sd * sd));
        }
        return kernel;
    }

    /**
     * Finds minimum and maximum xy values for will all points.
     *
     * @param points a collection of points
     * @return minx, maxx, miny, maxy values
     */
    public static Bounds getBounds(Collection<SignalLatLng> points) {
        Iterator<SignalLatLng> iter = points.iterator();

        // Requires at least one point; an empty collection throws NoSuchElementException here.
        SignalLatLng initialProjection = iter.next();
        double minX = initialProjection.getPoint().x;
        double maxX = initialProjection.getPoint().x;
        double minY = initialProjection.getPoint().y;
        double maxY = initialProjection.getPoint().y;

        while (iter.hasNext()) {
            SignalLatLng projectedPoint = iter.next();
            double x = projectedPoint.getPoint().x;
            double y = projectedPoint.getPoint().y;

            if (x < minX) {
                minX = x;
            }
            if (x > maxX) {
                maxX = x;
            }

            if (y < minY) {
                minY = y;
            }
            if (y > maxY) {
                maxY = y;
            }
        }

        return new Bounds(minX, maxX, minY, maxY);
    }

    /**
     * Gets maximum value for all points. Always returns 1.0.
     */
    public static double getMaxValue(Collection<SignalLatLng> points, Bounds bounds, int radius, int dim) {
        return 1.0;
    }

    private double[] getMaxIntensities(int radius) {
        // One entry for each zoom level from 0 to 21. Levels below 5 copy level 5, levels above 10
        // copy level 10, and since getMaxValue returns 1.0 every entry is 1.0.
        double[] maxIntensities = new double[22];

        for (int zoom = 5; zoom < 11; zoom++) {
            // Each zoom level multiplies by 2.
            double offset = Math.pow(2, zoom - 3);
            maxIntensities[zoom] = getMaxValue(mData, mBounds, radius, (int) (offset * 1280.0));
            if (zoom == 5) {
                for (int i = 0; i < 5; i++) {
                    maxIntensities[i] = maxIntensities[5];
                }
            }
        }

        for (int zoom = 11; zoom < 22; zoom++) {
            maxIntensities[zoom] = maxIntensities[10];
        }

        return maxIntensities;
    }

    /**
     * Helper method for getting tile.
     */
    private Tile internal_getTile(int x, int y, int zoom) {
        // Transform point, which is in tile coordinates [(0, 0), (1, 1)],
        // into point coordinates [(minimumX, minimumY), (maximumX, maximumY)],
        // in order to determine if the current point should be included in convolution
        // for the given tile.

        double tileSize = 1d / Math.pow(2, zoom);
        double padding = tileSize * mRadius / TILE_DIM;
        // Width of one grid cell of the padded tile
        double pointStart = (2 * padding + tileSize) / (TILE_DIM + 2 * mRadius - 1);

        double minX = x * tileSize - padding;
        double maxX = (x + 1) * tileSize + padding;

        double minY = y * tileSize - padding;
        double maxY = (y + 1) * tileSize + padding;

        double scaleFactor = 0.0;

        Collection<SignalLatLng> wrappedPoints = new ArrayList<>();
        // Tiles at the horizontal edges also take points from the opposite side of the world, so a
        // blob near x = 0 or x = 1 spreads across the seam.
        if (minX < 0) { // Search for points on the left side
            Bounds searchBounds = new Bounds(1 + minX, 1, minY, maxY);
            wrappedPoints = mTree.search(searchBounds);
            scaleFactor = -1.0;
        } else if (maxX > 1) { // Search for points on the right side
            Bounds searchBounds = new Bounds(0, maxX - 1, minY, maxY);
            wrappedPoints = mTree.search(searchBounds);
            scaleFactor = 1.0;
        }
        Bounds searchBounds = new Bounds(minX, maxX, minY, maxY);

        // Check that coordinates are within viewing bounds.
        Bounds boundsOfData = new Bounds(mBounds.minX - padding, mBounds.maxX + padding, mBounds.minY - padding, mBounds.maxY + padding);
        if (!searchBounds.intersects(boundsOfData)) {
            return NO_TILE;
        }

        Collection<SignalLatLng> points = mTree.search(searchBounds);
        // Tiles with no points inside the padded area are returned as NO_TILE rather than as a
        // blank image.
        if (points.isEmpty()) {
            return NO_TILE;
        }

        // Quantize points into the intensity grid.
        WeightedIntensity[][] intensity = new WeightedIntensity[TILE_DIM + 2 * mRadius][TILE_DIM + 2 * mRadius];
        for (SignalLatLng p : points) {
            // Quantize point.
            Point point = p.getPoint();
            int xBin = (int) ((point.x - minX) / pointStart);
            int yBin = (int) ((point.y - minY) / pointStart);
            if (intensity[xBin][yBin] == null) {
                intensity[xBin][yBin] = new WeightedIntensity();
            }

            // A point weight of 1 counts as 100, the same scale as a kernel peak.
            intensity[xBin][yBin].addIntensity(p.getIntensity(), p.getWeight() * 100);
        }

        for (SignalLatLng p : wrappedPoints) {
            // Quantize point.
            Point point = p.getPoint();
            // scaleFactor shifts wrapped points by one world width so they land in the padding: -1
            // for points found near x = 1, +1 for points found near x = 0.
            int xBin = (int) ((point.x + scaleFactor - minX) / pointStart);
            int yBin = (int) ((point.y - minY) / pointStart);
            if (intensity[xBin][yBin] == null) {
                intensity[xBin][yBin] = new WeightedIntensity();
            }

            intensity[xBin][yBin].addIntensity(p.getIntensity(), p.getWeight() * 100);
        }

        return convertBitmap(colorize(convolve(intensity, mKernel), mColorMap, mMaxIntensity[zoom]));
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        Tile tile = internal_getTile(x, y, zoom);
        return tile;
    }

    /**
     * Changes gradient generated in color map.
     */
    public void setGradient(Gradient gradient) {
        mGradient = gradient;
        mColorMap = mGradient.generateColorMap(mOpacity);
    }

    public void invalidateCatch(SignalLatLng p, int x, int y) {
    }

    /**
     * Sets new data set for heat map.
     */
    public void setWeightedData(Collection<SignalLatLng> data) {
        mData = data;
        // getBounds calls next() unconditionally, so an empty collection must be rejected before
        // it.
        if (data.isEmpty()) throw new IllegalArgumentException("No input points.");

        mBounds = SignalStrengthTileProvider.getBounds(mData);
        // The tree's bounds are exactly the data's extent, so every point fits.
        mTree = new PointQuadTree<SignalLatLng>(mBounds);
        for (SignalLatLng l : mData) {
            mTree.add(l);
        }

        mMaxIntensity = getMaxIntensities(mRadius);
    }

    /**
     * Builder class for a heatmap tile provider.
     */
    public static class Builder {
        // Required parameters
        private Collection<SignalLatLng> data;

        // Optional parameters - initialized to default values
        private int radius = DEFAULT_RADIUS;
        private Gradient gradient = DEFAULT_GRADIENT;
        private double opacity = DEFAULT_OPACITY;

        /**
         * Constructor for Builder. To build the tile provider, first call .weightedData
         * with the dataset to pass in data, and then call build().
         */
        public Builder() {
        }

        public static Collection getData(Builder builder) {
            return builder.data;
        }

        public static Gradient getGradient(Builder builder) {
            return builder.gradient;
        }

        public static double getOpacity(Builder builder) {
            return builder.opacity;
        }

        public static int getRadius(Builder builder) {
            return builder.radius;
        }

        /**
         * Constructs a heatmap tile provider.
         *
         * @throws IllegalStateException if no input data has been specified
         */
        public SignalStrengthTileProvider build() {
            // Data must be supplied through weightedData before building.
            if (data == null) {
                throw new IllegalStateException("No input data: you must use either .data or " +
                        ".weightedData before building");
            }

            return new SignalStrengthTileProvider(this);
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public Builder opacity(double opacity) {
            this.opacity = opacity;
            // Opacity must lie between 0 and 1 inclusive.
            if (opacity < 0 || opacity > 1) {
                throw new IllegalArgumentException("Opacity must be in range [0, 1]");
            }
            return this;
        }

        public Builder weightedData(Collection<SignalLatLng> val) {
            data = val;
            if (data.isEmpty()) throw new IllegalArgumentException("No input points.");
            return this;
        }
    }

    /**
     * Weighted average of the intensities added to one grid cell, together with the
     * accumulated weight.
     */
    public static class WeightedIntensity {
        int totalWeight = 0;
        double intensity = 0;
        boolean visible = true;

        public WeightedIntensity() {
        }

        public WeightedIntensity(WeightedIntensity weightedIntensity) {
            totalWeight = weightedIntensity.totalWeight;
            intensity = weightedIntensity.intensity;
            visible = weightedIntensity.visible;
        }

        /**
         * Running weighted mean: intensity 0.5 with weight 100, then 1.0 with weight 100, gives
         * 0.75 with weight 200.
         */
        public void addIntensity(double intensity, int totalWeightAdded) {
            this.intensity =
                    (this.intensity * totalWeight + intensity * totalWeightAdded)
                            / (totalWeight + totalWeightAdded);
            totalWeight = totalWeight + totalWeightAdded;
        }

        public void addKernelWeightedIntensity(double intensity, double kernelValue) {
            // A kernel value of 1.0 counts as weight 100, and values below 0.005 round to weight
            // 0. With radius 20 the edge value exp(-4.5), about 0.011, counts as 1.
            addIntensity(intensity, (int) Math.round(100 * kernelValue));
        }

        @Override
        public String toString() {
            return "";
        }
    }
}
