/*
 * Pins down Convert's date parsing with "/", "." or no separator, and its date-times with optional
 * seconds. It also covers Spanish-style number parsing and formatting, with "." for thousands and
 * "," for decimals. Rounding and truncation of floats and doubles are checked too. The validation
 * methods are expected to return false on bad input.
 */
package net.sytelin.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.Test;

class ConvertTest {

    @Test
    void parsesAndChecksDates() {
        assertEquals("23/02/2018", Convert.format(Convert.parseDate("23/02/2018")));
        assertEquals("23/02/2018", Convert.format(Convert.parseDate("230218")));
        // "1.2.18" shows that dots work as separators, that day and month need no padding, and
        // that a two-digit year becomes 2018.
        assertEquals("01/02/2018", Convert.format(Convert.parseDate("1.2.18")));
        assertFalse(Convert.isValidDate("30/02/2018"));
        assertFalse(Convert.isValidDate("23/02-2018"));
        assertFalse(Convert.isValidDate(""));
    }

    @Test
    void parsesAndFormatsDateTimes() {
        Date d = Convert.parseDateTime("23/02/2018 20:21:15");
        assertEquals("23/02/2018 20:21:15", Convert.format(d, true));
        assertEquals("23/02/2018", Convert.format(d, false));
        // Missing seconds default to zero, and a one-digit hour is padded on output.
        assertEquals("23/02/2018 09:05:00", Convert.format(Convert.parseDateTime("23/02/2018 9:05"), true));
        assertEquals("23/02/2018 09:10:00", Convert.format(Convert.parseDateTime("230218 0910"), true));
        // 24 is outside the 0–23 hour range, so 24:00 is rejected.
        assertFalse(Convert.isValidDateTime("23/02/2018 24:00"));
    }

    @Test
    void parsesAndFormatsWholeNumbers() {
        assertEquals(1234, Convert.parseInt("1.234"));
        assertEquals(-1234567890123L, Convert.parseLong("-1.234.567.890.123"));
        assertEquals("1.234.567", Convert.format(1234567));
        assertFalse(Convert.isValidInt("12,5"));
        assertFalse(Convert.isValidInt("3.000.000.000"));
    }

    @Test
    void parsesAndFormatsDecimals() {
        assertEquals(1234.5f, Convert.parseFloat("1.234,5"));
        assertEquals(-0.25, Convert.parseDouble("-0,25"));
        assertEquals(new BigDecimal("1234.56"), Convert.parseBigDecimal("1.234,56"));
        assertFalse(Convert.isValidBigDecimal("1,234"));
        assertEquals("1.234,57", Convert.format(1234.5678, 2));
        assertEquals("1.234,50", Convert.format(new BigDecimal("1234.5"), 2));
        // Formatting pads to the requested number of decimals, so 2.5 at three places becomes
        // 2,500.
        assertEquals("2,500", Convert.format(2.5f, 3));
    }

    @Test
    void roundsAndTruncates() {
        assertEquals(4.0f, Convert.round(3.96f));
        assertEquals(3.0f, Convert.round(3.7f));
        assertEquals(3.142, Convert.round(3.14159, 3));
        assertEquals(5.5, Convert.trunc(5.5876, 1));
        // Truncation drops digits without rounding, so 5.5876 at three places is 5.587 and not
        // 5.588.
        assertEquals(5.587, Convert.trunc(5.5876, 3));
        assertEquals(-5.5, Convert.trunc(-5.5876, 1));
        assertEquals(0.29, Convert.trunc(0.29, 2));
        // Negative values truncate toward zero, and -0.29 stays exact at two places.
        assertEquals(-0.29, Convert.trunc(-0.29, 2));
    }
}
