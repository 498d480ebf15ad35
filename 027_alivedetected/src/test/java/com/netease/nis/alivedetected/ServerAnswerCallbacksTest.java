/*
 * Tests how GetConfigCallback and CheckCallback turn server answers into listener calls. answer()
 * builds the server's envelope: a code, a message and a result encrypted with AES under a given
 * key, which is normally helper.aesKey. Each test feeds such strings to onSuccess. The anonymous
 * listener records every callback as one string in calls, so each answer's whole effect is
 * compared in order. Encrypting with a different key exercises the decryption-failure path.
 */
package com.netease.nis.alivedetected;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nis.alivedetected.entity.GetConfigResponse;
import com.netease.nis.basesdk.EncryptUtil;
import com.netease.nis.basesdk.HttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.nis.LocalNisServer;

/**
 * Decryption and parsing of the getConf and check answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerAnswerCallbacksTest {
    /**
     * Callback records in arrival order; the tests compare it with expected lists or clear it
     * between phases.
     */
    final List<String> calls = new ArrayList<>();
    final DetectListener listener = new DetectListener() {
        public void onReady(boolean ok) {
            calls.add("ready");
        }

        public void onStateTipChanged(ActionType type, String message) {
            calls.add("tip");
        }

        public void onPassed(boolean success) {
            calls.add("passed:" + success);
        }

        public void onNativeDetectedPassed() {
            calls.add("native");
        }

        public void onError(int code, String msg) {
            calls.add("error:" + code + ":" + msg);
        }

        public void onGetConfigSuccess(String token, String actions, boolean async, boolean check, String hd,
                                       GetConfigResponse.NosConfig nos) {
            // Joins every field the test checks into one string. Index [1] needs at least two
            // check images, and config() always supplies two.
            calls.add("config:" + token + ":" + actions + ":" + async + ":" + check + ":" + hd + ":" + nos.getBucketName()
                    + ":" + nos.getCheckImageDatas()[1].getXNosToken() + ":" + nos.getHdActionImageData()[0].getAction());
        }
    };
    LocalNisServer server;
    ApiRequestBuilder helper;

    @Before
    public void setUp() throws Exception {
        server = new LocalNisServer().install();
        helper = new ApiRequestBuilder("bk");
        // Builds the getConf parameters on the helper before any answer is handled; the answers
        // are encrypted with helper.aesKey.
        helper.buildGetConfigParams("bk");
    }

    @After
    public void tearDown() {
        server.close();
        // The hosts property is JVM-wide, so it is cleared so that it does not carry into the next
        // test.
        System.clearProperty(HttpUtil.HOSTS_PROPERTY);
    }

    /**
     * The message is always "m". Passing a key other than helper.aesKey produces a result the
     * callbacks cannot decrypt.
     */
    String answer(int code, String result, String key) {
        return "{\"code\":" + code + ",\"msg\":\"m\",\"result\":\"" + EncryptUtil.AESEncrypt(result, key) + "\"}";
    }

    /**
     * hd is spliced in as raw JSON just before nosConfig, so it must be empty or end with a comma;
     * config("") has neither needHdImage nor hdActions.
     */
    String config(String hd) {
        return "{\"actions\":\"12\",\"asyncUploadImage\":true,\"needCloudCheck\":false,\"token\":\"tk\"," + hd
                + "\"nosConfig\":{\"bucketName\":\"b\",\"checkImageDatas\":[{\"xNosToken\":\"t1\"},{\"xNosToken\":\"t2\"}],"
                + "\"hdActionImageData\":[{\"action\":\"1\"}]}}";
    }

    @Test
    public void getConfigAnswerIsDecryptedAndHdActionsLedByZero() {
        GetConfigCallback callback = new GetConfigCallback(helper, listener);
        callback.onSuccess(answer(200, config("\"needHdImage\":true,\"hdActions\":\"13\","), helper.aesKey));
        callback.onSuccess(answer(200, config("\"needHdImage\":true,"), helper.aesKey));
        callback.onSuccess(answer(200, config("\"needHdImage\":false,\"hdActions\":\"13\","), helper.aesKey));
        // The expected list traces the hd value. needHdImage true with hdActions "13" gives "013",
        // a leading zero added. True without hdActions gives "0". False gives null even though
        // hdActions is present.
        assertEquals(List.of("config:tk:12:true:false:013:b:t2:1", "config:tk:12:true:false:0:b:t2:1",
                "config:tk:12:true:false:null:b:t2:1"), calls);
        // Handling the getConf answer also stores its token on the shared helper.
        assertEquals("tk", helper.token);

        calls.clear();
        // A 401 with a null result is expected to give error code 2, carrying the whole raw answer
        // as the message.
        String refused = "{\"code\":401,\"msg\":\"no\",\"result\":null}";
        callback.onSuccess(refused);
        // "another-16-chars" has 16 characters, a valid AES key length, so encryption succeeds.
        // Decrypting with helper.aesKey fails, giving error code 1 with a javax.crypto exception
        // text.
        callback.onSuccess(answer(200, config(""), "another-16-chars"));
        assertEquals("error:2:" + refused, calls.get(0));
        assertTrue(calls.toString(), calls.get(1).startsWith("error:1:javax.crypto."));
    }

    @Test
    public void checkAnswerGivesPassedOnlyForStatusOne() {
        CheckCallback callback = new CheckCallback(helper, listener);
        callback.onSuccess(answer(200, "{\"token\":\"tk\",\"status\":1}", helper.aesKey));
        callback.onSuccess(answer(200, "{\"token\":\"tk\",\"status\":2,\"reasonType\":3}", helper.aesKey));
        callback.onSuccess(answer(400, "token expired", helper.aesKey));
        callback.onSuccess(answer(200, "{\"status\":1}", "another-16-chars"));
        // Status 1 gives passed:true and status 2 gives passed:false. Code 400 gives error 2 with
        // the decrypted result "token expired" as the message. Only the first three are compared
        // exactly, because the fourth is matched by prefix.
        assertEquals(List.of("passed:true", "passed:false", "error:2:token expired"), calls.subList(0, 3));
        assertTrue(calls.toString(), calls.get(3).startsWith("error:1:javax.crypto."));
    }
}
