package app.survey.scheduling

/**
 * The notification of a day-end survey; it is cancelled when the survey stops.
 */
object SurveyNotifications {
    const val id = 111111
}
