package com.torsaza.driver.ui;

/**
 * Driver recruitment and supplementary-info page. It is a web page screen like WebViewActivity and
 * reads the same "url" and "title" extras.
 */
public class DriverJoinActivity extends WebViewActivity {
}
