/*
 * On each scroll change, updates flags on the dialog root, then invalidates the root so it
 * redraws. For a WebView, it computes root.d from the scroll offset, and root.e from whether the
 * buttons are shown and content remains below. For any other group, it delegates to
 * MDRootLayout.a.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.afollestad.materialdialogs.internal.MDButton;
import com.afollestad.materialdialogs.internal.MDRootLayout;

/**
 * Listener for scroll changes in WebView/ViewGroup to update dialog layout
 */
public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final MDRootLayout layout;
    public final ViewGroup group;
    public final boolean shouldAnimate;

    public ScrollChangeListener(MDRootLayout layout, ViewGroup group, boolean shouldAnimate) {
        this.layout = layout;
        this.group = group;
        this.shouldAnimate = shouldAnimate;
    }

    @Override
    public final void onScrollChanged() {
        MDRootLayout root = layout;
        MDButton[] buttons = root.f;
        boolean buttonsVisible = false;
        for (MDButton button : buttons) {
            if (button != null && button.getVisibility() != android.view.View.GONE) {
                buttonsVisible = true;
                break;
            }
        }

        if (group instanceof WebView) {
            WebView webView = (WebView) group;
            if (shouldAnimate) {
                boolean showTop = false;
                View topView = root.b;
                if (topView != null && topView.getVisibility() != android.view.View.GONE) {
                    // True once the WebView is scrolled past its top, counting top padding; when
                    // view b is hidden or null, it stays false.
                    showTop = (webView.getScrollY() + webView.getPaddingTop()) > 0;
                }
                root.d = showTop;
            }
            if (buttonsVisible) {
                // Example: scrollY 300, height 800 and bottom padding 0 give 1100; content of 1000
                // at scale 1.5 is 1500, so e stays true until the bottom is reached.
                float scrolledTo = webView.getScrollY() + webView.getMeasuredHeight() - webView.getPaddingBottom();
                float contentSize = webView.getContentHeight() * webView.getScale();
                buttonsVisible = scrolledTo < contentSize;
            }
            root.e = buttonsVisible;
        } else {
            MDRootLayout.a(root, group, shouldAnimate, buttonsVisible);
        }
        root.invalidate();
    }
}
