package app.survey.scheduling

/**
 * How a survey runs: FOREGROUND while a screen shows it, PERIODIC and DAY_END for scheduled background surveys
 * (stopped after a minute, DAY_END with notification SurveyNotifications.id), TIMED for the duration the user
 * chose (timed_key).
 */
enum class SurveyMode {
    NONE,
    FOREGROUND,
    PERIODIC,
    DAY_END,
    TIMED
}
