/*
 * Carries one realmoney string on top of the ResponseBase fields, with a toString for logging.
 */
package com.torsaza.driver.entity.response;

public class RealMoneyResponse extends ResponseBase {
    /**
     * status : 1
     * msg :
     * realmoney : 131.05
     */

    private String realmoney;

    public String getRealmoney() {
        return realmoney;
    }

    public void setRealmoney(String realmoney) {
        this.realmoney = realmoney;
    }

    @Override
    public String toString() {
        // Prints only realmoney, e.g. ResponseBase{realmoney=131.05}.
        return "ResponseBase{" +
                "realmoney=" + realmoney +
                '}';
    }
}
