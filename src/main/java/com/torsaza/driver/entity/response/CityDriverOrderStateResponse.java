/*
 * Intercity driver status reply giving whether the driver has clocked in, the current dispatch and
 * an order list.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

/**
 * 城际司机状态 (citychauffeurstatus)
 */
public class CityDriverOrderStateResponse extends ResponseBase {
    private int citystatus;//1 已打卡
    private List<CityOrderInfo> orderslist;
    private Dispatchinfo dispatchinfo;

    public int getCitystatus() {
        return citystatus;
    }

    public List<CityOrderInfo> getOrderslist() {
        return orderslist;
    }

    public Dispatchinfo getDispatchinfo() {
        return dispatchinfo;
    }

    /**
     * Current dispatch, with area codes for both ends, the departure time, the seats offered and
     * the line contact phone.
     */
    public static class Dispatchinfo {
        private String start_address;
        private String start_adcode;
        private String end_address;
        private String end_adcode;
        private long departtime;
        /**
         * Seats offered for this dispatch, while CityDriverHistoryInfo reports usedSeats instead.
         */
        private int provideSeats;
        private String line_phone;
        /**
         * Like Online.status, this is a threshold: 0 and 1 are before departure, 2 and up are
         * after.
         */
        private int status;//<2 未出发

        public String getStart_address() {
            return start_address;
        }

        public String getStart_adcode() {
            return start_adcode;
        }

        public String getEnd_address() {
            return end_address;
        }

        public String getEnd_adcode() {
            return end_adcode;
        }

        public long getDeparttime() {
            return departtime;
        }

        public int getProvideSeats() {
            return provideSeats;
        }

        public String getLine_phone() {
            return line_phone;
        }

        public int getStatus() {
            return status;
        }
    }
}
