/*
 * Checks two network rules with plain JVM objects. SignUtils.sign must equal the MD5 of the
 * parameters, sorted by key and joined as key=value, with the secret appended. ResponseConverter
 * must judge success by code and post code 21005 on the default EventBus.
 */
package com.dorsaren.zhier.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorsaren.zhier.event.IntHolder;
import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.network.converter.ResponseConverter;
import com.dorsaren.zhier.utils.SignUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    /**
     * The last code posted through IntHolder; it stays null until a post arrives.
     */
    private Integer posted;

    @Subscribe
    public void onCode(IntHolder holder) {
        posted = holder.getValue();
    }

    @Test
    public void signHashesSortedPairsThenTheSecret() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("b", 2);
        params.put("a", "x");
        // Keys compare as Java strings, so upper-case Zone sorts before a and b.
        params.put("Zone", 1);
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest(("Zone=1&a=x&b=2&" + SignUtils.secretKey).getBytes("UTF-8"));
        // %032x pads to 32 hex digits with leading zeros, and lowering the result makes the check
        // case-insensitive.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), SignUtils.sign(params).toLowerCase());
    }

    @Test
    public void replyCodesDecideSuccessAndForcedRelogin() throws Exception {
        Gson gson = new Gson();
        ResponseConverter<RestBaseBean> converter = new ResponseConverter<>(gson,
                gson.getAdapter(new TypeToken<RestBaseBean>() {}));
        // Registered before parsing so that a post made during parse reaches onCode.
        EventBus.getDefault().register(this);
        try {
            // The body starts with a byte order mark, which the converter must skip to read code
            // 0.
            RestBaseBean ok = converter.parse(body("\uFEFF{\"code\":0,\"msg\":\"\",\"data\":{\"n\":1}}"));
            assertTrue(ok.isRequestSuccess());
            assertNull(posted);

            RestBaseBean refused = converter.parse(body("{\"code\":10001,\"msg\":\"bad\",\"data\":\"\"}"));
            assertFalse(refused.isRequestSuccess());
            assertEquals("bad", refused.getMsg());

            RestBaseBean elsewhere = converter.parse(body("{\"code\":21005,\"msg\":\"again\",\"data\":\"\"}"));
            assertFalse(elsewhere.isRequestSuccess());
            assertEquals(Integer.valueOf(21005), posted);
        } finally {
            // Unregistered in finally because the default bus outlives this test.
            EventBus.getDefault().unregister(this);
        }
    }

    private static ResponseBody body(String json) {
        return ResponseBody.create(MediaType.parse("application/json"), json);
    }
}
