/*
 * Runnable that passes its viewer and BooleanAction to a static TutorialViewer method chosen by
 * kind. Kind 0 prepares the intro, and any other value animates it, both with the same argument.
 */
package app.ui.listeners;

import net.fenrolia.surveyapp.ui.TutorialViewer;

import tutorial.BooleanAction;

public final class TutorialRunnable implements Runnable {

    public final int kind;
    public final TutorialViewer viewer;
    public final BooleanAction argument;

    public TutorialRunnable(TutorialViewer tutorialViewer, BooleanAction booleanAction, int i) {
        this.kind = i;
        this.viewer = tutorialViewer;
        this.argument = booleanAction;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TutorialViewer.prepareIntro(this.viewer, this.argument);
                return;
            default:
                TutorialViewer.animateIntro(this.viewer, this.argument);
                return;
        }
    }
}
