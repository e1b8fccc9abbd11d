/*
 * Base for DBFlow models that gives each subclass a public long id.
 */
package net.fenrolia.surveyapp.data.models;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SurveyBaseModel extends BaseModel {

    private static final boolean LOG_SAVE_TIME = false;
    public long id;

}
