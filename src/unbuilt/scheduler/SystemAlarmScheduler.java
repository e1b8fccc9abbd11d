/*
 * Schedules and stops background work by starting the system alarm service with intents, using the
 * application context kept at construction.
 */
package scheduler;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

import app.work.JobServiceConnection;
import model.GsmCell;
import scheduling.Scheduler;

public final class SystemAlarmScheduler implements Scheduler
{
    public final Context appContext;
    
    static {
        JobServiceConnection.createTag("SystemAlarmScheduler");
    }
    
    public SystemAlarmScheduler(final Context context) {
        // Keeps the application context rather than the caller's possibly short-lived one.
        this.appContext = context.getApplicationContext();
    }
    
    @Override
    public final void stopWork(final String s) {
        final Context appContext = this.appContext;
        final int state = SignalScanner.state;
        final Intent intent = new Intent(appContext, (Class)SystemAlarmService.class);
        // The action and the KEY_WORKSPEC_ID extra carry the id given to stopWork to the service.
        intent.setAction("ACTION_STOP_WORK");
        intent.putExtra("KEY_WORKSPEC_ID", s);
        appContext.startService(intent);
    }
    
    @Override
    public final boolean canSchedule() {
        return true;
    }
    
    @Override
    public final void schedule(final GsmCell... array) {
        // Starts the service once for each cell, with an intent built from that cell's id; an
        // empty array starts nothing.
        for (int length = array.length, i = 0; i < length; ++i) {
            final GsmCell gsmCell = array[i];
            final JobServiceConnection connection = JobServiceConnection.get();
            connection.log();
            this.appContext.startService(SignalScanner.createScheduleIntent(this.appContext, gsmCell.id));
        }
    }
}
