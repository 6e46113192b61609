/*
 * Calls ApiClient.fetchCityLines and records, in order, the thread that ran onNext and the parsed
 * reply, or only the error if the call fails. The assertions then require the main looper's thread
 * and the expected start cities.
 */
package com.torsaza.driver.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.torsaza.driver.JobTest;
import com.torsaza.driver.entity.request.CityLinesRequest;
import com.torsaza.driver.entity.response.CityLinesResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import rx.Subscriber;

/** ApiClient's retrofit + rx chain: the platform's HTTP reply is parsed and handed to the Subscriber on the main looper. */
public class TransportTest extends JobTest {

    @Test
    public void cityLinesReplyReachesSubscriberOnMainThread() throws Exception {
        CityLinesRequest request = new CityLinesRequest();
        request.setType("citylinestartinfo");
        List<Object> got = new ArrayList<>();
        ApiClient.fetchCityLines(request, new Subscriber<CityLinesResponse>() {
            public void onCompleted() {}
            public void onError(Throwable e) { got.add(e); }
            public void onNext(CityLinesResponse r) { got.add(Thread.currentThread()); got.add(r); }
        });
        // Waits for either a thread plus a reply, or a lone Throwable. In the error case, the
        // assertSame below fails and shows the error as the mismatched value.
        waitFor(() -> got.size() >= 2 || got.size() == 1 && got.get(0) instanceof Throwable);
        assertSame(Looper.getMainLooper().getThread(), got.get(0));
        CityLinesResponse r = (CityLinesResponse) got.get(1);
        assertEquals(1, r.getStatus());
        List<String> starts = new ArrayList<>();
        // Joins each line's start address with its adcode, so the comparison checks both the
        // values and the order in which the reply lists the lines.
        for (CityLinesResponse.CityLine l : r.getLinelist()) starts.add(l.getStart_address() + l.getStart_adcode());
        assertEquals(Arrays.asList("杭州市330100", "宁波市330200"), starts);
    }
}
