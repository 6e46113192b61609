/*
 * Stand-in for the platform server (the taxi platform the driver app talks to), which can't be had
 * here. This is its side of the DES envelope: info = "0" + Base64(DES/ECB/PKCS5(utf8(json))).
 */
package stub.platform;

import com.torsaza.driver.utils.ToolUtilts;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Des {

    private static volatile SecretKeySpec key;

    private Des() {
    }

    /** The platform's secret is the key the app gets from its native library; read on first use. */
    private static SecretKeySpec key() {
        if (key == null) {
            key = new SecretKeySpec(ToolUtilts.getkeKey().getBytes(StandardCharsets.UTF_8), "DES");
        }
        return key;
    }

    /** Encrypts JSON text into an info value: the prefix "0", then one line of base64 without padding. */
    static String seal(String json) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] data = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
            return "0" + Base64.getEncoder().withoutPadding().encodeToString(data);
        } catch (Exception e) {
            throw new IllegalStateException("DES encrypt failed", e);
        }
    }

    /** Decrypts an info value: drops the one-character prefix; the app wraps lines and leaves out padding. */
    static String open(String info) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            byte[] data = Base64.getMimeDecoder().decode(info.substring(1));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("DES decrypt failed", e);
        }
    }
}
