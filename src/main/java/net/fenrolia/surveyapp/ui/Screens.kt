/*
 * Main screen tabs, each tied to its tab index 0 to 3.
 */
package net.fenrolia.surveyapp.ui

enum class Screens(val tabIndex: Int) {
    MAP(0), DETAILS(1), BACKGROUND_DISCOVERY(2), SETTINGS(3);

    companion object
}
