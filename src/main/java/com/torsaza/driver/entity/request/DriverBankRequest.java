/*
 * Adds a type and the bank account, both strings with getters and setters, to the fields inherited
 * from RequestBase.
 */
package com.torsaza.driver.entity.request;

/**
 * 保存司机银行卡账号（HTTP 表单，chauffeurid 来自 RequestBase）
 */
public class DriverBankRequest extends RequestBase {
    private String type;
    private String bankaccount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }
}
