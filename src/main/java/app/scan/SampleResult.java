package app.scan;

import java.util.ArrayList;

import net.fenrolia.surveyapp.data.models.stats.DailyStats;
import net.fenrolia.surveyapp.data.models.stats.TotalStats;

/**
 * What processing one sample stored: its day's statistics, the totals and the signal strength events.
 */
public final class SampleResult {
    public ArrayList events;
    public DailyStats dailyStats;
    public TotalStats totalStats;
}
