/*
 * Gives the scan-success cue. The setters only record choices; updatePrefs must run after them to
 * create or release the tone generator. playBeepSoundAndVibrate then beeps only if a generator
 * exists, and vibrates if vibrate is set. close releases the generator, which is the shared state
 * that the synchronized methods guard.
 */
package com.ixrotro.smell.ui.zxing;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * 扫描成功时的提示音与震动
 */
final class BeepManager {

    private static final long VIBRATE_DURATION = 200L;

    private final Activity activity;
    private ToneGenerator toneGenerator;
    private boolean playBeep;
    private boolean vibrate;

    BeepManager(Activity activity) {
        this.activity = activity;
    }

    void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /**
     * 按设置准备提示音（静音模式下不响）
     */
    synchronized void updatePrefs() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The beep is kept only when it is enabled and the ringer is in normal mode; silent or
        // vibrate mode releases any existing generator through close.
        boolean canBeep = playBeep && audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        if (canBeep && toneGenerator == null) {
            // Points the volume keys at the music stream, the same stream the tone is played on.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        } else if (!canBeep) {
            close();
        }
    }

    synchronized void playBeepSoundAndVibrate() {
        if (toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            // Clearing the field lets a later updatePrefs build a new generator.
            toneGenerator = null;
        }
    }
}
