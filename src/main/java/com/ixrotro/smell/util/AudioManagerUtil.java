/*
 * Wraps the system AudioManager for the media stream. It reads the volume, mutes while remembering
 * the previous level, restores that level, and reports media volume changes to a single listener
 * through a broadcast receiver. The receiver is registered on the first setOnVolumeListener call
 * and stays registered until unregisterReceiver. Unregistering uses the context saved at
 * registration, so a later setContext does not affect it. MuteOn and MuteOff share the
 * lastMusicVolume and muted fields.
 */
package com.ixrotro.smell.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * 音频管理者
 */

public class AudioManagerUtil {

    private Context mContext = null;

    //全局变量 参数对象
    private AudioManager audioManager = null;


    public AudioManagerUtil(Context context){
        this.mContext = context;
        this.audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
    }


    /**
     * 获取设备上下文
     * @return Context
     */
    public Context getContext(){
        return this.mContext;
    }

    /**
     * 设置设备上下文
     * @param context
     */
    public void setContext(Context context){
        // audioManager keeps the service from the constructor's context. unregisterReceiver uses
        // the context the receiver was registered on.
        this.mContext = context;
    }



    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    /**
     * 获取当前音量大小
     * @return 媒体音量，无法获取时为 -1
     */
    public int getMusicVolume(){
        //AudioManager.STREAM_MUSIC 仅仅是用于媒体的音量
        int current = -1;
        // Returns -1 when no AudioManager was obtained.
        if(this.audioManager != null){
            current = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return current;
    }


    //静音前记录的音量大小
    private int lastMusicVolume = -1;
    //是否处于静音状态
    private boolean muted = false;
    /**
     * Only the first call in a muted run saves the level, so a second MuteOn does not overwrite it
     * with 0. The volume is still forced to 0 on every call.
     */
    public void MuteOn(){
        //设置记录当前音量
        if(!this.muted) {
            this.lastMusicVolume = getMusicVolume();
            this.muted = true;
        }
        //将媒体音量设为 0
        if(this.audioManager != null) {
            this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    public void MuteOff(){
        this.muted = false;
        //恢复静音前记录的音量
        if(this.audioManager != null) {
            // The level is restored only if one was saved. For example, a volume of 7 before
            // MuteOn comes back as 7. The saved level is never reset, so any later MuteOff applies
            // it again.
            if (this.lastMusicVolume > -1) {
                this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.lastMusicVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }



    //注册获取监听卷广播
    private VolumeBroadcastReceiver mVolumeBroadcastReceiver = null;
    //注册广播时使用的上下文
    private Context mReceiverContext = null;
    //设置监听器
    private OnVolumeListener onVolumeListener = null;

    public interface OnVolumeListener {
        void volume(int volume);
    }


    /**
     * 设置监听音量变化广播
     * @param listener
     */
    public void setOnVolumeListener(OnVolumeListener listener){
        // A null listener is ignored, so this cannot be used to clear the current listener.
        if(listener == null){
            return;
        }
        this.onVolumeListener = listener;

        // Only one receiver is ever registered. Later calls only replace the listener.
        if(this.mVolumeBroadcastReceiver == null){
            // 注册广播接收者
            mVolumeBroadcastReceiver = new VolumeBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            mReceiverContext = mContext;
            mContext.registerReceiver(mVolumeBroadcastReceiver, filter);
        }
    }

    /**
     * 清除广播监听器
     */
    public void unregisterReceiver(){
        // The field is cleared only if unregistering succeeds, which lets setOnVolumeListener
        // register again. The listener itself stays set.
        if(mVolumeBroadcastReceiver != null){
            try {
                mReceiverContext.unregisterReceiver(mVolumeBroadcastReceiver);
                mVolumeBroadcastReceiver = null;
            }catch (Exception e){
                Clog.e(e);
            }
        }
    }


    //监听系统音量变化广播
    private class VolumeBroadcastReceiver extends BroadcastReceiver {
        /**
         * Only media-stream changes reach the listener, and it gets a fresh getMusicVolume reading
         * rather than a value from the intent. A missing stream extra defaults to -1 and is
         * ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //判断是否是音量变化广播
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                // 判断是否是媒体音量的变化
                if (intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC){
                    if(onVolumeListener != null){
                        onVolumeListener.volume(getMusicVolume());
                    }
                }
            }
        }
    }


}
