/*
 * Tests DateUtil, whose clock readings and formatting follow Asia/Tokyo time, along with its day
 * arithmetic over yyyyMMdd strings, month-end lookups and field cutting. Expected values come
 * either from fixed dates or from a Tokyo-zoned SimpleDateFormat read just before and just after
 * the call.
 */
package com.aldetor.uniwebkey.common.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class DateUtilTest {

    private final DateUtil dates = new DateUtil();

    /**
     * Formats the current instant plus shiftMillis in Tokyo time; a negative shift such as
     * -86400000 gives one day earlier.
     */
    private static String tokyoNow(String pattern, long shiftMillis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        return format.format(new Date(System.currentTimeMillis() + shiftMillis));
    }

    @Test
    public void formatsInTokyoTime() {
        // Epoch 0 in UTC is 09:00 in Tokyo (UTC+9); the minus-nine-hours variant brings it back to
        // midnight.
        assertEquals("19700101090000", DateUtil.formatWithPattern(new Date(0), "yyyyMMddHHmmss"));
        assertEquals("19700101000000", DateUtil.formatWithPatternMinusNineHours(new Date(0), "yyyyMMddHHmmss"));
    }

    @Test
    public void currentDatesAreTokyoDates() {
        String before = tokyoNow("yyyyMMddHHmmss", 0);
        String timestamp = DateUtil.currentTimestamp();
        String formatted = DateUtil.formatWithPattern(new Date(), "yyyyMMddHHmmss");
        String after = tokyoNow("yyyyMMddHHmmss", 0);
        // The result must equal a reading taken before or after the call, which allows for the
        // clock ticking over a second meanwhile.
        assertTrue(timestamp, Arrays.asList(before, after).contains(timestamp));
        assertTrue(formatted, Arrays.asList(before, after).contains(formatted));

        String yesterdayBefore = tokyoNow("yyyyMMdd", -86400000L);
        String yesterday = dates.dateBeforeDays(1);
        assertTrue(yesterday, Arrays.asList(yesterdayBefore, tokyoNow("yyyyMMdd", -86400000L)).contains(yesterday));
    }

    @Test
    public void shiftDateCrossesYearAndMonthEnds() {
        // From 20251230, five days go through Dec 31 and Jan 1 to 3, landing on 20260104 in the
        // next year.
        assertEquals("20260104", dates.shiftDate("20251230", 5));
        assertEquals("20251231", dates.shiftDate("20251229", 2));
        // 2025 is not a leap year, so five days back from Mar 3 reach Mar 2, Mar 1, Feb 28, Feb 27
        // and then Feb 26.
        assertEquals("20250226", dates.shiftDate("20250303", -5));
        assertEquals("20241231", dates.shiftDate("20250101", -1));
    }

    @Test
    public void plusAndMinusDaysCrossLeapFebruary() {
        // 2024 is a leap year, so three days after Feb 27 go through Feb 28 and 29 to Mar 1.
        assertEquals("20240301", dates.plusDays("20240227", "3"));
        assertEquals("20250102", dates.plusDays("20241230", "3"));
        assertEquals("20240229", dates.minusDays("20240301", "1"));
        assertEquals("20231231", dates.minusDays("20240102", "2"));
    }

    @Test
    public void differencesBetweenDates() {
        // 31 days of January plus 29 of leap February make 60; reversing the arguments gives the
        // negative.
        assertEquals("60", DateUtil.daysBetween("20240101", "20240301"));
        assertEquals("-60", DateUtil.daysBetween("20240301", "20240101"));
        assertEquals(60 * 86400000L, DateUtil.millisBetween("20240101", "20240301"));
        // Empty input yields an empty string, and null yields 0 milliseconds, instead of an
        // exception.
        assertEquals("", DateUtil.daysBetween("", "20240101"));
        assertEquals(0L, DateUtil.millisBetween("20240101", null));
    }

    @Test
    public void lastDayOfFebruary() {
        assertEquals("29", dates.lastDayOfMonth("202402"));
        assertEquals("28", dates.lastDayOfMonth("202302"));
        assertEquals("20230228", dates.lastDateOfMonth("202302"));
    }

    @Test
    public void cutAtNthOccurrence() {
        // The index counts from 1, and an empty delimiter returns the whole input.
        assertEquals("a", dates.cutAtNthOccurrence("a,b,c", ",", 1));
        assertEquals("b", dates.cutAtNthOccurrence("a,b,c", ",", 2));
        assertEquals("a,b", dates.cutAtNthOccurrence("a,b", "", 2));
    }
}
