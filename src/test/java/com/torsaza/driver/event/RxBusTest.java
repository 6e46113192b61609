/*
 * Subscribes to code 100 with String payloads, then posts a wrong code, a wrong payload type, a
 * null payload, a non-event and one match, followed by a post after unsubscribing. Only the match
 * may arrive.
 */
package com.torsaza.driver.event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import rx.Subscription;

/** observeCode passes only BusEvents of its code whose payload has its type, unwrapped. */
public class RxBusTest {

    @Test
    public void observeCodeGetsOnlyItsCodeAndPayloadType() {
        List<Object> got = new ArrayList<>();
        RxBus bus = RxBus.getInstance();
        // onError also adds to got, so any error reaching the subscriber breaks the final
        // equality.
        Subscription s = bus.observeCode(100, String.class).subscribe(got::add, got::add);
        bus.postCode(101, "other code");
        bus.postCode(100, 7);
        bus.postCode(100, null);
        bus.post("not an event");
        bus.postCode(100, "code text");
        s.unsubscribe();
        bus.postCode(100, "after unsubscribe");
        assertEquals(Arrays.asList("code text"), got);
    }
}
