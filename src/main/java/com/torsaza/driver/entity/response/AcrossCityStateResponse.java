/*
 * Snapshot of a cross-city driver in one reply: the car, the current online shift and that shift's
 * orders. Online tells whether the driver is on a shift and has departed; Car gives the vehicle
 * type and seat count.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

/**
 * 跨城司机状态 (getCity2OrderStatusOfChauffeur)
 */
public class AcrossCityStateResponse extends ResponseBase {
    private Car car;
    private Online online;
    /**
     * Orders of the current shift; named order even though it is a list.
     */
    private List<AcrossCityOrderData> order;

    public Car getCar() {
        return car;
    }

    public Online getOnline() {
        return online;
    }

    public List<AcrossCityOrderData> getOrder() {
        return order;
    }

    public static class Car {
        private String cartype;//"city" 跨城车
        private int seats;

        public String getCartype() {
            return cartype;
        }

        public int getSeats() {
            return seats;
        }
    }

    public static class Online {
        /**
         * Test this for null before treating the other Online fields as describing a current
         * shift.
         */
        private String onlineid;//null 未上线
        private String custphone;
        private String mainlineid;
        private String start_address;
        private String end_address;
        private long atime;
        private int isdispatch;
        private int predispatch;
        /**
         * The departure rule is a threshold, not an exact value: 0 and 1 mean not yet departed,
         * and 2, 3 or higher all mean departed.
         */
        private int status;//<2 未出发, >=2 已出发

        public String getOnlineid() {
            return onlineid;
        }

        public String getCustphone() {
            return custphone;
        }

        public String getMainlineid() {
            return mainlineid;
        }

        public String getStart_address() {
            return start_address;
        }

        public String getEnd_address() {
            return end_address;
        }

        public long getAtime() {
            return atime;
        }

        public int getIsdispatch() {
            return isdispatch;
        }

        public int getPredispatch() {
            return predispatch;
        }

        public int getStatus() {
            return status;
        }
    }
}
