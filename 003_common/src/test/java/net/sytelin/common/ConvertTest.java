package net.sytelin.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;

class ConvertTest {

    @Test
    void formatsLocalDateTimeAsDateTimeOrBoth() {
        LocalDateTime dt = Convert.parseLocalDateTime("23/02/2018 20:21:15");
        assertEquals("23/02/2018", Convert.format(dt, 0));
        assertEquals("20:21:15", Convert.format(dt, 1));
        assertEquals("23/02/2018 20:21:15", Convert.format(dt, 2));
        RuntimeException ex = assertThrows(RuntimeException.class, () -> Convert.format(dt, 3));
        assertEquals("Valor 'showDateTime' no valido", ex.getMessage());
    }
}
