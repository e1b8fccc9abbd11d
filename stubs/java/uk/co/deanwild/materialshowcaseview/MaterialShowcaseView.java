/* Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), which no registry here serves: an overlay over the activity that dims the screen, cuts out and outlines the target, shows title, content and dismiss text, and dismisses on tap. */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One showcase: {@link #show(Activity)} adds it to the activity's decor view after its delay. It fills the window
 * with the mask colour except for a circle or rectangle around the target, draws an outline round that hole, and
 * places the texts below the target (or above it when there is more room there). A tap on the dismiss text, or
 * anywhere when dismiss-on-touch is set, removes it and tells the listeners. The app sets it up through the static
 * setters and the {@link Builder}.
 */
public class MaterialShowcaseView extends FrameLayout {
    private static final long FADE_MILLIS = 300L;
    private static final int DEFAULT_MASK_COLOUR = 0xDD1A2433;
    private static final int OUTLINE_COLOUR = 0xE6FFFFFF;

    private final Handler handler = new Handler(Looper.getMainLooper());
    public final List<IShowcaseListener> listeners = new ArrayList<>();
    private final LinearLayout contentBox;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView dismissView;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final Rect targetRect = new Rect();
    private final Rect holeRect = new Rect();
    private final Rect boxRect = new Rect();
    private final int shapePadding;

    private View target;
    private boolean hasTargetRect;
    private boolean circleShape = true;
    private boolean boxOverlapsHole;
    private int maskColour = DEFAULT_MASK_COLOUR;
    private boolean dismissOnTouch;
    private long delayMillis;
    private boolean attached;
    private boolean dismissed;
    private Runnable pendingShow;

    private final ViewTreeObserver.OnGlobalLayoutListener targetLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (updateTargetRect()) {
                requestLayout();
                invalidate();
            }
        }
    };

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        shapePadding = dp(10);

        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(maskColour);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(dp(3));
        outlinePaint.setColor(OUTLINE_COLOUR);

        contentBox = new LinearLayout(context);
        contentBox.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        contentBox.setPadding(pad, pad, pad, pad);

        titleView = newText(context, 20, Typeface.BOLD, Color.WHITE);
        titleView.setVisibility(GONE);
        contentView = newText(context, 16, Typeface.NORMAL, 0xFFEEEEEE);
        contentView.setId(R.id.tv_content);
        dismissView = newText(context, 16, Typeface.BOLD, Color.WHITE);
        dismissView.setVisibility(GONE);
        dismissView.setPadding(0, dp(12), dp(12), dp(4));
        dismissView.setClickable(true);
        dismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        contentBox.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentBox.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentBox.addView(dismissView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        boxParams.leftMargin = dp(8);
        boxParams.rightMargin = dp(8);
        addView(contentBox, boxParams);
    }

    private TextView newText(Context context, int sp, int style, int colour) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTypeface(Typeface.DEFAULT, style);
        view.setTextColor(colour);
        return view;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    // ---- setters (the Builder calls these; they may also be called on a built view before it is shown) ----

    /** The view to showcase; null shows the texts centred with no hole. */
    public void setTarget(View target) {
        if (attached && this.target != null) {
            this.target.getViewTreeObserver().removeOnGlobalLayoutListener(targetLayoutListener);
        }
        this.target = target;
        if (attached && target != null) {
            target.getViewTreeObserver().addOnGlobalLayoutListener(targetLayoutListener);
        }
        updateTargetRect();
        requestLayout();
        invalidate();
    }

    /** true: a circle round the target (the default); false: a rectangle round it. */
    void setCircleShape(boolean circle) {
        circleShape = circle;
        invalidate();
    }

    /** Milliseconds between {@link #show(Activity)} and the showcase appearing. */
    void setDelay(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public static void setDismissOnTouch(MaterialShowcaseView view, boolean dismissOnTouch) {
        view.dismissOnTouch = dismissOnTouch;
    }

    /** The colour of the outline round the target. */
    public static void setCircleColor(MaterialShowcaseView view, int colour) {
        view.outlinePaint.setColor(colour);
        view.invalidate();
    }

    public static void setMaskColor(MaterialShowcaseView view, int colour) {
        view.maskColour = colour;
        view.maskPaint.setColor(colour);
        view.invalidate();
    }

    /** The colour of the title and of the dismiss text. */
    public static void setTextColor(MaterialShowcaseView view, int colour) {
        view.titleView.setTextColor(colour);
        view.dismissView.setTextColor(colour);
    }

    public static void setTitleText(MaterialShowcaseView view, CharSequence text) {
        view.titleView.setText(text);
        view.titleView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public static void setContentText(MaterialShowcaseView view, CharSequence text) {
        view.contentView.setText(text);
    }

    public static void setDismissText(MaterialShowcaseView view, CharSequence text) {
        view.dismissView.setText(text);
        view.dismissView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** A notice that asks to be accepted: its dismiss text becomes a filled button in the outline colour. */
    public static void applyNoticeStyle(MaterialShowcaseView view) {
        GradientDrawable button = new GradientDrawable();
        button.setColor(view.outlinePaint.getColor());
        button.setCornerRadius(view.dp(4));
        view.dismissView.setBackground(button);
        view.dismissView.setTextColor(Color.WHITE);
        view.dismissView.setPadding(view.dp(16), view.dp(10), view.dp(16), view.dp(10));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.dismissView.getLayoutParams();
        params.topMargin = view.dp(12);
        view.dismissView.setLayoutParams(params);
    }

    // ---- showing and hiding ----

    /** Adds the showcase to the activity's window after the delay; false when it is showing or about to. */
    boolean show(final Activity activity) {
        if (attached || pendingShow != null) return false;
        dismissed = false;
        pendingShow = new Runnable() {
            @Override
            public void run() {
                pendingShow = null;
                attachTo(activity);
            }
        };
        handler.postDelayed(pendingShow, delayMillis);
        return true;
    }

    private void attachTo(Activity activity) {
        if (activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) || activity.getWindow() == null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        setAlpha(0f);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        attached = true;
        if (target != null) target.getViewTreeObserver().addOnGlobalLayoutListener(targetLayoutListener);
        animate().alpha(1f).setDuration(FADE_MILLIS);
        for (IShowcaseListener listener : new ArrayList<>(listeners)) listener.onShowcaseDisplayed(this);
    }

    /** Fades the showcase out, removes it and tells the listeners. A showcase still waiting for its delay is cancelled. */
    public void hide() {
        if (dismissed) return;
        dismissed = true;
        if (pendingShow != null) {
            handler.removeCallbacks(pendingShow);
            pendingShow = null;
        }
        if (!attached) {
            notifyDismissed();
            return;
        }
        animate().cancel();
        animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeFromWindow();
            }
        });
    }

    private void removeFromWindow() {
        if (target != null) target.getViewTreeObserver().removeOnGlobalLayoutListener(targetLayoutListener);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        attached = false;
        notifyDismissed();
    }

    private void notifyDismissed() {
        for (IShowcaseListener listener : new ArrayList<>(listeners)) listener.onShowcaseDismissed(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The overlay takes every touch, so the app below cannot be used while it shows.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && dismissOnTouch) hide();
        return true;
    }

    // ---- layout and drawing ----

    /** Reads where the target is, relative to this view. Returns true when that changed. */
    private boolean updateTargetRect() {
        boolean had = hasTargetRect;
        int oldL = targetRect.left, oldT = targetRect.top, oldR = targetRect.right, oldB = targetRect.bottom;
        if (target == null || !target.isAttachedToWindow() || (target.getWidth() == 0 && target.getHeight() == 0)) {
            hasTargetRect = false;
        } else {
            int[] t = new int[2];
            int[] o = new int[2];
            target.getLocationInWindow(t);
            getLocationInWindow(o);
            int left = t[0] - o[0];
            int top = t[1] - o[1];
            targetRect.set(left, top, left + Math.round(target.getWidth() * target.getScaleX()),
                    top + Math.round(target.getHeight() * target.getScaleY()));
            hasTargetRect = true;
        }
        if (hasTargetRect) {
            if (circleShape) {
                int r = radius();
                holeRect.set(targetRect.centerX() - r, targetRect.centerY() - r, targetRect.centerX() + r, targetRect.centerY() + r);
            } else {
                holeRect.set(targetRect.left - shapePadding, targetRect.top - shapePadding, targetRect.right + shapePadding, targetRect.bottom + shapePadding);
            }
        }
        return had != hasTargetRect || (hasTargetRect && (oldL != targetRect.left || oldT != targetRect.top
                || oldR != targetRect.right || oldB != targetRect.bottom));
    }

    private int radius() {
        return Math.max(targetRect.width(), targetRect.height()) / 2 + shapePadding;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateTargetRect();
        int height = bottom - top;
        int insetTop = 0;
        int insetBottom = 0;
        if (Build.VERSION.SDK_INT >= 23) {
            WindowInsets insets = getRootWindowInsets();
            if (insets != null) {
                insetTop = insets.getSystemWindowInsetTop();
                insetBottom = insets.getSystemWindowInsetBottom();
            }
        }
        int topLimit = insetTop;
        int bottomLimit = height - insetBottom;
        int boxHeight = contentBox.getMeasuredHeight();
        int boxLeft = contentBox.getLeft();
        int boxTop;
        if (!hasTargetRect) {
            boxTop = topLimit + (bottomLimit - topLimit - boxHeight) / 2;
        } else {
            int below = bottomLimit - holeRect.bottom;
            int above = holeRect.top - topLimit;
            if (below >= boxHeight || below >= above) {
                boxTop = Math.min(Math.max(holeRect.bottom, topLimit), bottomLimit - boxHeight);
            } else {
                boxTop = Math.max(holeRect.top - boxHeight, topLimit);
            }
        }
        boxTop = Math.max(boxTop, 0);
        contentBox.layout(boxLeft, boxTop, boxLeft + contentBox.getMeasuredWidth(), boxTop + boxHeight);
        boxRect.set(contentBox.getLeft(), contentBox.getTop(), contentBox.getRight(), contentBox.getBottom());
        boxOverlapsHole = hasTargetRect && Rect.intersects(boxRect, holeRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateTargetRect();
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (hasTargetRect) {
            if (circleShape) {
                maskPath.addCircle(targetRect.exactCenterX(), targetRect.exactCenterY(), radius(), Path.Direction.CW);
            } else {
                maskPath.addRect(holeRect.left, holeRect.top, holeRect.right, holeRect.bottom, Path.Direction.CW);
            }
        }
        canvas.drawPath(maskPath, maskPaint);
        if (hasTargetRect) {
            if (circleShape) {
                canvas.drawCircle(targetRect.exactCenterX(), targetRect.exactCenterY(), radius(), outlinePaint);
            } else {
                canvas.drawRect(holeRect, outlinePaint);
            }
        }
        // Texts that lie over the uncovered target get the mask colour behind them, so they stay readable.
        if (boxOverlapsHole) canvas.drawRect(boxRect, maskPaint);
    }

    /** Builds a {@link MaterialShowcaseView}: its target, shape (1 rectangle, 2 circle) and delay. */
    public static class Builder {
        public final MaterialShowcaseView showcaseView;
        public int shape = 2;

        public Builder(Activity activity) {
            this.showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.setTarget(target);
            return this;
        }

        public Builder setDelay(int delayMillis) {
            showcaseView.setDelay(delayMillis);
            return this;
        }

        public MaterialShowcaseView build() {
            showcaseView.setCircleShape(shape != 1);
            return showcaseView;
        }
    }
}
