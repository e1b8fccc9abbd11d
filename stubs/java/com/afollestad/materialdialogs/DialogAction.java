/* Stand-in for afollestad material-dialogs 0.9 (com.afollestad.materialdialogs), whose served build is pre-AndroidX: the button a dialog callback is told about. */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
