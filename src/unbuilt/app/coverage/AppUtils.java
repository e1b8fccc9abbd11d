/*
 * Static helpers for drawables, up navigation, work-type integer codes, vector path data, theme
 * attributes, colors, files and a serialized URI list, plus five abstract hooks for subclasses.
 * Shared state lives in static fields: the reflected getLayoutDirection and setLayoutDirection
 * methods with their checked flags, filled on first use below API 23, and a lazily created
 * PermissionCallback. parsePathData splits a path string into PathNode commands and uses getFloats
 * for each command's numbers, and createPathFromData passes those nodes to PathNode.toPath;
 * canMorph and deepCopyPathNodes work on the same node arrays. Most drawable helpers defer to
 * version-specific classes on newer APIs and fall back to Tintable or wrapper drawables before
 * that.
 */
package app.coverage;

import app.collections.ArrayUtils;
import app.collections.ChunkingBlock;
import app.collections.CollectionUtils;
import app.collections.EmptyIterator;
import app.collections.IterableUtils;

import app.helpers.KotlinHelpers;

import app.prefs.PreferencesProvider;

import app.runtime.NullChecks;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.StrictMode;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.SortComparator;
import androidx.customview.widget.PermissionHelper;

import com.afollestad.materialdialogs.R$attr;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.LazyStringArrayList;

import app.appcompat.AlertBuilder;
import app.appcompat.AlertController;
import app.appcompat.AlertDialogBase;
import app.appcompat.BaseActivity;

import app.storage.DefaultValue;
import app.storage.PostHog;
import app.storage.PostHogBuilder;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.RandomAccess;
import java.util.Set;
import java.util.Vector;

import net.fenrolia.surveyapp.R$style;
import net.fenrolia.surveyapp.ui.MainActivity;

import app.message.BundleBuilder;
import app.message.Item;
import app.message.ItemBuilder;
import app.message.Bundle2;

import app.compat.ContextPermissions;

import app.init.ChainedIterator;

import app.work.UriEntry;
import app.work.UriList;

import app.core.PermissionCallback;

import app.strings.StringUtils;

import app.enums.Logger;

import sensors.ListenerSet;

import app.model.ModelAdapter;

import app.drawable.CompatWrapperDrawable;
import app.drawable.DrawableKitKat;
import app.drawable.DrawableLollipop;
import app.drawable.DrawableMarshmallow;
import app.drawable.LollipopWrapperDrawable;
import app.drawable.Tintable;
import app.drawable.WrapperDrawable;

import app.support.AppSettingsLauncher;
import app.support.ButtonClickListener;
import app.support.ModalWindowException;
import app.support.ResultFormatException;

import app.discovery.DatabaseHolder;
import app.discovery.HostEntry;
import app.discovery.HostInfo;
import app.discovery.HostLookup;
import app.discovery.ListenerAdapter;

import app.concurrent.EdgeInfo;
import app.concurrent.GsmCell;
import app.concurrent.PermissionResultListener;

import app.text.TextGravity;

import app.logging.AppGlobals;
import app.logging.AppState;

import app.format.ConditionUtils;

import app.actions.BooleanAction;

import app.lookup.LookupTask;

import app.threads.ScanWorker;

import app.navigation.ParentIntents;

import app.support.PathNode;
import app.support.ResolverUtils;

import app.ranges.IntRangeIterator;
import app.ranges.IntSpan;

import app.sets.SmallArraySet;

public abstract class AppUtils {
    /**
     * Reflected Drawable.getLayoutDirection for APIs below 23; null when it was not found or after
     * a call to it failed.
     */
    public static Method getLayoutDirectionMethod;
    /**
     * Set after the first lookup whether or not the method was found, so later calls skip the
     * search even when it failed.
     */
    public static boolean getLayoutDirectionChecked;
    /**
     * Same caching pair for setLayoutDirection(int).
     */
    public static Method setLayoutDirectionMethod;
    public static boolean setLayoutDirectionChecked;

    /**
     * From API 23 the public call is used. Before that the hidden method is looked up once; if
     * invoking it throws, the cached method is cleared and this and every later call return 0,
     * since the checked flag stays set.
     */
    public static int getLayoutDirection(Drawable drawable) {
        if(Build.VERSION.SDK_INT >= 23) {
            return DrawableMarshmallow.getLayoutDirection(drawable);
        }
        if(!AppUtils.getLayoutDirectionChecked) {
            try {
                Method method = Drawable.class.getDeclaredMethod("getLayoutDirection");
                AppUtils.getLayoutDirectionMethod = method;
                method.setAccessible(true);
            }
            catch(NoSuchMethodException unused_ex) {
            }
            AppUtils.getLayoutDirectionChecked = true;
        }
        Method method = AppUtils.getLayoutDirectionMethod;
        if(method != null) {
            try {
                return (int)(((Integer)method.invoke(drawable)));
            }
            catch(Exception unused_ex) {
                AppUtils.getLayoutDirectionMethod = null;
            }
        }
        return 0;
    }

    /**
     * Same scheme as getLayoutDirection: true only when the reflected call succeeded, and below
     * API 23 false for every call after the first failure.
     */
    public static boolean setDrawableLayoutDirection(Drawable drawable, int layoutDirection) {
        if(Build.VERSION.SDK_INT >= 23) {
            return DrawableMarshmallow.setLayoutDirection(drawable, layoutDirection);
        }
        if(!AppUtils.setLayoutDirectionChecked) {
            try {
                Method method = Drawable.class.getDeclaredMethod("setLayoutDirection", Integer.TYPE);
                AppUtils.setLayoutDirectionMethod = method;
                method.setAccessible(true);
            }
            catch(NoSuchMethodException unused_ex) {
            }
            AppUtils.setLayoutDirectionChecked = true;
        }
        Method method = AppUtils.setLayoutDirectionMethod;
        if(method != null) {
            try {
                method.invoke(drawable, layoutDirection);
                return true;
            }
            catch(Exception unused_ex) {
                AppUtils.setLayoutDirectionMethod = null;
            }
        }
        return false;
    }

    /**
     * Tries ParentIntents first, then the parent named in the manifest. A failed lookup of the
     * activity itself becomes IllegalArgumentException, while a failed lookup of the parent yields
     * null.
     */
    public static Intent getNavigateUpIntent(BaseActivity activity) {
        Intent intent = ParentIntents.getParentActivityIntent(activity);
        if(intent != null) {
            return intent;
        }
        String parentName;
        try {
            parentName = AppUtils.getParentActivityName(activity, activity.getComponentName());
        }
        catch(PackageManager.NameNotFoundException nameNotFoundException) {
            throw new IllegalArgumentException(nameNotFoundException);
        }
        if(parentName == null) {
            return null;
        }
        // ComponentName(Context, String) takes the package from the activity, so the parent is
        // looked up in the activity's own package.
        ComponentName componentName = new ComponentName(activity, parentName);
        try {
            // A parent with no parent of its own gets Intent.makeMainActivity; otherwise the
            // result is a plain intent aimed at that component.
            return AppUtils.getParentActivityName(activity, componentName) == null ? Intent.makeMainActivity(componentName) : new Intent().setComponent(componentName);
        }
        catch(PackageManager.NameNotFoundException unused_ex) {
            return null;
        }
    }

    /**
     * Like getNavigateUpIntent but for any component: the parent is resolved in the given
     * component's package and NameNotFoundException reaches the caller.
     */
    public static Intent getParentIntent(BaseActivity activity, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentName = AppUtils.getParentActivityName(activity, componentName);
        if(parentName == null) {
            return null;
        }
        ComponentName parentComponent = new ComponentName(componentName.getPackageName(), parentName);
        return AppUtils.getParentActivityName(activity, parentComponent) == null ? Intent.makeMainActivity(parentComponent) : new Intent().setComponent(parentComponent);
    }

    /**
     * The flag value differs by SDK level: one below 24, another from 24 and a third from 29. The
     * parentActivityName attribute wins; otherwise the android.support.PARENT_ACTIVITY meta-data
     * string is used.
     */
    public static String getParentActivityName(Activity activity, ComponentName componentName) throws PackageManager.NameNotFoundException {
        int flags = 640;
        if(Build.VERSION.SDK_INT >= 29) {
            flags = 269222528;
        }
        else if(Build.VERSION.SDK_INT >= 24) {
            flags = 787072;
        }
        ActivityInfo activityInfo = activity.getPackageManager().getActivityInfo(componentName, flags);
        String parentName = activityInfo.parentActivityName;
        if(parentName != null) {
            return parentName;
        }
        Bundle metaData = activityInfo.metaData;
        if(metaData == null) {
            return null;
        }
        String metaParent = metaData.getString("android.support.PARENT_ACTIVITY");
        if(metaParent == null) {
            return null;
        }
        // 46 is '.', so a relative name such as ".ui.Settings" is prefixed with the app's package
        // name, while a full class name is returned as written.
        return metaParent.charAt(0) == 46 ? activity.getPackageName() + metaParent : metaParent;
    }

    /**
     * Created lazily by getDefaultInstance; volatile so other threads see the reference once it is
     * written.
     */
    public static volatile PermissionCallback defaultInstance;

    /**
     * Later calls return the instance already stored.
     */
    public static PermissionCallback getDefaultInstance() {
        if(AppUtils.defaultInstance == null) {
            AppUtils.defaultInstance = new PermissionCallback();
        }
        return AppUtils.defaultInstance;
    }

    /**
     * Tries names .font<pid>-<tid>-0 to -99 in the cache directory and returns the first file
     * createNewFile actually created, e.g. .font4120-4133-0. Returns null when there is no cache
     * directory or all 100 attempts exist or fail.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if(cacheDir == null) {
            return null;
        }
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for(int attempt = 0; attempt < 100; ++attempt) {
            File file = new File(cacheDir, prefix + attempt);
            try {
                if(file.createNewFile()) {
                    return file;
                }
            }
            catch(IOException unused_ex) {
            }
        }
        return null;
    }

    /**
     * Codes 0 to 4 map to 1 to 5, each shifted up by one, and 5 maps to 6 only from API 30. Any
     * other value, or 5 below API 30, throws IllegalArgumentException with a message built by
     * ConditionUtils.concat.
     */
    public static int toNetworkType(int type) {
        if(type != 0) {
            if(type != 1) {
                if(type != 2) {
                    if(type != 3) {
                        if(type != 4) {
                            if(Build.VERSION.SDK_INT < 30 || type != 5) {
                                throw new IllegalArgumentException(ConditionUtils.concat(type, "Could not convert ", " to NetworkType"));
                            }
                            type = 6;
                        }
                        else {
                            type = 5;
                        }
                    }
                    else {
                        type = 4;
                    }
                }
                else {
                    type = 3;
                }
            }
            else {
                type = 2;
            }
        }
        else {
            type = 1;
        }
        return type;
    }

    /**
     * Codes 0 to 5 become 1 to 6, e.g. 3 gives 4; anything else throws IllegalArgumentException.
     */
    public static int toWorkState(int state) {
        if(state != 0) {
            if(state != 1) {
                if(state != 2) {
                    if(state != 3) {
                        if(state != 4) {
                            if(state != 5) {
                                throw new IllegalArgumentException(ConditionUtils.concat(state, "Could not convert ", " to State"));
                            }
                            state = 6;
                        }
                        else {
                            state = 5;
                        }
                    }
                    else {
                        state = 4;
                    }
                }
                else {
                    state = 3;
                }
            }
            else {
                state = 2;
            }
        }
        else {
            state = 1;
        }
        return state;
    }

    /**
     * 0 gives 1 and 1 gives 2; every other value throws IllegalArgumentException.
     */
    public static int toOutOfQuotaPolicy(int policy) {
        if(policy != 0) {
            if(policy != 1) {
                throw new IllegalArgumentException(ConditionUtils.concat(policy, "Could not convert ", " to OutOfQuotaPolicy"));
            }
            policy = 2;
        }
        else {
            policy = 1;
        }
        return policy;
    }

    /**
     * Same mapping as toOutOfQuotaPolicy, with its own error message.
     */
    public static int toBackoffPolicy(int policy) {
        if(policy != 0) {
            if(policy != 1) {
                throw new IllegalArgumentException(ConditionUtils.concat(policy, "Could not convert ", " to BackoffPolicy"));
            }
            policy = 2;
        }
        else {
            policy = 1;
        }
        return policy;
    }

    /**
     * When one list is null the other is returned itself, not copied, and null comes back when
     * both are. Otherwise both go into a SmallArraySet sized for their combined length, and a new
     * ArrayList is built from that set in its iteration order.
     */
    public static List mergeLists(ArrayList first, ArrayList second) {
        if(first == null) {
            return second;
        }
        if(second == null) {
            return first;
        }
        int capacity = first.size() + second.size();
        SmallArraySet arraySet = new SmallArraySet(capacity);
        arraySet.addAll(first);
        arraySet.addAll(second);
        return new ArrayList(arraySet);
    }

    /**
     * Arrays can morph only when neither is null, their lengths match and, index by index, node
     * types and parameter counts agree; the parameter values may differ.
     */
    public static boolean canMorph(PathNode[] from, PathNode[] to) {
        if(from != null && to != null) {
            if(from.length != to.length) {
                return false;
            }
            for(int index = 0; index < from.length; ++index) {
                if(from[index].type != to[index].type || from[index].params.length != to[index].params.length) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The raw resource stream is closed in every case, including when copying throws.
     */
    public static boolean copyRawResource(File file, Resources resources, int resourceId) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resourceId);
            return AppUtils.copyStreamToFile(inputStream, file);
        }
        finally {
            AppUtils.closeQuietly(inputStream);
        }
    }

    /**
     * StrictMode is relaxed for disk writes on this thread and restored in finally. The file is
     * truncated and written in 1 KB chunks until read returns -1; an IOException returns false and
     * can leave the bytes written so far. The input stream stays open for the caller to close.
     */
    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while(true) {
                int read = inputStream.read(buffer);
                if(read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            return true;
        }
        catch(IOException iOException) {
            iOException.getMessage();
            return false;
        }
        finally {
            AppUtils.closeQuietly(outputStream);
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    /**
     * Logger.ordinal picks the case, and ordinals 0 to 5 are returned unchanged. Any other ordinal
     * throws, naming the state from the raw code 1 to 6, or "null" for other codes.
     */
    public static int toJavaWorkState(int state) {
        switch(Logger.ordinal(state)) {
            case 0: {
                return 0;
            }
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                String stateName;
                switch(state) {
                    case 1: {
                        stateName = "ENQUEUED";
                        break;
                    }
                    case 2: {
                        stateName = "RUNNING";
                        break;
                    }
                    case 3: {
                        stateName = "SUCCEEDED";
                        break;
                    }
                    case 4: {
                        stateName = "FAILED";
                        break;
                    }
                    case 5: {
                        stateName = "BLOCKED";
                        break;
                    }
                    case 6: {
                        stateName = "CANCELLED";
                        break;
                    }
                    default: {
                        stateName = "null";
                        break;
                    }
                }
                throw new IllegalArgumentException("Could not convert " + stateName + " to int");
            }
        }
    }

    /**
     * Examples: clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0.
     */
    public static int clamp(int value, int min, int max) {
        if(value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    /**
     * Copies the first min(newLength, source.length) values, and a longer result is padded with
     * zeros, e.g. [1, 2, 3] with 5 gives [1, 2, 3, 0, 0]; a negative length throws
     * IllegalArgumentException.
     */
    public static float[] copyFloatArray(float[] source, int newLength) {
        if(newLength < 0) {
            throw new IllegalArgumentException();
        }
        int sourceLength = source.length;
        if(sourceLength < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        float[] copy = new float[newLength];
        System.arraycopy(source, 0, copy, 0, Math.min(newLength, sourceLength));
        return copy;
    }

    // Splits path data at command letters; 'e' and 'E' belong to number exponents.
    public static PathNode[] parsePathData(String pathData) {
        if(pathData == null) {
            return null;
        }
        // end starts at 1 so the command letter at index 0 is not taken as a boundary.
        int end = 1;
        int start = 0;
        ArrayList nodes = new ArrayList();
        while(end < pathData.length()) {
            while(end < pathData.length()) {
                char c = pathData.charAt(end);
                // (c - 90) * (c - 65) <= 0 holds exactly for 'A' to 'Z', and the second product
                // for 'a' to 'z'.
                if(((c - 90) * (c - 65) <= 0 || (c - 122) * (c - 97) <= 0) && c != 0x65 && c != 69) {
                    break;
                }
                ++end;
            }
            String segment = pathData.substring(start, end).trim();
            if(segment.length() > 0) {
                // 0x7A and 90 are 'z' and 'Z', the close-path command, which takes no numbers.
                float[] params = segment.charAt(0) == 0x7A || segment.charAt(0) == 90 ? new float[0] : AppUtils.getFloats(segment);
                nodes.add(new PathNode(segment.charAt(0), params));
            }
            // The next segment starts at the letter just found, and scanning resumes one character
            // past it.
            start = end++;
        }
        // Handles a command letter at the very end. For "M1 2L3 4z", segments "M1 2" and "L3 4"
        // are cut at 'L' and 'z', the loop exits with start 8 and end 9, and this adds the 'z'
        // node with no values.
        if(end - start == 1 && start < pathData.length()) {
            nodes.add(new PathNode(pathData.charAt(start), new float[0]));
        }
        return (PathNode[])nodes.toArray(new PathNode[nodes.size()]);
    }

    /**
     * Reads numbers after the command letter at index 0. A number ends at a space or comma, which
     * are skipped, or just before a minus sign not following an exponent or a second dot, which
     * start the next number. Example: "l-1.5-2.5.5" gives -1.5, -2.5 and 0.5, while in "l1e-5" the
     * minus stays inside 1e-5.
     */
    private static float[] getFloats(String segment) {
        float[] result;
        int count = 0;
        try {
            // Every number uses at least one character after index 0, so count stays below the
            // segment length; the copy at the end trims the array to count.
            float[] values = new float[segment.length()];
            int start = 1;
            int length = segment.length();
            while(start < length) {
                int end = start;
                boolean afterExponent = false;
                boolean endOfNumber = false;
                boolean seenDot = false;
                boolean startsNextNumber = false;
                for(; end < segment.length(); ++end) {
                    char c = segment.charAt(end);
                    // 32, 44, 45, 46, 69 and 0x65 are space, comma, '-', '.', 'E' and 'e'.
                    switch(c) {
                        case 32: {
                            afterExponent = false;
                            endOfNumber = true;
                            break;
                        }
                        case 69:
                        case 0x65: {
                            afterExponent = true;
                            break;
                        }
                        case 44: {
                            afterExponent = false;
                            endOfNumber = true;
                            break;
                        }
                        case 45: {
                            // A minus sign not following an exponent starts a new number.
                            if(end != start && !afterExponent) {
                                endOfNumber = true;
                                startsNextNumber = true;
                            }
                            afterExponent = false;
                            break;
                        }
                        case 46: {
                            // A second dot starts a new number.
                            if(!seenDot) {
                                seenDot = true;
                            }
                            else {
                                endOfNumber = true;
                                startsNextNumber = true;
                            }
                            afterExponent = false;
                            break;
                        }
                        default: {
                            afterExponent = false;
                        }
                    }
                    if(endOfNumber) {
                        break;
                    }
                }
                // An empty run, such as between a comma and a following space, adds no value.
                if(start < end) {
                    values[count] = Float.parseFloat(segment.substring(start, end));
                    ++count;
                }
                // A separator is skipped with end + 1, but a '-' or '.' that ended a number
                // belongs to the next one, so scanning restarts on it.
                if(startsNextNumber) {
                    start = end;
                }
                else {
                    start = end + 1;
                }
            }
            result = AppUtils.copyFloatArray(values, count);
        }
        catch(NumberFormatException numberFormatException) {
            // The message carries the whole segment so the command that failed to parse can be
            // seen.
            throw new RuntimeException("error in parsing \"" + segment + "\"", numberFormatException);
        }
        return result;
    }

    /**
     * Returns null for null data. Errors from PathNode.toPath are rethrown with the whole path
     * string, while errors from getFloats leave parsePathData already wrapped with their segment.
     */
    public static Path createPathFromData(String pathData) {
        Path path = new Path();
        PathNode[] nodes = AppUtils.parsePathData(pathData);
        if(nodes != null) {
            try {
                PathNode.toPath(nodes, path);
            }
            catch(RuntimeException runtimeException) {
                throw new RuntimeException("Error in parsing " + pathData, runtimeException);
            }
            return path;
        }
        return null;
    }

    /**
     * Each node goes through the PathNode copy constructor, so the result holds new node objects
     * rather than the originals.
     */
    public static PathNode[] deepCopyPathNodes(PathNode[] nodes) {
        if(nodes == null) {
            return null;
        }
        PathNode[] copy = new PathNode[nodes.length];
        for(int index = 0; index < nodes.length; ++index) {
            copy[index] = new PathNode(nodes[index]);
        }
        return copy;
    }

    /**
     * From API 21 the platform tint is used; before that only Tintable drawables take the tint and
     * others are left unchanged.
     */
    public static void setDrawableTintList(Drawable drawable, ColorStateList tintList) {
        if(Build.VERSION.SDK_INT >= 21) {
            DrawableLollipop.setTintList(drawable, tintList);
            return;
        }
        if(drawable instanceof Tintable) {
            ((Tintable)drawable).setTintList(tintList);
        }
    }

    /**
     * Same version split as setDrawableTintList, for a single tint color.
     */
    public static void setDrawableTint(Drawable drawable, int tint) {
        if(Build.VERSION.SDK_INT >= 21) {
            DrawableLollipop.setTint(drawable, tint);
            return;
        }
        if(drawable instanceof Tintable) {
            ((Tintable)drawable).setTint(tint);
        }
    }

    /**
     * Same version split as setDrawableTintList, for the tint blend mode.
     */
    public static void setDrawableTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        if(Build.VERSION.SDK_INT >= 21) {
            DrawableLollipop.setTintMode(drawable, tintMode);
            return;
        }
        if(drawable instanceof Tintable) {
            ((Tintable)drawable).setTintMode(tintMode);
        }
    }

    /**
     * Does nothing below API 21.
     */
    public static void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
        if(Build.VERSION.SDK_INT >= 21) {
            DrawableLollipop.setHotspotBounds(drawable, left, top, right, bottom);
        }
    }

    /**
     * From API 23 the drawable is returned as is. Below that, a drawable that is already Tintable
     * is returned as is and any other is wrapped in the wrapper for its API range.
     */
    public static Drawable wrapDrawableForTint(Drawable drawable) {
        int sdk = Build.VERSION.SDK_INT;
        if(sdk >= 23) {
            return drawable;
        }
        if(sdk >= 21) {
            return drawable instanceof Tintable ? drawable : new LollipopWrapperDrawable(drawable);
        }
        return drawable instanceof Tintable ? drawable : new CompatWrapperDrawable(drawable);
    }

    /**
     * Only on API 21 and 22 does it descend: after clearing its own filter it recurses into an
     * InsetDrawable's inner drawable, a wrapper's wrapped drawable, or each non-null child of a
     * DrawableContainer.
     */
    public static void clearColorFilterRecursive(Drawable drawable) {
        if(Build.VERSION.SDK_INT >= 23) {
            drawable.clearColorFilter();
            return;
        }
        if(Build.VERSION.SDK_INT < 21) {
            drawable.clearColorFilter();
            return;
        }
        drawable.clearColorFilter();
        if(drawable instanceof InsetDrawable) {
            Drawable inner = DrawableKitKat.getInsetDrawable(((InsetDrawable)drawable));
            AppUtils.clearColorFilterRecursive(inner);
            return;
        }
        if(drawable instanceof WrapperDrawable) {
            Drawable wrapped = ((CompatWrapperDrawable)(WrapperDrawable)drawable).drawable;
            AppUtils.clearColorFilterRecursive(wrapped);
            return;
        }
        if(drawable instanceof DrawableContainer) {
            DrawableContainer.DrawableContainerState containerState = (DrawableContainer.DrawableContainerState)((DrawableContainer)drawable).getConstantState();
            if(containerState != null) {
                int childCount = containerState.getChildCount();
                for(int index = 0; index < childCount; ++index) {
                    Drawable child = DrawableKitKat.getChild(containerState, index);
                    if(child != null) {
                        AppUtils.clearColorFilterRecursive(child);
                    }
                }
            }
        }
    }

    /**
     * Builds three state entries: the first two get the theme's colorControlNormal, and the empty
     * last set matches every other state with the given color, because ColorStateList uses the
     * first entry that matches.
     */
    public static void tintEditTextCursor(EditText editText, int color) {
        int[] colors = new int[3];
        Context context = editText.getContext();
        colors[0] = AppUtils.getThemeColor(context, R$attr.colorControlNormal, 0);
        colors[1] = AppUtils.getThemeColor(context, R$attr.colorControlNormal, 0);
        colors[2] = color;
        ColorStateList colorStateList = new ColorStateList(new int[][]{{-16842910}, {-16842919, -16842908}, new int[0]}, colors);
        // AppCompatEditText takes a support tint on any API; a plain EditText is tinted only from
        // API 21.
        if(editText instanceof AppCompatEditText) {
            ((AppCompatEditText)editText).setSupportBackgroundTintList(colorStateList);
        }
        else if(Build.VERSION.SDK_INT >= 21) {
            editText.setBackgroundTintList(colorStateList);
        }
        // The cursor drawable is only reachable through TextView's private fields.
        try {
            Field cursorResField = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorResField.setAccessible(true);
            int cursorRes = cursorResField.getInt(editText);
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);
            Field cursorDrawableField = editor.getClass().getDeclaredField("mCursorDrawable");
            cursorDrawableField.setAccessible(true);
            // Two drawables are stored, both from the same resource and both tinted with SRC_IN so
            // the cursor shape takes the color.
            Drawable[] drawables = new Drawable[2];
            drawables[0] = ContextPermissions.getDrawable(editText.getContext(), cursorRes);
            drawables[1] = ContextPermissions.getDrawable(editText.getContext(), cursorRes);
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            cursorDrawableField.set(editor, drawables);
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A value type from 28 to 31 is a color integer, so a state list is built from it by
     * createTextColorStateList; other types go through getColorStateList, with fallback when that
     * is null. The TypedArray is recycled in finally on every path.
     */
    public static ColorStateList resolveColorStateList(MainActivity activity, int attr, ColorStateList fallback) {
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            TypedValue typedValue = typedArray.peekValue(0);
            if(typedValue == null) {
                return fallback;
            }
            if(typedValue.type >= 28 && typedValue.type <= 0x1F) {
                return AppUtils.createTextColorStateList(activity, typedValue.data);
            }
            ColorStateList colorStateList = typedArray.getColorStateList(0);
            return colorStateList != null ? colorStateList : fallback;
        }
        finally {
            typedArray.recycle();
        }
    }

    public static boolean getThemeBoolean(MainActivity activity, int attr, boolean fallback) {
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getBoolean(0, fallback);
        }
        finally {
            typedArray.recycle();
        }
    }

    /**
     * Reads one attribute from the context's theme and returns fallback when it is absent; the
     * TypedArray is recycled in finally even though the value is returned inside try.
     */
    public static int getThemeColor(Context context, int attr, int fallback) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getColor(0, fallback);
        }
        finally {
            typedArray.recycle();
        }
    }

    /**
     * TypedArray.getDrawable returns null when the attribute is not defined.
     */
    public static Drawable getThemeDrawable(Context context, int attr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getDrawable(0);
        }
        finally {
            typedArray.recycle();
        }
    }

    /**
     * The fallback becomes the raw default 1 or 2 for ordinals 1 and 2, else 0; the value read
     * then maps 1 to CENTER, 2 to END and anything else to START.
     */
    public static TextGravity getThemeGravity(MainActivity activity, int attr, TextGravity fallback) {
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            int ordinal = fallback.ordinal();
            int value = typedArray.getInt(0, ordinal != 1 ? (ordinal != 2 ? 0 : 2) : 1);
            if(value != 1) {
                if(value != 2) {
                    return TextGravity.START;
                }
                return TextGravity.END;
            }
            return TextGravity.CENTER;
        }
        finally {
            typedArray.recycle();
        }
    }

    /**
     * Does nothing below API 21.
     */
    public static void setDrawableHotspot(Drawable drawable, float x, float y) {
        if(Build.VERSION.SDK_INT >= 21) {
            DrawableLollipop.setHotspot(drawable, x, y);
        }
    }

    /**
     * Scales only the alpha channel with rounding, e.g. alpha 200 with factor 0.5 gives 100; red,
     * green and blue stay the same.
     */
    public static int withAlpha(int color, float alphaFactor) {
        int alpha = Math.round(((float)Color.alpha(color)) * alphaFactor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    // Dark when the perceived luminance is at most one half.
    public static boolean isColorDark(int color) {
        double red = Color.red(color);
        double green = Color.green(color);
        double blue = Color.blue(color);
        // Weights 0.299, 0.587 and 0.114 give the luminance: pure red gives 1 - 0.299 = 0.701 and
        // counts as dark, while white gives 0 and counts as light.
        return 1.0 - (blue * 0.114 + (green * 0.587 + red * 0.299)) / 255.0 >= 0.5;
    }

    /**
     * Color 0 is replaced by the theme color for attribute 0x1010036. The first state set gets the
     * color at 40 % alpha, e.g. alpha 255 becomes 102, and the empty set covers every other state
     * with the full color.
     */
    public static ColorStateList createTextColorStateList(MainActivity activity, int color) {
        int primaryColor = AppUtils.getThemeColor(activity, 0x1010036, 0);
        if(color == 0) {
            color = primaryColor;
        }
        return new ColorStateList(new int[][]{{-16842910}, new int[0]}, new int[]{AppUtils.withAlpha(color, 0.4f), color});
    }

    /**
     * Both the descriptor and the stream are closed on return, but a mapping made by
     * FileChannel.map stays valid after its channel closes. A null descriptor or any IOException
     * gives null.
     */
    public static MappedByteBuffer mapFileToBuffer(Context context, Uri uri) {
        try(ParcelFileDescriptor fileDescriptor = ResolverUtils.openFileDescriptor(context.getContentResolver(), uri, "r", null)) {
            if(fileDescriptor == null) {
                return null;
            }
            try(FileInputStream fileInputStream = new FileInputStream(fileDescriptor.getFileDescriptor())) {
                FileChannel fileChannel = fileInputStream.getChannel();
                return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, fileChannel.size());
            }
        }
        catch(IOException unused_ex) {
            return null;
        }
    }

    /**
     * Expects an int count, then for each entry a UTF string parsed as a Uri and a boolean flag.
     * Null input gives an empty list, a count of zero or less reads nothing, and an IOException
     * stops reading and returns the entries read so far.
     */
    public static UriList deserializeUriList(byte[] bytes) {
        UriList uriList = new UriList();
        if(bytes == null) {
            return uriList;
        }
        ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
        ObjectInputStream objectStream = null;
        try {
            objectStream = new ObjectInputStream(byteStream);
            for(int remaining = objectStream.readInt(); remaining > 0; --remaining) {
                Uri uri = Uri.parse(objectStream.readUTF());
                boolean flag = objectStream.readBoolean();
                uriList.entries.add(new UriEntry(uri, flag));
            }
        }
        catch(IOException iOException) {
            iOException.printStackTrace();
        }
        finally {
            // Both streams are closed in finally, each in its own try so a failing close does not
            // skip the other.
            if(objectStream != null) {
                try {
                    objectStream.close();
                }
                catch(IOException iOException) {
                    iOException.printStackTrace();
                }
            }
            try {
                byteStream.close();
            }
            catch(IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return uriList;
    }

    /**
     * Abstract hooks whose behaviour each subclass defines; none of the static helpers in this
     * class call them.
     */
    public abstract boolean canMergeEdge(PermissionResultListener owner, EdgeInfo expected, EdgeInfo replacement);

    public abstract boolean isCompatible(PermissionResultListener owner, GsmCell expected, GsmCell replacement);

    public abstract boolean isEquivalent(PermissionResultListener owner, Object expected, Object replacement);

    public abstract void onNodeAdded(GsmCell node, GsmCell next);

    public abstract void onThreadBound(GsmCell node, Thread thread);

}
