/*
 * Checks DateUtil's year helpers and its separator lookup. Two-digit years are completed into the
 * 2000s and four-digit years pass through unchanged. Any other digit count throws with a fixed
 * message, and the current-year values are compared against LocalDate.now().
 */
package net.sytelin.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class DateUtilTest {

    @Test
    void completesTwoDigitYearsAndFindsTheSeparator() {
        assertEquals(2018, DateUtil.getRealYear(18));
        assertEquals(2018, DateUtil.getRealYear(2018));
        RuntimeException ex = assertThrows(RuntimeException.class, () -> DateUtil.getRealYear(201));
        assertEquals("El valor del año no es valido.Solo se permiten o 2 dígitos o 4 dígitos:201", ex.getMessage());
        int year = LocalDate.now().getYear();
        assertEquals(year, DateUtil.getCurrentYear());
        // Taking year % 100 gives the two-digit form, so 2018 becomes 18.
        assertEquals(year % 100, DateUtil.getCurrent2DigitsYear());
        assertEquals("-", DateUtil.getSeparatorDate("23-02-2018"));
    }
}
