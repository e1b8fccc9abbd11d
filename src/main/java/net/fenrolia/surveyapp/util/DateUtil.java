package net.fenrolia.surveyapp.util;

import java.util.Date;

import app.coverage.AppUtils;

/**
 * Date helpers of the upload and optimisation jobs.
 */
public final class DateUtil {
    private DateUtil() {
    }

    /** Midnight that starts the date's day in the default time zone. */
    public static Date startOfDay(Date date) {
        return AppUtils.startOfDay(date);
    }
}
