/*
 * Adds a withdrawal amount, held as a double, to the RequestBase fields. It reads 0.0 if never
 * set.
 */
package com.torsaza.driver.entity.request;

/**
 * 提现请求
 */

public class WithdrawRequest extends RequestBase {
    private double withdrawals;

    public double getWithdrawals() {
        return withdrawals;
    }

    public void setWithdrawals(double withdrawals) {
        this.withdrawals = withdrawals;
    }
}
