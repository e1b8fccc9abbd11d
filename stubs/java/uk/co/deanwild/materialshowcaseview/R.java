/* Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), which no registry here serves: the one resource id the app reads, outside aapt's 0x7f range. */
package uk.co.deanwild.materialshowcaseview;

/** There is no AAR and so no aapt R for this library: its views are built in code and carry these ids. */
public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        /** The content text view of a {@link MaterialShowcaseView}; a View.generateViewId()-range value, never an aapt id. */
        public static final int tv_content = 0x00ee5c01;
    }
}
