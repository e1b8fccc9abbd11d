package net.fenrolia.surveyapp.data.db;

import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Registers the app's databases with FlowManager; the application meta-data
 * com.raizlabs.android.dbflow.DatabaseHolder names this class.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        new SurveyDatabase_Database(this);
    }
}
