/* Stand-in for FloatingText (com.ufreedom.uikit), which no registry here serves: a text shown over the window at a view's position, moved by a FloatingAnimator and removed when it has faded out. */
package com.ufreedom.uikit;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ufreedom.uikit.effect.FloatingAnimator;

/**
 * {@link #attach2Window()} puts a {@link FloatingTextView} into a full-window FrameLayout (id
 * {@link R.id#FloatingText_wrapper}, one per window, added to the decor view on first use and shared by all floating
 * texts). {@link #startFloating(View)} centres the text on the anchor view (plus the offsets) and runs the animator;
 * once the animation has faded the text to alpha 0 it is removed.
 */
public class FloatingText {
    private static final long CHECK_INTERVAL_MS = 100L;
    /** A text whose animator never fades it out is removed after this long. */
    private static final long MAX_LIFETIME_MS = 30000L;

    private final Activity activity;
    private final int textColor;
    private final int textSize;
    private final String textContent;
    private final int offsetY;
    private final FloatingAnimator floatingAnimator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout wrapper;
    private FloatingTextView floatingTextView;

    private FloatingText(FloatingTextBuilder builder) {
        activity = builder.activity;
        textColor = builder.textColor;
        textSize = builder.textSize;
        textContent = builder.textContent;
        offsetY = builder.offsetY;
        floatingAnimator = builder.floatingAnimator;
    }

    /** Adds the (not yet visible) text to the window's floating-text layer. */
    public void attach2Window() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        wrapper = decor.findViewById(R.id.FloatingText_wrapper);
        if (wrapper == null) {
            wrapper = new FrameLayout(activity);
            wrapper.setId(R.id.FloatingText_wrapper);
            wrapper.setClipChildren(false);
            wrapper.setClickable(false);
            decor.addView(wrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (floatingTextView != null && floatingTextView.getParent() != null) return;
        floatingTextView = new FloatingTextView(activity);
        floatingTextView.setText(textContent);
        floatingTextView.setTextColor(textColor);
        floatingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        floatingTextView.setVisibility(View.INVISIBLE);
        wrapper.addView(floatingTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
    }

    /** Places the text over the centre of {@code anchor} (moved up or down by offsetY px) and starts the animator. */
    public void startFloating(View anchor) {
        if (floatingTextView == null || floatingTextView.getParent() == null) {
            throw new IllegalStateException("attach2Window() must be called before startFloating()");
        }
        floatingTextView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] anchorPos = new int[2];
        int[] wrapperPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        wrapper.getLocationInWindow(wrapperPos);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatingTextView.getLayoutParams();
        params.leftMargin = anchorPos[0] - wrapperPos[0] + anchor.getWidth() / 2 - floatingTextView.getMeasuredWidth() / 2;
        params.topMargin = anchorPos[1] - wrapperPos[1] + anchor.getHeight() / 2 - floatingTextView.getMeasuredHeight() / 2 + offsetY;
        floatingTextView.setLayoutParams(params);
        floatingTextView.setVisibility(View.VISIBLE);
        floatingAnimator.applyFloatingAnimation(floatingTextView);
        watchUntilFaded(floatingTextView);
    }

    private void watchUntilFaded(final FloatingTextView view) {
        final long started = SystemClock.uptimeMillis();
        handler.postDelayed(new Runnable() {
            private boolean seenVisible;

            @Override
            public void run() {
                if (view.getParent() == null) return;
                if (view.getAlpha() > 0f) seenVisible = true;
                if ((seenVisible && view.getAlpha() <= 0f) || SystemClock.uptimeMillis() - started > MAX_LIFETIME_MS) {
                    ((ViewGroup) view.getParent()).removeView(view);
                    return;
                }
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }, CHECK_INTERVAL_MS);
    }

    /** Builds a {@link FloatingText}: colour, size (px), text, offsets (px) and animator (default {@link TranslateFloatingAnimator}). */
    public static class FloatingTextBuilder {
        private final Activity activity;
        private int textColor = 0xFFFF0000;
        private int textSize = 40;
        private String textContent = "";
        private int offsetY;
        private FloatingAnimator floatingAnimator;

        public FloatingTextBuilder(Activity activity) {
            if (activity == null) throw new NullPointerException("activity == null");
            this.activity = activity;
        }

        public FloatingTextBuilder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public FloatingTextBuilder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public FloatingTextBuilder textContent(String textContent) {
            this.textContent = textContent == null ? "" : textContent;
            return this;
        }

        public FloatingTextBuilder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public FloatingTextBuilder floatingAnimator(FloatingAnimator floatingAnimator) {
            this.floatingAnimator = floatingAnimator;
            return this;
        }

        public FloatingText build() {
            return new FloatingText(this);
        }
    }
}
