package com.torsaza.driver.entity.request;

/**
 * 城际出发/结束行程 (citychauffeurdepart)
 */
public class CityChufaRequest extends RequestBase {
    private String type;//"start" 出发 / "end" 结束

    public void setType(String type) {
        this.type = type;
    }
}
