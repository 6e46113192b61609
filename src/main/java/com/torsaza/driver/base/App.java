/*
 * Sets up process-wide state once in onCreate: a main-thread handler, SDK privacy consent and init
 * calls, the greenDAO session, and a socket client on its own thread that posts received lines and
 * send errors back through the handler. Screens register one ResultCallback to get those lines. A
 * key-value cache keeps objects in memory and mirrors each one to a file in the app's private
 * files directory. The handler must exist before the socket client is built with it, and the
 * thread starts last.
 */
package com.torsaza.driver.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.torsaza.driver.api.ResultCallback;
import com.torsaza.driver.api.SocketClient;
import com.torsaza.driver.greendao.DaoMaster;
import com.torsaza.driver.greendao.DaoSession;
import com.torsaza.driver.sound.SoundPlayer;
import com.torsaza.driver.utils.ToastUtils;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用入口：持有socket客户端及其线程、推送监听、对象缓存和greenDAO会话
 */
public class App extends Application {

    /**
     * Null until onCreate runs, so getAppContext returns null if called earlier.
     */
    private static Context appContext;

    /**
     * 主线程Handler，SocketClient把收到的每一行(291)和发送失败(256)发到这里
     */
    public Handler handler;

    public SocketClient clientTask;

    public Thread clientThread;

    /**
     * A single slot: setMessageListener replaces any earlier listener, and passing null stops
     * delivery, so lines that arrive while it is null are dropped.
     */
    private ResultCallback messageListener;

    private DaoSession daoSession;

    /**
     * Every access holds this map's own lock, while file reads and writes happen outside that
     * lock.
     */
    private final Map<String, Object> objects = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == SocketClient.RECEIVE_MESSAGE) {
                    // 只交给最后注册的界面
                    if (messageListener != null) {
                        messageListener.onMessage((String) msg.obj);
                    }
                } else if (msg.what == SocketClient.ERROR_MESSAGE) {
                    ToastUtils.showToast(appContext, (String) msg.obj);
                }
            }
        };
        // 高德隐私合规：调用地图、定位、导航、搜索任何接口前
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        SoundPlayer.init(this);
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows are lost on such an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "driver.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        clientTask = new SocketClient(handler);
        clientThread = new Thread(clientTask);
        clientThread.start();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public void setMessageListener(ResultCallback listener) {
        this.messageListener = listener;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 保存对象到缓存(内存和应用私有文件)，如司机信息 key "shenche1driver_info1"
     */
    public void putObject(Object object, String key) {
        synchronized (objects) {
            // The memory copy is updated first, so even if the file write below fails, loadObject
            // still returns the value until the process ends.
            objects.put(key, object);
        }
        try (FileOutputStream fos = new FileOutputStream(new File(getFilesDir(), key));
             ObjectOutputStream out = new ObjectOutputStream(fos)) {
            // The object must be Serializable; otherwise writeObject throws, the exception is only
            // printed, and the file holds no readable object for a later process.
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取缓存对象，没有时返回null
     */
    public Object loadObject(String key) {
        synchronized (objects) {
            // containsKey is used rather than a null check, so a key stored with a null value
            // returns null without touching the file.
            if (objects.containsKey(key)) {
                return objects.get(key);
            }
        }
        if (key == null || key.length() == 0 || !new File(getFilesDir(), key).exists()) {
            return null;
        }
        try (FileInputStream fis = new FileInputStream(new File(getFilesDir(), key));
             ObjectInputStream in = new ObjectInputStream(fis)) {
            Object object = in.readObject();
            synchronized (objects) {
                // A value read from disk is cached so later calls skip the file; a failed read is
                // not cached and is retried on the next call.
                objects.put(key, object);
            }
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
