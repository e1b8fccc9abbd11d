/* Stand-in for FloatingText (com.ufreedom.uikit), which no registry here serves: the one resource id the app reads, outside aapt's 0x7f range. */
package com.ufreedom.uikit;

/** There is no AAR and so no aapt R for this library: its views are built in code and carry these ids. */
public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        /** The FrameLayout laid over the window that holds the floating texts; a View.generateViewId()-range value, never an aapt id. */
        public static final int FloatingText_wrapper = 0x00eef701;
    }
}
