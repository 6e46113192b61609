/*
 * Base for the screen presenters. It holds the typed activity and gives no-op lifecycle hooks that
 * each screen overrides as needed. Subclasses must implement onReceive, for socket packets, and
 * onStop.
 */
package com.torsaza.driver.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torsaza.driver.entity.Base;

public abstract class BasePresenter<T extends Activity> extends android.databinding.BaseObservable {

    public T activity;


    public BasePresenter(T activity) {
        this.activity = activity;
    }

    public T getActivity() {
        return activity;
    }

    public void setActivity(T activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * Gets each packet from the socket channel. The presenters below filter by packet.getType()
     * before acting.
     */
    public abstract void onReceive(Base packet);

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public abstract void onStop();

    public void onDestroy() {

    }

    public void closePage() {
        activity.finish();
    }

    public void onRestoreInstanceState(Bundle savedInstanceState)
    {

    }

    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Called when the socket client has been (re)started.
     */
    public void onRefresh() {

    }

}
