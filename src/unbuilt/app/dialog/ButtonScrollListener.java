/*
 * On each RecyclerView scroll, checks whether any entry of layout.f is non-null and not GONE. It
 * passes that flag, the group and shouldAnimate to MDRootLayout.a, then invalidates the layout so
 * it redraws.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.MDRootLayout;

import java.util.Arrays;

public final class ButtonScrollListener extends RecyclerView.OnScrollListener {
    public final boolean shouldAnimate;
    public final MDRootLayout layout;
    public final ViewGroup group;

    public ButtonScrollListener(MDRootLayout layout, ViewGroup group, boolean shouldAnimate) {
        super();
        this.layout = layout;
        this.group = group;
        this.shouldAnimate = shouldAnimate;
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        MDRootLayout layout = this.layout;
        // An empty or all-null array gives false.
        boolean visible = Arrays.stream(layout.f)
                .anyMatch(v -> v != null && v.getVisibility() != View.GONE);
        MDRootLayout.a(layout, this.group, this.shouldAnimate, visible);
        layout.invalidate();
    }
}
