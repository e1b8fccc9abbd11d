/* Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), which no registry here serves: the listener told when a showcase appears and when it is dismissed. */
package uk.co.deanwild.materialshowcaseview;

public interface IShowcaseListener {
    /** Called once the showcase has been added over the activity. */
    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);

    /** Called once the showcase has been dismissed and removed. */
    void onShowcaseDismissed(MaterialShowcaseView showcaseView);
}
