/*
 * Checks that MapEmptyRemover strips empty entries from a parameter map in place.
 */
package com.torsaza.driver.api;

import static org.junit.Assert.assertEquals;

import com.torsaza.driver.utils.MapEmptyRemover;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The parameters that ApiClient signs drop empty values first (SignUtils.sortStringParams). */
public class SignParamsTest {

    @Test
    public void emptyValuesAreRemovedBeforeSigning() {
        Map<Object, Object> params = new HashMap<>();
        params.put("phone", "13800000000");
        params.put("carid", " ");
        params.put("list", new ArrayList<>());
        params.put("rnd", null);
        params.put("", "x");
        MapEmptyRemover.removeEmptyEntries(params);
        // Only phone survives: the blank string, the empty list, the null value and the entry with
        // an empty key are all removed.
        assertEquals(Map.of("phone", "13800000000"), params);
    }
}
