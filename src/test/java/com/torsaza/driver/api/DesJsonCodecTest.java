/*
 * Checks the socket envelope in both directions: a request built by RequestHelper decrypts back to
 * its fields, and a reply encrypted here by hand is parsed into a response object.
 */
package com.torsaza.driver.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.OrderCancelRequest;
import com.torsaza.driver.entity.response.AcrossCityStateResponse;
import com.torsaza.driver.utils.ToolUtilts;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The socket envelope both ways: {type, info = "0" + base64(DES/ECB(json))} with the key from libtool. */
@RunWith(RobolectricTestRunner.class)
public class DesJsonCodecTest {

    @Test
    public void requestEnvelopeDecodesBack() throws Exception {
        OrderCancelRequest request = new OrderCancelRequest();
        request.setEnews("chauffeurcancel");
        request.setOrderid("42");
        request.setCarid("7");
        // The envelope's type comes out equal to the enews value, and its info field holds the
        // encrypted JSON body.
        Base base = new Gson().fromJson(RequestHelper.encryptRequestBody(request, OrderCancelRequest.class), Base.class);
        assertEquals("chauffeurcancel", base.getType());
        JsonObject body = new Gson().fromJson(DesJsonCodec.decryptWithPrefix(base.getInfo()), JsonObject.class);
        assertEquals("chauffeurcancel", body.get("enews").getAsString());
        assertEquals("42", body.get("orderid").getAsString());
        assertEquals("7", body.get("carid").getAsString());
    }

    @Test
    public void serverReplyDecodesIntoResponse() throws Exception {
        // The reply mixes nested objects, an array, and both string and numeric values, to check
        // that each maps onto the response's typed getters.
        String json = "{\"status\":1,\"car\":{\"cartype\":\"city\",\"seats\":4},\"online\":{\"onlineid\":\"9\",\"status\":2},"
                + "\"order\":[{\"orderid\":\"5\",\"money\":\"30.5\",\"iscash\":1}]}";
        // Builds info in the form fromEncryptedJson must undo: DES in ECB mode with PKCS5 padding,
        // the UTF-8 bytes of the key from ToolUtilts.getkeKey, standard Base64, and a leading 0.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ToolUtilts.getkeKey().getBytes("UTF-8"), "DES"));
        String info = "0" + java.util.Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes("UTF-8")));
        AcrossCityStateResponse response = DesJsonCodec.fromEncryptedJson(info, AcrossCityStateResponse.class);
        assertEquals(1, response.getStatus());
        assertEquals("city", response.getCar().getCartype());
        assertEquals(4, response.getCar().getSeats());
        assertEquals(2, response.getOnline().getStatus());
        // money stays a string while iscash is read as a number, as in the JSON.
        assertEquals("30.5", response.getOrder().get(0).getMoney());
        assertEquals(1, response.getOrder().get(0).getIscash());
    }
}
