/*
 * Stand-in for OnBannerListener (com.youth.banner.listener, Banner 1.x), which no registry serves.
 * Written from this app's callers only.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** The page at position (0-based, in setImages order) was clicked. */
    void OnBannerClick(int position);
}
