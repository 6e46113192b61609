package com.torsaza.driver.entity.request;

/**
 * 忘记密码 (chauffeurforgetpwd)。ForgetPasswordBinding reads the getters and listens only for
 * whole-object changes (field id 0), so the setters notify nothing.
 */
public class ForgetPasswordRequest extends RequestBase {
    private String phone;
    private String password;
    private String phonecode;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }
}
