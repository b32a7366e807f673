/*
 * Checks createGmtOffsetString with both flags true: -18000000 ms, which is minus five hours,
 * gives GMT-05:00, and 19800000 ms, which is five and a half hours, gives GMT+05:30.
 */
package com.pritario.h5game.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DevInfoTest {

    @Test
    public void gmtOffsetKeepsSignAndPadsHoursAndMinutes() {
        assertEquals("GMT-05:00", DevInfo.createGmtOffsetString(true, true, -18000000));
        assertEquals("GMT+05:30", DevInfo.createGmtOffsetString(true, true, 19800000));
    }
}
