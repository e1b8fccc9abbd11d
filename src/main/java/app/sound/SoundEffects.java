package app.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import androidx.preference.PreferenceManager;

import net.fenrolia.surveyapp.R;

/**
 * The app's sounds in one SoundPool: the discovery sound (a new network on the map), the intro
 * and the showcase sound (tutorial). They play only when the "sound_enabled" setting is on and
 * all of them have loaded.
 */
public final class SoundEffects {

    private static SoundEffects instance;

    public final SoundPool soundPool;
    public int soundId;
    public int introSound;
    public int showcaseSound;
    public boolean enabled;
    public boolean loaded;
    private final Context context;
    private int pending;

    private SoundEffects(Context context) {
        this.context = context.getApplicationContext();
        soundPool = new SoundPool.Builder().setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
                .build();
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            synchronized (this) {
                if (status == 0 && --pending == 0) {
                    loaded = true;
                }
            }
        });
    }

    /** The one instance, with enabled read afresh from the settings. */
    public static synchronized SoundEffects getInstance(Context context) {
        if (instance == null) {
            instance = new SoundEffects(context);
        }
        instance.enabled = PreferenceManager.getDefaultSharedPreferences(instance.context).getBoolean("sound_enabled", true);
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Loads the sounds once; loaded turns true when the last one is ready. */
    public synchronized void load() {
        if (pending > 0 || loaded) {
            return;
        }
        pending = 3;
        soundId = soundPool.load(context, R.raw.discovery, 1);
        introSound = soundPool.load(context, R.raw.intro, 1);
        showcaseSound = soundPool.load(context, R.raw.tabselect, 1);
    }
}
