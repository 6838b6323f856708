/*
 * Spells numbers out as Spanish words, optionally followed by currency names. Each public overload
 * turns its argument into a plain decimal string and passes it to the private
 * numberToLetters(String, String), with either an empty unit or the unit list from
 * CurrencyType.toMoney. That method splits off the sign, integer and decimal parts and spells each
 * through convertirCifrasEnLetras, which works down six-digit groups via the three smaller
 * converters and the word tables. Regex passes at the end turn "un" into "uno" for plain numbers,
 * or into feminine forms for feminine units.
 */
package net.sytelin.common;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Currency;
import java.util.Locale;

public class Traslate {


	/**
	 * Words for 0 to 29, each with a trailing space so pieces concatenate; 1 and 21 use short
	 * forms that the final regexes rewrite.
	 */
	public static final String[] unidades = { "cero ", "un ", "dos ", "tres ", "cuatro ", "cinco ", "seis ", "siete ","ocho ", "nueve ", "diez ", "once ", "doce ", "trece ", "catorce ", "quince ", "diecis\u00e9is ", "diecisiete ","dieciocho ", "diecinueve ", "veinte ", "veinti\u00fan ", "veintid\u00f3s ", "veintitr\u00e9s ", "veinticuatro ", "veinticinco ","veintis\u00e9is ", "veintisiete ", "veintiocho ", "veintinueve " };
	public static final String[] decenas = { "", "diez ", "veinte ", "treinta ", "cuarenta ", "cincuenta ",
			"sesenta ", "setenta ", "ochenta ", "noventa " };
	/**
	 * Indexed by the hundreds digit; index 1 is the exact-hundred form, and convertirTresCifras
	 * supplies "ciento " itself when tens or units follow.
	 */
	public static final String[] centenas = { "", "cien ", "doscientos ", "trescientos ", "cuatrocientos ",
			"quinientos ", "seiscientos ", "setecientos ", "ochocientos ", "novecientos " };
	/**
	 * Indexed by the order of a six-digit group (1 millions, 2 billions); index 0 stays empty
	 * because the lowest group has no scale word.
	 */
	public static final String[] millonSingular = { "", "mill\u00f3n ", "bill\u00f3n " };
	public static final String[] millonPlural = { "", "millones ", "billones " };
	
	// Constructor privado de la clase
	private Traslate() {}

	/**
	 * Takes 0 to 99: below 30 it is a direct lookup, otherwise tens plus "y" and the unit. For
	 * example, 47 gives "cuarenta y siete ".
	 */
	private static String convertirDosCifras(int cifras) {
		int decena, unidad;
		String palabras;

		unidad = cifras % 10;
		decena = cifras / 10;

		if (cifras < 30) {
			palabras = unidades[cifras];
		} else if (unidad == 0) {
			palabras = decenas[decena];
		} else {
			palabras = decenas[decena] + "y " + unidades[unidad];
		}
		return palabras;
	}

	/**
	 * Takes 0 to 999. For example, 100 gives "cien ", 115 gives "ciento quince " and 300 gives
	 * "trescientos ".
	 */
	private static String convertirTresCifras(int cifras) {
		int decenasYunidades = cifras % 100;
		int centena = cifras / 100;
		String palabras = null;

		if (cifras < 100) {
			palabras = convertirDosCifras(cifras);
		} else if (decenasYunidades == 0) {
			palabras = centenas[centena];
		} else {
			if (centena == 1) {
				palabras = "ciento " + convertirDosCifras(decenasYunidades);
			} else {
				palabras = centenas[centena] + convertirDosCifras(decenasYunidades);
			}
		}
		return palabras;
	}

	/**
	 * Takes 0 to 999999; exactly one thousand reads "mil " without "un", while 21000 gives
	 * "veintiún mil ".
	 */
	private static String convertirSeisCifras(int cifras) {
		int primerMillar = cifras % 1000;
		int grupoMiles = cifras / 1000;
		String palabras = null;

		if (grupoMiles == 0) {
			palabras = convertirTresCifras(primerMillar);
		} else if (grupoMiles == 1) {
			if (primerMillar == 0) {
				palabras = "mil ";
			} else {
				palabras = "mil " + convertirTresCifras(primerMillar);
			}
		} else {
			if (primerMillar == 0) {
				palabras = convertirTresCifras(grupoMiles) + "mil ";
			} else {
				palabras = convertirTresCifras(grupoMiles) + "mil " + convertirTresCifras(primerMillar);
			}
		}
		return palabras;
	}

	/**
	 * Spells a digit string of up to 18 digits; an empty string yields "cero ".
	 */
	private static String convertirCifrasEnLetras(String cifras) {
		// quitamos espacios en blanco
		cifras = cifras.trim();

		int numeroCifras = cifras.length();
		// A nonempty string always gets one extra group, so both 6 and 7 digits pad to 12. The
		// all-zero leading group is skipped below, so its order never indexes the scale tables.
		int gruposSeisCifras = (numeroCifras / 6) + Integer.signum(numeroCifras);

		char[] array = new char[gruposSeisCifras * 6 - numeroCifras];
		Arrays.fill(array, '0');
		String cerosIzquierda = String.valueOf(array);

		// rellenamos de ceros a la izquierda
		cifras = cerosIzquierda + cifras;

		int ordenMillon = gruposSeisCifras - 1;
		// inicializamos el resultado en letras
		StringBuilder resultado = new StringBuilder();

		for (int indiceGrupo = 0; indiceGrupo < (gruposSeisCifras * 6); indiceGrupo += 6) {

			// obtenemos seis cifras
			int seisCifras = Integer.parseInt(cifras.substring(indiceGrupo, indiceGrupo + 6));

			// Zero groups add nothing, so 1000000 reads just "un millón ". A group equal to 1
			// above the lowest order takes the singular scale word, and any other takes the
			// plural; for example, 2000000 gives "dos millones ".
			if (seisCifras != 0) {
				if (ordenMillon == 0) {
					resultado.append(convertirSeisCifras(seisCifras));

				} else if (seisCifras == 1) {
					resultado.append("un " + millonSingular[ordenMillon]);
				} else {
					resultado.append(convertirSeisCifras(seisCifras) + millonPlural[ordenMillon]);
				}
			}
			ordenMillon--;
		}
		if (resultado.length() == 0) {
			resultado.append(unidades[0]);
		}

		return resultado.toString();
	}

	public static String numberToLetters(int number) {
		return numberToLetters(BigInteger.valueOf(number).toString(), "");
	}

	public static String numberToLetters(long number) {
		return numberToLetters(BigInteger.valueOf(number).toString(), "");
	}

	public static String numberToLetters(BigInteger number) {
		return numberToLetters(number.toString(), "");
	}

	/**
	 * BigDecimal.valueOf keeps the double's short decimal text, so 1.5 arrives as "1.5" and reads
	 * "uno con cinco".
	 */
	public static String numberToLetters(Double number) {
		return numberToLetters(BigDecimal.valueOf(number.doubleValue()).toPlainString(), "");
	}

	public static String numberToLetters(float number) {
		return numberToLetters(new BigDecimal(String.valueOf(number)).toPlainString(), "");
	}

	/**
	 * Rounds half up first; for example, 2.345 with 2 decimals becomes "2.35" and reads "dos con
	 * treinta y cinco".
	 */
	public static String numberToLetters(BigDecimal number, int numDecimals) {
		return numberToLetters(number.setScale(numDecimals, RoundingMode.HALF_UP).toPlainString(), "");
	}

	public static String numberToLetters(BigDecimal number, String currencyCode) {
        if (currencyCode.equals("")) {
    		Currency currency = Currency.getInstance(Locale.getDefault());
    		currencyCode = currency.getCurrencyCode();
        }
        
		currencyCode = currencyCode.toUpperCase();
		int numDecimals;
		
		// An unknown ISO code is rethrown as a RuntimeException; a known one fixes the scale,
		// which is two digits for each CurrencyType code.
		try {
			Currency currency = Currency.getInstance(currencyCode);
			numDecimals = currency.getDefaultFractionDigits();
        } catch (IllegalArgumentException ex) {
        	throw new RuntimeException("C\u00f3digo ISO de moneda no valido");
        }

		// Enum valueOf throws IllegalArgumentException for any valid ISO code other than EUR, USD
		// and GBP.
		String unidad = CurrencyType.valueOf(currencyCode).toMoney();
		return numberToLetters(number.setScale(numDecimals, RoundingMode.HALF_UP).toPlainString(), unidad);
	}

	public static String numberToLetters(BigDecimal number) {
		Currency currency = Currency.getInstance(Locale.getDefault());
		int numDecimals = currency.getDefaultFractionDigits();
		String currencyCode = currency.getCurrencyCode();
		String unidad = CurrencyType.valueOf(currencyCode).toMoney();
		return numberToLetters(number.setScale(numDecimals, RoundingMode.HALF_UP).toPlainString(), unidad);
	}

	/**
	 * Expects a plain decimal string such as "-12.50", and either "" or a six-field unit list in
	 * the toMoney format.
	 */
	private static String numberToLetters(String sNumber, String unidad) {
		String[] partNumber;
		String parteEntera;
		String parteDecimal;
		StringBuilder resultado = new StringBuilder();
		String unidadEnteraSingular = "";
        String unidadEnteraPlural = "";
        String unidadDecimalSingular = "";
        String unidadDecimalPlural = "";
        boolean esFemeninoUnidadEnt = false;
        boolean esFemeninoUnidadDec = false;
		
		// Limite de 18 digitos
		if (sNumber.length() > 18) {
			// The length counts the sign and the decimal point too, so "-1.50" uses five of the
			// eighteen characters.
			throw new RuntimeException("El n\u00famero tiene m\u00e1s de 18 d\u00edgitos");
		}

		// datos de la moneda.
		if (!unidad.equals("")) {
		    String[] partUnidades = unidad.split(",");
		    unidadEnteraSingular = partUnidades[0];
            unidadEnteraPlural = partUnidades[1];
            esFemeninoUnidadEnt = Boolean.parseBoolean(partUnidades[2]);
            unidadDecimalSingular = partUnidades[3];
            unidadDecimalPlural = partUnidades[4];
            esFemeninoUnidadDec = Boolean.parseBoolean(partUnidades[5]);
		}
		// Tiene signo negativo?
		boolean esNegativo = sNumber.startsWith("-");
		
		if (esNegativo) {
			sNumber = sNumber.substring(1);
		}

		// Tiene parte decimal el número?
		if (sNumber.indexOf(".") != -1) {
			// A missing integer part such as ".5" becomes "0", and a string without a point gets
			// "00", so whole numbers match the zero checks below.
			partNumber = sNumber.split("\\.");
			parteEntera = partNumber[0];
			parteDecimal = partNumber[1];
			if (parteEntera.equals("")) {
				parteEntera = "0";
			}
		} else {
			parteEntera = sNumber;
			parteDecimal = "00";
		}
		// si la parte entera y decimal son cero, devolvemos
		if (parteEntera.equals("0") && (parteDecimal.equals("00"))) {
			// Only the exact texts "0" and "00" reach here; with a unit this yields, for example,
			// "cero Euros".
			resultado.append("cero ");
			if (!unidad.equals("")) {
				resultado.append(unidadEnteraPlural);
			}
			return resultado.toString();
		}
		
		// anteponemos el signo negativo si existe
		if (esNegativo) {
			resultado.append("menos ");
		}

		// la parte entera es cero y hay moneda?
		if (parteEntera.equals("0") && !unidad.equals("")) {
			// With a unit and no whole part, only the minor units are spoken. For example, "0.05"
			// in EUR gives "cinco Céntimos", and "01" takes the singular.
			String letras = convertirCifrasEnLetras(parteDecimal);
			resultado.append(letras);
			if (!unidad.equals("")) {
				resultado.append(letras.equals("un ") ? unidadDecimalSingular : unidadDecimalPlural);
			}
		} else {
			// la parte entera no es cero, o no hay moneda
			String letras = convertirCifrasEnLetras(parteEntera);
			resultado.append(letras);
			// Exact millions take "de" before the unit; for example, 1000000 in EUR gives "un
			// millón de Euros".
			if (parteEntera.endsWith("000000") && !unidad.equals("")) {
				resultado.append("de ");
			}
			if (!unidad.equals("")) {
				// The singular applies only when the words are exactly "un ", so 21 ("veintiún ")
				// still takes the plural.
				resultado.append((letras.equals("un ") ? unidadEnteraSingular : unidadEnteraPlural)+" ");
			}
			if (new BigInteger(parteDecimal).signum() > 0) {
				letras = convertirCifrasEnLetras(parteDecimal);
				// sin moneda, los ceros a la izquierda de los decimales se leen: 1.05 -> uno con cero cinco
				for (int i = 0; unidad.equals("") && parteDecimal.charAt(i) == '0'; i++) {
					letras = unidades[0] + letras;
				}
				// For example, 12.50 in EUR gives "doce Euros con cincuenta Céntimos".
				resultado.append("con " + letras);
				if (!unidad.equals("")) {
					resultado.append(letras.equals("un ") ? unidadDecimalSingular : unidadDecimalPlural);
				}
			}
		}
		String result = resultado.toString();
		if (unidad.equals("")) {
			// Short "un"/"ún" becomes "uno" unless a scale word follows. So "veintiún " ends as
			// "veintiuno ", while "veintiún mil " and "un millón " stay as they are.
			result = result.replaceAll("[u\u00fa]n (?!mil|bill)", "uno ");
			return result;
		} else if (parteEntera.equals("0") || parteDecimal.equals("00")) {
			// Feminine forms apply only where no "ll" follows later, which keeps words before
			// "millón"/"billón" masculine; for example, 200 in GBP gives "doscientas Libras".
			if (parteDecimal.equals("00") && esFemeninoUnidadEnt) {
				result = result.replaceAll("[u\u00fa]n (?!.*ll)", "una ");
				result = result.replaceAll("ientos(?!.*ll)", "ientas");
			} else if (parteEntera.equals("0") && esFemeninoUnidadDec) {
				result = result.replaceAll("un", "una");
				result = result.replaceAll("ientos", "ientas");
			}
			return result;
		} else {
			// Splitting on "con" lets the integer and decimal halves take their own genders before
			// they are rejoined.
			String[] partResult = result.split("con");
			if (esFemeninoUnidadEnt) {
				partResult[0] = partResult[0].replaceAll("[u\u00fa]n (?!.*ll)", "una ");
				partResult[0] = partResult[0].replaceAll("ientos(?!.*ll)", "ientas");
			}
			if (esFemeninoUnidadDec) {
				partResult[1] = partResult[1].replaceAll("un", "una");
				partResult[1] = partResult[1].replaceAll("ientos", "ientas");
			}
			return partResult[0] + "con" + partResult[1];
		}
	}

	public static boolean isValidNumberDigit(String number) {
		return number.length() <= 18;
	}

	/**
	 * Measures the plain, non-exponent text; for example, a Double of 1.0E20 counts all 21 digits.
	 */
	public static boolean isValidNumberDigit(Number number) {
        BigDecimal bd = new BigDecimal(number.toString());
		return bd.toPlainString().length() <= 18;
	}
}
