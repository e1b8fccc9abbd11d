/* Stand-in for MaterialStyledDialogs (com.github.javiersantos.materialstyleddialogs), which no registry here serves: a dialog with a coloured header bearing the icon, a title, a description and a positive button. */
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * A plain dialog window: a header band in the tint colour (default: the theme's colorPrimary) with the icon on a
 * white disc in its middle and an optional close button, then the title, the message and the positive button.
 * Pressing the button calls the listener with this dialog and {@link DialogAction#POSITIVE}, then dismisses the
 * dialog.
 */
public class MaterialStyledDialog extends MaterialDialog {
    private final Builder builder;

    public MaterialStyledDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(buildContent());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            int width = Math.min(Math.round(metrics.widthPixels * 0.9f), dp(400));
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View buildContent() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(dp(4));
        root.setBackground(card);
        root.setClipToOutline(true);

        int headerColour = builder.tint != 0 ? builder.tint : themePrimaryColour(context);
        FrameLayout header = new FrameLayout(context);
        GradientDrawable headerBackground = new GradientDrawable();
        headerBackground.setColor(headerColour);
        float r = dp(4);
        headerBackground.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        header.setBackground(headerBackground);
        if (builder.icon != null) {
            FrameLayout disc = new FrameLayout(context);
            GradientDrawable discBackground = new GradientDrawable();
            discBackground.setShape(GradientDrawable.OVAL);
            discBackground.setColor(Color.WHITE);
            disc.setBackground(discBackground);
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(builder.icon);
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            disc.addView(iconView, new FrameLayout.LayoutParams(dp(44), dp(44), Gravity.CENTER));
            header.addView(disc, new FrameLayout.LayoutParams(dp(72), dp(72), Gravity.CENTER));
        }
        if (builder.showCloseButton) {
            TextView close = new TextView(context);
            close.setText("\u00D7");
            close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            close.setTextColor(Color.WHITE);
            close.setPadding(dp(12), dp(4), dp(12), dp(4));
            close.setContentDescription("Close");
            close.setOnClickListener(v -> dismiss());
            header.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(builder.icon != null ? 120 : 48)));

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(dp(24), dp(20), dp(24), dp(8));
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(0xDE000000);
            body.addView(title);
        }
        if (!TextUtils.isEmpty(builder.message)) {
            TextView description = new TextView(context);
            description.setText(builder.message);
            description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            description.setTextColor(0x99000000);
            description.setPadding(0, TextUtils.isEmpty(builder.title) ? 0 : dp(8), 0, 0);
            body.addView(description);
        }
        root.addView(body);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(dp(8), dp(8), dp(8), dp(8));
        if (!TextUtils.isEmpty(builder.positiveText)) {
            TextView positive = new TextView(context);
            positive.setText(builder.positiveText);
            positive.setAllCaps(true);
            positive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            positive.setTypeface(Typeface.DEFAULT_BOLD);
            positive.setTextColor(headerColour);
            positive.setPadding(dp(16), dp(10), dp(16), dp(10));
            positive.setClickable(true);
            positive.setFocusable(true);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.listener != null) builder.listener.onClick(MaterialStyledDialog.this, DialogAction.POSITIVE);
                    dismiss();
                }
            });
            buttons.addView(positive);
        }
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private static int themePrimaryColour(Context context) {
        int[] attrs = new int[]{androidx.appcompat.R.attr.colorPrimary, android.R.attr.colorPrimary};
        TypedArray values = context.obtainStyledAttributes(attrs);
        try {
            for (int i = 0; i < attrs.length; i++) {
                if (values.hasValue(i)) return values.getColor(i, 0xFF3F51B5);
            }
            return 0xFF3F51B5;
        } finally {
            values.recycle();
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics()));
    }

    /** What the dialog shows; set the fields, then show it with {@code new MaterialStyledDialog(builder).show()}. */
    public static class Builder {
        /**
         * The library's Builder is filled through chained setters such as setTitle and
         * setDescription. This stub exposes plain public fields instead, read once when the dialog
         * is created.
         */
        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public Drawable icon;
        /** The colour of the header band and the button, as a colour value; 0 for the theme's colorPrimary. */
        public int tint;
        public boolean cancelable = true;
        /** A close button at the header's top right that only dismisses. */
        public boolean showCloseButton;
        /**
         * Only a positive button exists in this stub, whereas the library's Builder also offers
         * negative and neutral buttons.
         */
        public CharSequence positiveText;
        public SingleButtonCallback listener;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
