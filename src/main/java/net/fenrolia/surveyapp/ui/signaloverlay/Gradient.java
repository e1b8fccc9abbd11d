package net.fenrolia.surveyapp.ui.signaloverlay;

import android.graphics.Color;

/**
 * The colours of the signal overlay: colors[i] applies from startPoints[i] (intensities between 0
 * and 1, rising) and blends into the next colour up to its start point. Below the first start
 * point the first colour fades in from transparent.
 */
public class Gradient {

    private static final int COLOR_MAP_SIZE = 1000;

    public final int[] colors;
    public final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        if (colors.length != startPoints.length || colors.length == 0) {
            throw new IllegalArgumentException("one start point is needed per colour");
        }
        this.colors = colors.clone();
        this.startPoints = startPoints.clone();
    }

    /**
     * The colour of each of COLOR_MAP_SIZE intensity steps from 0 to 1, with the colours' alpha
     * scaled by opacity.
     */
    public int[] generateColorMap(double opacity) {
        int[] map = new int[COLOR_MAP_SIZE];
        for (int i = 0; i < COLOR_MAP_SIZE; i++) {
            float at = (float) i / (COLOR_MAP_SIZE - 1);
            int color;
            if (at <= startPoints[0]) {
                float ratio = startPoints[0] == 0 ? 1 : at / startPoints[0];
                color = blend(Color.argb(0, Color.red(colors[0]), Color.green(colors[0]), Color.blue(colors[0])), colors[0], ratio);
            } else {
                int upper = 1;
                while (upper < startPoints.length && at > startPoints[upper]) {
                    upper++;
                }
                if (upper == startPoints.length) {
                    color = colors[colors.length - 1];
                } else {
                    float span = startPoints[upper] - startPoints[upper - 1];
                    color = blend(colors[upper - 1], colors[upper], span == 0 ? 1 : (at - startPoints[upper - 1]) / span);
                }
            }
            map[i] = Color.argb((int) Math.round(Color.alpha(color) * opacity), Color.red(color), Color.green(color), Color.blue(color));
        }
        return map;
    }

    private static int blend(int from, int to, float ratio) {
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * ratio),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * ratio),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * ratio),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio));
    }
}
