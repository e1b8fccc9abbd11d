package sensors;

import java.util.List;

import app.cell.Sample;
import net.fenrolia.surveyapp.data.models.events.LocationEvent;
import net.fenrolia.surveyapp.data.models.stats.DailyStats;
import net.fenrolia.surveyapp.data.models.stats.TotalStats;

/**
 * Receives what each survey sample yields: the sample, the day's and the total statistics, and the signal strength
 * events that were stored. Called on the data thread.
 */
public interface StatsListener {
    void newState(Sample sample);

    void newStats(DailyStats dailyStats, TotalStats totalStats);

    void newEvents(List<LocationEvent> events);
}
