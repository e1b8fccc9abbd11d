package sensors;

import android.content.Context;
import android.os.Handler;

import app.scan.SignalScanner;
import app.survey.scheduling.SurveyLocationManager;

/**
 * A source of survey data. Enabled, it reports once to its callback, or is ended by its timeout; disabled, it keeps
 * reporting until the survey stops.
 */
public abstract class BaseMonitor {
    public final Context context;
    public final Handler handler;
    public final SignalScanner state;
    public boolean enabled;
    public SurveyLocationManager callback;
    public final Runnable timeoutTask = () -> {
        SurveyLocationManager owner = callback;
        if (owner != null) {
            owner.onMonitorFinished(this);
        }
    };

    protected BaseMonitor(Context context, Handler handler, SignalScanner state) {
        this.context = context;
        this.handler = handler;
        this.state = state;
    }

    public abstract void start();
}
