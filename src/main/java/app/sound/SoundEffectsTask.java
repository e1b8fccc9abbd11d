package app.sound;

import android.os.AsyncTask;

/** Loads the sound effects off the main thread. */
public final class SoundEffectsTask extends AsyncTask<Void, Void, Void> {

    private final SoundEffects effects;

    public SoundEffectsTask(SoundEffects effects) {
        this.effects = effects;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        effects.load();
        return null;
    }
}
