/*
 * Exercises Traslate's conversion of numbers into Spanish words. Plain numbers end with a trailing
 * space, and "con" joins the integer part to the decimal part. The currency forms pick unit and
 * subunit names and grammatical gender from an ISO code. Inputs of more than 18 digits and unknown
 * currency codes throw with fixed messages.
 */
package net.sytelin.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class TraslateTest {

	@Test
	void writesNumbersInWords() {
		assertEquals("mil doscientos treinta y cuatro ", Traslate.numberToLetters(1234));
		assertEquals("ciento uno ", Traslate.numberToLetters(101));
		assertEquals("dos millones quinientos mil ", Traslate.numberToLetters(2500000L));
		assertEquals("doce con cinco ", Traslate.numberToLetters(Double.valueOf(12.5)));
		// With a scale of 2, the fraction .567 is rounded to 57 before it is spelled out.
		assertEquals("mil doscientos treinta y cuatro con cincuenta y siete ",
				Traslate.numberToLetters(new BigDecimal("1234.567"), 2));
		RuntimeException ex = assertThrows(RuntimeException.class,
				() -> Traslate.numberToLetters(new BigInteger("1234567890123456789")));
		assertEquals("El número tiene más de 18 dígitos", ex.getMessage());
		assertTrue(Traslate.isValidNumberDigit("12345"));
		assertEquals("treinta y un mil ", Traslate.numberToLetters(31000));
		assertEquals("un millón ", Traslate.numberToLetters(1000000));
		assertEquals("veintiuno ", Traslate.numberToLetters(21));
		assertEquals("cero con uno ", Traslate.numberToLetters(0.1f));
		// Leading zeros of the fraction are spelled out, so .05 reads "cero cinco".
		assertEquals("uno con cero cinco ", Traslate.numberToLetters(Double.valueOf(1.05)));
		assertEquals("uno con diez mil millones uno ", Traslate.numberToLetters(Double.valueOf(1.10000000001)));
	}

	@Test
	void writesMoneyAmountsInWords() {
		assertEquals("mil doscientos treinta y cuatro Euros con cincuenta y seis Céntimos",
				Traslate.numberToLetters(new BigDecimal("1234.56"), "EUR"));
		// Currency codes are matched regardless of case, so "usd" selects dollars.
		assertEquals("un Dolar con un Centavo", Traslate.numberToLetters(new BigDecimal("1.01"), "usd"));
		// Pounds take the feminine form, so 200 becomes "doscientas", and 21 is shortened to
		// "veintiún" before the pence name.
		assertEquals("doscientas Libras con veintiún Peniques", Traslate.numberToLetters(new BigDecimal("200.21"), "GBP"));
		assertEquals("cero Euros", Traslate.numberToLetters(BigDecimal.ZERO, "EUR"));
		assertEquals("veintiuna Libras ", Traslate.numberToLetters(new BigDecimal("21"), "GBP"));
		// With no currency code the amount is written in euros, and a negative value gets the
		// prefix "menos".
		assertEquals("menos quince Euros con treinta Céntimos", Traslate.numberToLetters(new BigDecimal("-15.30")));
		RuntimeException ex = assertThrows(RuntimeException.class,
				() -> Traslate.numberToLetters(new BigDecimal("1"), "XYZ"));
		assertEquals("Código ISO de moneda no valido", ex.getMessage());
	}
}
