/*
 * Static helpers that read Parcelable extras from an Intent through the class-typed getters. Each
 * one passes the intent, extra name and expected class straight through and returns whatever the
 * platform getter returns.
 */
package app.compat;

import android.content.Intent;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public abstract class IntentExtrasCompat {

    @DoNotInline
    public static <T> T[] getParcelableArray(@NonNull Intent intent, @Nullable String name, @NonNull Class<T> cls) {
        return intent.getParcelableArrayExtra(name, cls);
    }

    @DoNotInline
    public static <T> ArrayList<T> getParcelableArrayList(@NonNull Intent intent, @Nullable String name, @NonNull Class<? extends T> cls) {
        return intent.getParcelableArrayListExtra(name, cls);
    }

    @DoNotInline
    public static <T> T getParcelable(@NonNull Intent intent, @Nullable String name, @NonNull Class<T> cls) {
        return intent.getParcelableExtra(name, cls);
    }
}
