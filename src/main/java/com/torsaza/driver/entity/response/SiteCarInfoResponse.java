/*
 * Reply giving, for each site, its address and how many cars are queued there.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

/**
 * 各站点排队车辆 (TaxiCarQueueAllArea)
 */
public class SiteCarInfoResponse extends ResponseBase {
    private List<Queue> queue;

    public List<Queue> getQueue() {
        return queue;
    }

    public static class Queue {
        private String address;
        /**
         * Count of cars queued at that address.
         */
        private int num;

        public String getAddress() {
            return address;
        }

        public int getNum() {
            return num;
        }
    }
}
