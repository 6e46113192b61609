/*
 * Keeps one app-wide TextToSpeech engine behind a lazily made singleton: init creates the holder
 * with the application context, start creates the engine, and speak reads text aloud once the
 * engine reports it is ready. Text that arrives before onInit succeeds is held and spoken at that
 * moment, and only the latest such text is kept. Speaking before start, or before init, does
 * nothing.
 */
package com.torsaza.driver.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报（系统 TextToSpeech）：init 后 start 启动语音引擎，speak 播报新订单等文字，stop 停止正在播报的内容
 */

public class LocationHelper implements TextToSpeech.OnInitListener {

    private static LocationHelper instance;

    private final Context context;
    private TextToSpeech tts;
    private boolean ready;
    //引擎未就绪时要播报的文字，就绪后播报
    private String pendingText;

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static void start() {
        if (instance != null && instance.tts == null) {
            instance.tts = new TextToSpeech(instance.context, instance);
        }
    }

    public static void speak(String text) {
        if (instance == null || instance.tts == null) {
            return;
        }
        if (instance.ready) {
            // QUEUE_FLUSH cuts off whatever is being spoken; the text also serves as the utterance
            // id.
            instance.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
        } else {
            instance.pendingText = text;
        }
    }

    @Override
    public void onInit(int status) {
        // On failure ready stays false, so later texts are only stored as pending.
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.CHINA);
            ready = true;
            if (pendingText != null) {
                tts.speak(pendingText, TextToSpeech.QUEUE_FLUSH, null, pendingText);
                pendingText = null;
            }
        }
    }

    public void stop() {
        pendingText = null;
        if (tts != null) {
            tts.stop();
        }
    }
}
