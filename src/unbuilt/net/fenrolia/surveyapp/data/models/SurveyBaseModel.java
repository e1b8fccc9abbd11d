package net.fenrolia.surveyapp.data.models;

import structure.SignalEvent;

public class SurveyBaseModel extends SignalEvent {

    private static final boolean LOG_SAVE_TIME = false;
    /**
     * Auto-increment row id. Zero or less counts as not yet saved.
     */
    public long id;

}
