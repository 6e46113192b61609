/*
 * Shows a long toast naming the top activity's short class name, about one second after the first
 * start command. onStartCommand sets the started flag, posts the runnable on the handler with a
 * 1000 ms delay, then asks the service to stop. Later start commands on the same instance skip
 * that branch. Binding is refused by returning null.
 */
package com.torsaza.driver.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import java.util.List;

public class AlarmService extends Service {

    /**
     * Guards against posting the toast more than once per service instance.
     */
    boolean started = false;
    Handler handler = new Handler();
    Runnable showTopActivityToast = new Runnable() {
        @Override
        public void run() {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE); //获取Activity管理服务
            // get(0) needs at least one running task, so an empty list shows no toast.
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if (runningTasks.isEmpty()) {
                return;
            }
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0); //获取当前正在运行的任务
            ComponentName topActivity = runningTaskInfo.topActivity; //获取栈顶Activity
            String activityName = topActivity.getShortClassName(); //简要道出当前运行程序的Activity类名
            Toast.makeText(getApplicationContext(), "当前运行的程序为" + activityName, Toast.LENGTH_LONG).show(); //利用Toast以浮动层的形式显示出这个信息

        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // 只执行一次
        if (!started) {
            started = true;
            handler.postDelayed(showTopActivityToast, 1000); // 1秒后执行一次
            stopSelf();
        }
        // START_STICKY lets the system recreate the service after it is killed, and a recreated
        // instance starts with the flag false again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
