/*
 * Plain unit tests, without Robolectric, of three rules the screens rely on: which strings count
 * as mobile numbers, which words relative times turn into, and which message a failure is shown
 * with.
 */
package com.dorsaren.zhier.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsaren.zhier.network.exception.ExceptionMessages;

import org.junit.Test;

import java.net.ConnectException;

public class ValidationRulesTest {

    @Test
    public void mobileNumberIsElevenDigitsStartingWithOne() {
        assertTrue(PhoneUtils.isMobileNumber("13800138000"));
        // Ten digits, a leading 2, a letter in the last place and an empty string are all refused.
        assertFalse(PhoneUtils.isMobileNumber("1380013800"));
        assertFalse(PhoneUtils.isMobileNumber("23800138000"));
        assertFalse(PhoneUtils.isMobileNumber("1380013800a"));
        assertFalse(PhoneUtils.isMobileNumber(""));
    }

    @Test
    public void relativeTimeWordsByAge() {
        long now = System.currentTimeMillis();
        // A minute ago reads as "刚刚".
        assertEquals("刚刚", DateTimeUtil.formatRelativeTime(now - 60 * 1000L));
        // Three days ahead and five days back both fall back to a two-digit month and day.
        String future = DateTimeUtil.formatRelativeTime(now + 3 * 86400 * 1000L);
        assertTrue(future, future.matches("\\d\\d月\\d\\d日"));
        String old = DateTimeUtil.formatRelativeTime(now - 5 * 86400 * 1000L);
        assertTrue(old, old.matches("\\d\\d月\\d\\d日"));
    }

    @Test
    public void networkFailuresGetTheRetryPrompt() {
        // A refused connection gives the retry prompt the fans screen shows, while an
        // IllegalStateException passes its own message through.
        assertEquals("网络出错，请重新刷新", ExceptionMessages.toUserMessage(new ConnectException("refused")));
        assertEquals("boom", ExceptionMessages.toUserMessage(new IllegalStateException("boom")));
    }
}
