/* Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), which no registry here serves: shows showcases one after another, each when the one before is dismissed. */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/** The showcases to show, in the order added. */
public class MaterialShowcaseSequence {
    private final Activity activity;
    public final List<MaterialShowcaseView> showcases = new ArrayList<>();
    private int next;

    private final IShowcaseListener itemListener = new IShowcaseListener() {
        @Override
        public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
        }

        @Override
        public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
            showcaseView.listeners.remove(this);
            showNext();
        }
    };

    public MaterialShowcaseSequence(Activity activity) {
        this.activity = activity;
    }

    public void addShowcase(MaterialShowcaseView showcaseView) {
        showcases.add(showcaseView);
    }

    /** Shows the first showcase; each dismissal shows the next. */
    public void show() {
        showNext();
    }

    private void showNext() {
        if (activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) return;
        while (next < showcases.size()) {
            MaterialShowcaseView showcase = showcases.get(next++);
            showcase.listeners.add(itemListener);
            if (showcase.show(activity)) return;
            showcase.listeners.remove(itemListener);
        }
    }
}
