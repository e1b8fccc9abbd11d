/*
 * A signal-strength sample at a location, keeping the level, its maximum, their ratio, the raw
 * strength and the time since the previous sample.
 */
package net.fenrolia.surveyapp.data.models.events;

import app.cell.SampleLocation;

public class SignalStrengthEvent extends LocationEvent {

    public long timeSinceLastSample;

    public int level;
    public int maxLevel;
    public float levelPercentage;

    public int signalStrength;

    public SignalStrengthEvent() {
    }

    @Override
    public String toString() {
        return "";
    }

    public SignalStrengthEvent(SampleLocation sampleLocation, long timestamp, long timeSinceLastSample, int level, int maxLevel, int signalStrength) {
        super(sampleLocation, timestamp);
        this.level = level;
        this.maxLevel = maxLevel;
        this.timeSinceLastSample = timeSinceLastSample;
        // The cast comes before the division, so level 3 of maxLevel 4 gives 0.75 rather than
        // integer 0; maxLevel 0 gives Infinity or NaN instead of throwing.
        this.levelPercentage = (float) level / maxLevel;
        this.signalStrength = signalStrength;
    }
}
