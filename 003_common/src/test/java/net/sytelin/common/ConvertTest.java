/*
 * Covers Convert's date and date-time parsing and its conversions between java.util.Date,
 * LocalDate, LocalDateTime and java.sql.Date. It also covers Spanish-style number parsing, plus
 * parseBigDecimalST for "," thousands and "." decimals, along with rounding, truncation and three
 * keystroke filters. The format overloads that take an int pick the date (0), the time (1) or both
 * (2), and throw otherwise. The filters are driven through the consumed helper, which reports
 * whether a typed character was swallowed.
 */
package net.sytelin.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.function.Consumer;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class ConvertTest {

    @Test
    void parsesChecksAndFormatsDates() {
        assertEquals("23/02/2018", Convert.format(Convert.parseDate("23/02/2018")));
        assertEquals(LocalDate.of(2018, 2, 23), Convert.parseLocalDate("23/02/2018"));
        assertFalse(Convert.isValidLocalDate("29/02/2019"));
        // 2020 is a leap year, so 29/02/2020 is valid while 29/02/2019 is not.
        assertTrue(Convert.isValidLocalDate("29/02/2020"));
        assertEquals("23/02/2018", Convert.format(LocalDate.of(2018, 2, 23)));
        Date dt = Convert.parseDateTime("23/02/2018 20:21:15");
        assertEquals("23/02/2018", Convert.format(dt, 0));
        assertEquals("20:21:15", Convert.format(dt, 1));
        assertEquals("23/02/2018 20:21:15", Convert.format(dt, 2));
        RuntimeException ex = assertThrows(RuntimeException.class, () -> Convert.format(dt, 3));
        assertEquals("Valor 'showDateTime' no valido", ex.getMessage());
    }

    @Test
    void parsesAndChecksDateTimes() {
        assertEquals(LocalDateTime.of(2018, 2, 23, 20, 21, 15), Convert.parseLocalDateTime("23-02-18 20:21:15"));
        // The compact form is read as ddMMyy followed by HHmm, so 230218 0910 is 23 February 2018
        // at 09:10.
        assertEquals(LocalDateTime.of(2018, 2, 23, 9, 10), Convert.parseLocalDateTime("230218 0910"));
        // A single-digit day, month and hour are accepted without padding.
        assertEquals(LocalDateTime.of(2018, 2, 1, 9, 5, 7), Convert.parseLocalDateTime("1/2/2018 9:05:07"));
        assertFalse(Convert.isValidLocalDateTime("23/02/2018 25:00"));
    }

    @Test
    void formatsLocalDateTimeAsDateTimeOrBoth() {
        LocalDateTime dt = Convert.parseLocalDateTime("23/02/2018 20:21:15");
        assertEquals("23/02/2018", Convert.format(dt, 0));
        assertEquals("20:21:15", Convert.format(dt, 1));
        assertEquals("23/02/2018 20:21:15", Convert.format(dt, 2));
        RuntimeException ex = assertThrows(RuntimeException.class, () -> Convert.format(dt, 3));
        assertEquals("Valor 'showDateTime' no valido", ex.getMessage());
    }

    @Test
    void convertsToAndFromSqlDates() {
        java.sql.Date sqlDate = Convert.dateToSQLDate(Convert.parseDate("23/02/2018"));
        assertEquals("2018-02-23", sqlDate.toString());
        assertEquals("23/02/2018", Convert.format(Convert.sqlDateToDate(sqlDate)));
        assertEquals("2018-02-23", Convert.localDateToSQLDate(LocalDate.of(2018, 2, 23)).toString());
        assertEquals("2018-02-23", Convert.localDateTimeToSQLDate(LocalDateTime.of(2018, 2, 23, 20, 21, 15)).toString());
        assertEquals(LocalDate.of(2018, 2, 23), Convert.sqlDateToLocalDate(sqlDate));
        // A SQL date carries no time of day, so converting it to LocalDateTime gives midnight.
        assertEquals(LocalDateTime.of(2018, 2, 23, 0, 0), Convert.sqlDateToLocalDateTime(sqlDate));
    }

    @Test
    void parsesAndFormatsWholeNumbers() {
        assertEquals(-1234, Convert.parseShort("-1.234"));
        // 40.000 means 40000, which is above Short.MAX_VALUE of 32767.
        assertFalse(Convert.isValidShort("40.000"));
        assertEquals("12.345", Convert.format((short) 12345));
        assertEquals(12345, Convert.parseInt("12345"));
        assertEquals(-12345, Convert.parseInt("-12345"));
        assertEquals(1234567L, Convert.parseLong("1.234.567"));
    }

    @Test
    void parsesDecimals() {
        assertEquals(1234.5f, Convert.parseFloat("1234,5"));
        assertEquals(1234.25, Convert.parseDouble("1.234,25"));
        assertEquals(new BigDecimal("-1234.567"), Convert.parseBigDecimal("-1234,567"));
        // Text with more than one decimal comma is invalid.
        assertFalse(Convert.isValidDouble("1,2,3"));
        // A missing integer part is allowed, so ",5" parses as 0.5.
        assertEquals(0.5f, Convert.parseFloat(",5"));
        assertFalse(Convert.isValidFloat(""));
        // parseBigDecimalST uses the opposite convention, "," for grouping and "." for decimals,
        // so "1,234.56" is 1234.56.
        assertEquals(new BigDecimal("1234.56"), Convert.parseBigDecimalST("1,234.56"));
        assertEquals(new BigDecimal("1234567.89"), Convert.parseBigDecimalST("1,234,567.89"));
    }

    @Test
    void roundsAndTruncates() {
        assertEquals(3.8f, Convert.round(3.75f));
        assertEquals(3.14, Convert.round(3.14159f, 2));
        assertEquals(4.0, Convert.round(3.96));
        assertEquals(new BigDecimal("2.68"), Convert.round(new BigDecimal("2.675"), 2));
        assertEquals(2.659, Convert.trunc(2.6598, 3));
        assertEquals(1300.0, Convert.trunc(1234.5, -2));
        // Truncation moves toward zero, so the negative value keeps -2.659 and does not drop to
        // -2.660.
        assertEquals(-2.659, Convert.trunc(-2.6598, 3));
        // In a double, 0.29 times 100 is 28.999999999999996, so a plain multiply-and-floor would
        // give 0.28, yet 0.29 must stay unchanged.
        assertEquals(0.29, Convert.trunc(0.29, 2));
    }

    @Test
    void keyFiltersKeepTheCharactersOfTheirField() {
        // validateNumber lets the minus sign through but swallows letters.
        assertFalse(consumed(Convert::validateNumber, '-'));
        assertTrue(consumed(Convert::validateNumber, 'a'));
        for (char c : ",/".toCharArray()) {
            // validateInteger swallows the decimal comma and the date slash, but passes digits,
            // the grouping dot and the minus sign.
            assertTrue(consumed(Convert::validateInteger, c), "'" + c + "'");
        }
        for (char c : "1.-".toCharArray()) {
            assertFalse(consumed(Convert::validateInteger, c), "'" + c + "'");
        }
        // validateDate accepts the slash separator and swallows the comma.
        assertFalse(consumed(Convert::validateDate, '/'));
        assertTrue(consumed(Convert::validateDate, ','));
    }

    /**
     * Builds a KEY_TYPED event on a fresh JTextField with no key code, runs the filter on it and
     * returns whether the filter consumed the event.
     */
    private static boolean consumed(Consumer<KeyEvent> filter, char c) {
        KeyEvent evt = new KeyEvent(new JTextField(), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
        filter.accept(evt);
        return evt.isConsumed();
    }
}
