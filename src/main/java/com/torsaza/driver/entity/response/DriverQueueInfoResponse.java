/*
 * Describes a driver's standing in a queue: two queue counts (queuenum and queueallnum), a status
 * and message, a timestamp, and a list of PrevChauffuer entries, each holding a plate number and
 * its own timestamp. Unlike the other responses here, it does not extend ResponseBase; it declares
 * its own status and msg, so nothing in it is bindable or notifies observers.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

public class DriverQueueInfoResponse {
    private List<PrevChauffuer> prevChauffuer;
    private int queueallnum;
    private int status;
    private String msg;
    private int queuenum;
    /**
     * Separate from each entry's currentPositionTime; setting one never changes the others.
     */
    private long currentPositionTime;

    public List<PrevChauffuer> getPrevChauffuer() {
        return prevChauffuer;
    }

    public void setPrevChauffuer(List<PrevChauffuer> prevChauffuer) {
        this.prevChauffuer = prevChauffuer;
    }

    public int getQueueallnum() {
        return queueallnum;
    }

    public void setQueueallnum(int queueallnum) {
        this.queueallnum = queueallnum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getQueuenum() {
        return queuenum;
    }

    public void setQueuenum(int queuenum) {
        this.queuenum = queuenum;
    }

    public long getCurrentPositionTime() {
        return currentPositionTime;
    }

    public void setCurrentPositionTime(long currentPositionTime) {
        this.currentPositionTime = currentPositionTime;
    }

    /**
     * A non-static inner class, so code that builds an entry needs an enclosing instance, as in
     * queue.new PrevChauffuer().
     */
    public class PrevChauffuer {
        private long currentPositionTime;
        private String plate_number;

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public long getCurrentPositionTime() {
            return currentPositionTime;
        }

        public void setCurrentPositionTime(long currentPositionTime) {
            this.currentPositionTime = currentPositionTime;
        }
    }
}
