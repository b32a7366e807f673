/*
 * Checks the wrapper's lenient reads on parsed text: a nested object's string, and the defaults
 * for absent keys, which are 0 for an int and null for a string or object.
 */
package com.elvano.android.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elvano.android.framework.json.JSONObject;

import org.junit.Test;

public class JsonUtilsTest {

    @Test
    public void loginResultReadsNestedTicketAndAbsentFields() {
        JSONObject result = JsonUtils.parseObject("{\"code\":1,\"data\":{\"osdk_ticket\":\"dGlja2V0\"}}");
        assertEquals(1, result.getIntValue("code"));
        assertEquals("dGlja2V0", result.getJSONObject("data").getString("osdk_ticket"));
        assertEquals(0, JsonUtils.parseObject("{\"msg\":\"x\"}").getIntValue("code"));
        assertNull(result.getString("msg"));
        assertNull(result.getJSONObject("missing"));
    }
}
