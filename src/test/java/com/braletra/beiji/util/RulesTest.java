/*
 * Pins the countdown texts in PriceUtils and the SHA-1 hex in SignatureUtil. Each countdown takes
 * the current time first and the end time second, both as "yyyy-MM-dd HH:mm:ss" strings.
 */
package com.braletra.beiji.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RulesTest {

    @Test
    public void activityCountdownTextsEachPartAndEnd() {
        // An interval of exactly 1 day, 1 hour, 1 minute and 1 second names every part.
        assertEquals("剩1天1小时1分1秒",
                PriceUtils.getRemainingActivityTime("2026-01-01 00:00:00", "2026-01-02 01:01:01"));
        // 2h 0m 5s: parts that are zero are dropped, so the minutes do not appear.
        assertEquals("剩2小时5秒",
                PriceUtils.getRemainingActivityTime("2026-01-01 00:00:00", "2026-01-01 02:00:05"));
        // An end time before the current time gives the ended text.
        assertEquals("活动已结束",
                PriceUtils.getRemainingActivityTime("2026-01-01 00:00:10", "2026-01-01 00:00:00"));
        // A null or unparseable current time gives null rather than a text.
        assertNull(PriceUtils.getRemainingActivityTime(null, "2026-01-01 00:00:00"));
        assertNull(PriceUtils.getRemainingActivityTime("bad", "2026-01-01 00:00:00"));
    }

    @Test
    public void paymentCountdownTextsAndExpiry() {
        // From 00:00:01 to 00:15:00 leaves 899 seconds, shown as 14 minutes 59 seconds.
        assertEquals("剩余支付时间：14分59秒",
                PriceUtils.getRemainingPaymentTime("2026-01-01 00:00:01", "2026-01-01 00:15:00"));
        assertEquals("支付时间已过期",
                PriceUtils.getRemainingPaymentTime("2026-01-02 00:00:00", "2026-01-01 00:15:00"));
    }

    @Test
    public void sha1MatchesKnownDigests() {
        // Null is hashed as zero bytes, and every digest is lowercase 40-character hex.
        assertEquals("da39a3ee5e6b4b0d3255bfef95601890afd80709", SignatureUtil.sha1Hex(null));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", SignatureUtil.sha1Hex("abc"));
        assertEquals("84983e441c3bd26ebaae4aa1f95129e5e54670f1",
                SignatureUtil.sha1Hex("abcdbcdecdefdefgefghfghighijhijkijkljklmklmnlmnomnopnopq"));
    }
}
