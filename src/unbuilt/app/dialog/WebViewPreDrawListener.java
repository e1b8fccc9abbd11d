/*
 * One-shot check run before a WebView's first measured draw: if its scaled content is taller than
 * the view, it calls root.b; otherwise it clears root.e and, when animating, root.d. It then
 * removes itself from the view tree observer.
 */
package app.dialog;

import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.afollestad.materialdialogs.internal.MDRootLayout;

public final class WebViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final MDRootLayout layout;
    public final boolean shouldAnimate;
    public final View view;

    public WebViewPreDrawListener(MDRootLayout layout, View view, boolean z) {
        super();
        this.layout = layout;
        this.view = view;
        this.shouldAnimate = z;
    }

    @Override  // android.view.ViewTreeObserver$OnPreDrawListener
    public final boolean onPreDraw() {
        View view = this.view;
        // Before measurement the height is 0, so the listener stays registered and tries again on
        // the next pre-draw.
        if(view.getMeasuredHeight() != 0) {
            WebView webView = (WebView)view;
            int marker = MDRootLayout.t;
            MDRootLayout root = this.layout;
            // Example: a height of 600 against content of 400 at scale 2.0, which is 800, takes
            // the root.b branch.
            if(((float)webView.getMeasuredHeight())<webView.getContentHeight() * webView.getScale()) {
                root.b(webView, this.shouldAnimate);
            }
            else {
                if(this.shouldAnimate) {
                    root.d = false;
                }
                root.e = false;
            }
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        return true;
    }
}
