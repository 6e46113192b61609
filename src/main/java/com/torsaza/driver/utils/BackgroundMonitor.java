/*
 * Shows a delayed warning toast for each watched activity, using one shared Timer in a lazily
 * created singleton. Each watch adds a task that fires after 1.5 seconds unless cancelLastWatch
 * deactivates it first. cancelLastWatch always targets the most recently added task still in the
 * list.
 */
package com.torsaza.driver.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * app切换到后台运行时，提示存在的风险
 */

public class BackgroundMonitor {

    private Timer timer = null;
    private List<BackgroundCheckTask> tasks = null;

    private BackgroundMonitor() {
        tasks = new ArrayList<BackgroundCheckTask>();
        timer = new Timer();
    }

    private static BackgroundMonitor instance;
    public static BackgroundMonitor getInstance() {
        if(instance == null) {
            instance = new BackgroundMonitor();
        }
        return instance;
    }

    public void watchActivity(Activity activity){
        BackgroundCheckTask task = new BackgroundCheckTask(activity);
        tasks.add(task);
        // Delay in milliseconds before the warning can appear.
        timer.schedule(task,1500);
    }

    public void cancelLastWatch() {
        if (tasks.size() > 0) {
            // The task is marked inactive before removal, so a task that already fired on the
            // timer thread shows nothing when its UI runnable runs.
            tasks.get(tasks.size() - 1).setActive(false);
            tasks.remove(tasks.size() - 1);
        }
    }

    class BackgroundCheckTask extends TimerTask{
        private boolean active = true;
        private Activity activity;

        @Override
        public void run() {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The flag is checked on the UI thread, the same thread that would clear it,
                    // so cancellation takes effect up to the moment the toast shows.
                    if (active){
                        ToastUtils.showToast(activity, "程序切换至后台运行，请注意观察运行环境是否安全！");
                        // A fired task removes itself so a later cancelLastWatch hits an earlier
                        // pending task instead.
                        tasks.remove(BackgroundCheckTask.this);
                    }
                }
            });
        }

        public BackgroundCheckTask(Activity activity){
            this.activity = activity;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }
}
