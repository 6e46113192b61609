/*
 * Eagerly created process-wide singleton; soundName is null until a setter runs and is shared
 * without synchronization.
 */
package com.torsaza.driver.sound;

/**
 * 当前订单号（"0" 表示没有订单），位置上报时随定位一起发送
 */

public class SoundState {

    private static final SoundState instance = new SoundState();

    private String soundName;

    public static SoundState getInstance() {
        return instance;
    }

    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }
}
