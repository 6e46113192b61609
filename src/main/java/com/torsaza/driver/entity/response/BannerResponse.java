/*
 * Home-screen banner list in which each ad gives an image URL, a display name and a go URL; it
 * does not extend ResponseBase, so there is no status.
 */
package com.torsaza.driver.entity.response;

import java.util.List;

/**
 * 首页轮播广告
 */
public class BannerResponse {
    private List<Ad> adlist;

    public List<Ad> getAdlist() {
        return adlist;
    }

    public static class Ad {
        private String adimgurl;
        private String adname;
        private String gourl;

        public String getAdimgurl() {
            return adimgurl;
        }

        public String getAdname() {
            return adname;
        }

        public String getGourl() {
            return gourl;
        }
    }
}
