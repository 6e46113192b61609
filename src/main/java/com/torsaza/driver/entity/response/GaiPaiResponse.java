/*
 * Carries three id strings (passengerid, prechauffeurid and chauffeurid) alongside the
 * ResponseBase fields, with plain getters and setters; each id stays null until set, and nothing
 * here notifies observers.
 */
package com.torsaza.driver.entity.response;

public class GaiPaiResponse extends ResponseBase {

    private String passengerid;
    private String prechauffeurid;
    private String chauffeurid;

    public String getPrechauffeurid() {
        return prechauffeurid;
    }

    public void setPrechauffeurid(String prechauffeurid) {
        this.prechauffeurid = prechauffeurid;
    }

    public String getChauffeurid() {
        return chauffeurid;
    }

    public void setChauffeurid(String chauffeurid) {
        this.chauffeurid = chauffeurid;
    }

    public String getPassengerid() {
        return passengerid;
    }

    public void setPassengerid(String passengerid) {
        this.passengerid = passengerid;
    }
}
