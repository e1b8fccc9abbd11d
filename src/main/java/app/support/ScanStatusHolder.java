/*
 * Bundles the map fragment, its status TextView and a Handler on the main looper, so tasks posted
 * through it run on the UI thread and may update the text.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import net.fenrolia.surveyapp.ui.MapFragment;

public final class ScanStatusHolder {
    public ScanStatusHolder(MapFragment fragment, TextView statusText) {
        this.fragment = fragment;
        this.statusText = statusText;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final Handler handler;
    public final MapFragment fragment;
    public final TextView statusText;
}
