/*
 * Checks utility rules without logging in: ObjectMapUtils.objectToMap on a request, AlipayResult
 * read from a map and from text, and pushes handed straight to App's handler as RECEIVE_MESSAGE
 * lines. Each push must play its raw sound, or none, and only the last row of the table clears the
 * sound name.
 */
package com.torsaza.driver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torsaza.driver.R;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.SocketClient;
import com.torsaza.driver.base.App;
import com.torsaza.driver.entity.request.PostLocationRequest;
import com.torsaza.driver.greendao.LocLocation;
import com.torsaza.driver.sound.SoundState;
import com.torsaza.driver.ui.SettingActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Rules carried by the utils: the field map, Alipay's result, and the sound / SoundState a push brings. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void fieldMapHoldsSetFieldsOfClassAndParents() {
        PostLocationRequest r = new PostLocationRequest();
        List<LocLocation> track = Collections.singletonList(new LocLocation());
        r.setOrderid("5");
        r.setLocationjson(track);
        r.setEnews("postlocation");
        Map<String, Object> expected = new HashMap<>();
        expected.put("orderid", "5");
        expected.put("locationjson", track);
        // posttype appears at 0 though the test never sets it, and enews comes from a parent
        // class, so the map covers inherited fields as well.
        expected.put("posttype", 0);
        expected.put("enews", "postlocation");
        assertEquals(expected, ObjectMapUtils.objectToMap(r));
        // A null object gives an empty map.
        assertTrue(ObjectMapUtils.objectToMap(null).isEmpty());
    }

    @Test
    public void alipayResultReadsStatusAndResult() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("result", "{\"code\":\"10000\"}");
        raw.put("memo", "");
        AlipayResult fromMap = new AlipayResult(raw);
        assertEquals("9000", fromMap.getResultStatus());
        assertEquals("{\"code\":\"10000\"}", fromMap.getResult());
        // The text form wraps each value in braces, and parse must run before the getters;
        // "{6001}" reads as 6001 and "{{…}}" loses only its outer pair.
        AlipayResult fromText = new AlipayResult("resultStatus={6001};memo={用户取消};result={{\"code\":\"1\"}}");
        fromText.parse();
        assertEquals("6001", fromText.getResultStatus());
        assertEquals("{\"code\":\"1\"}", fromText.getResult());
    }

    @Test
    public void pushTypeChoosesSoundAndCancelClearsOrder() throws Exception {
        ShadowMediaPlayer[] played = {null};
        // Gives every source media info, so any raw sound the push handling picks can be played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Keeps only the last player created, so each row sees the sound its own push started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = shadow);
        App app = (App) RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SettingActivity.class).setup();
        SoundState.getInstance().setSoundName("42");
        // Each row is a packet type, its info JSON and the raw id expected, with 0 for no sound;
        // only flag 'notify' plays the pay sound.
        Object[][] pushes = {
            {"passengerpaycomplate", "{status:1,flag:'get'}", 0},
            {"passengerpaycomplate", "{status:1,flag:'notify'}", R.raw.pay_success},
            {"citydispatchnoticechauffeur", "{status:1,noticetype:'notice'}", R.raw.new_city_order},
            {"citydispatchnoticechauffeur", "{status:1,noticetype:'cancel'}", R.raw.order_cancle},
            {"taxipassengercancelorder", "{status:1,ordertype:0}", R.raw.order_cancle},
        };
        for (Object[] p : pushes) {
            // Checked before every row, so each of the first four pushes leaves the name at 42 and
            // only the final passenger cancel sets it to 0.
            assertEquals("42", SoundState.getInstance().getSoundName());
            played[0] = null;
            // Builds the {type, info} packet with info encrypted and prefixed as the socket
            // delivers it.
            String line = "{\"type\":\"" + p[0] + "\",\"info\":\"" + DesJsonCodec.encryptWithPrefix((String) p[1]) + "\"}";
            app.handler.obtainMessage(SocketClient.RECEIVE_MESSAGE, line).sendToTarget();
            // Idling the main looper runs the handler now, before the sound is checked.
            shadowOf(Looper.getMainLooper()).idle();
            // The message names the failing row's type and info.
            assertEquals(p[0] + " " + p[1], p[2], played[0] == null ? 0 : played[0].getSourceResId());
        }
        assertEquals("0", SoundState.getInstance().getSoundName());
    }
}
