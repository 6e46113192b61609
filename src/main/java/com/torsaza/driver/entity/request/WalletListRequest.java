/*
 * Write-only body holding a page number and an int num for the wallet detail list.
 */
package com.torsaza.driver.entity.request;

/**
 * 钱包明细 (chauffeurwalletlist)
 */
public class WalletListRequest extends RequestBase {
    private int page;
    private int num;

    public void setPage(int page) {
        this.page = page;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
