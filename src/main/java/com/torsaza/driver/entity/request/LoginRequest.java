/*
 * Login form bound to the UI. Setting phone or password notifies bound views through the inherited
 * BaseObservable.
 */
package com.torsaza.driver.entity.request;

import android.databinding.Bindable;

public class LoginRequest extends RequestBase {
    private String phone;
    private String password;

    @Bindable
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        // Fixed property id. Phone uses 28 and password 26.
        notifyPropertyChanged(28);
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(26);
    }
}
