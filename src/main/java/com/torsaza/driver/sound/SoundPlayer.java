/*
 * Plays a looping alert sound through a static SoundPool and one-off resources through a single
 * static MediaPlayer. init must run before play or stop, because both use the SoundPool that init
 * builds. play stores the stream id that stop later passes back to the pool.
 */
package com.torsaza.driver.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;

import com.torsaza.driver.R;

/**
 * 音频播放工具类
 */

public class SoundPlayer {

    /**
     * Created by init; play and stop use it without a null check.
     */
    private static SoundPool soundPool;
    /**
     * Id returned by load for the alert resource; play uses it for every call.
     */
    private static int soundId;

    /**
     * Stream id of the last play call, kept so stop can halt that stream.
     */
    private static int streamId;

    /**
     * Only one MediaPlayer is kept; each new one-shot resource releases the previous player first.
     */
    private static MediaPlayer mediaPlayer;

    public interface OnPlayCompletedListener {
        void onPlayCompleted();
    }

    public static void init(Context context){
        // API 21 and later use the builder with default attributes; older versions use the
        // deprecated constructor with the ring stream.
        if (Build.VERSION.SDK_INT >= 21) {
            soundPool = new SoundPool.Builder().build();
        }else{
            //参数1同时允许多少个资源
            soundPool = new SoundPool(1, AudioManager.STREAM_RING,0);
        }

        soundId = soundPool.load(context, R.raw.ordering, 1);
    }

    /**
     * Plays at full left and right volume, priority 0 and normal rate.
     */
    public static void play(){
        //参数5为循环次数，负数表示无限循环播放
       streamId  = soundPool.play(soundId,1,1,0,-1,1);
    }

    //播放一次音频资源，播放完成后回调
    public static void playResourceWithCallback(Context context, int resId, final OnPlayCompletedListener listener){
        // Releasing the old player stops any sound still playing from an earlier call.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(context, resId);
        // MediaPlayer.create returns null when it cannot prepare the resource; the method then
        // returns and the listener is never called.
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // listener is called here without a null check, so callers must pass a non-null
                // one.
                listener.onPlayCompleted();
            }
        });
        mediaPlayer.start();
    }

    public static void stop(){
        // Halts the looping SoundPool stream and also ends any one-shot sound, nulling the field
        // so a later stop skips the release.
        soundPool.stop(streamId);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
