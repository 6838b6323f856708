package net.sytelin.common;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @class Clase Convert que define métodos estáticos de conversión desde y hacia String. En esta se definen
 * los métodos, para la conversión de fecha/hora, números enteros, decimales y números
 * BigDecimal
 */

public class Convert {
	
	/** Contructor privado de la clase Convert */
	private Convert() {}
	
	
    /**
    * @method parseDate sirve para formatear un valor tipo String en formato de fecha.
    *
    * @param String d -> Cadena de Strings (formato DDMMYYYY).
    * @return devolvemos un valor Date.
    * @exception RuntimeException
    */

	public static Date parseDate(String d) {

		// Compact form DDMMYY or DDMMYYYY with no separators; the year takes two to four digits,
		// e.g. "31122023" or "311223".
		Pattern pat1 = Pattern.compile("^(3[01]|0[1-9]|[12]\\d)(0[1-9]|1[0-2])(\\d{2,4})$");
		// Separated form allows a one-digit day and month; groups 2 and 4 capture the two
		// separators, e.g. "1/2/2023".
		Pattern pat2 = Pattern.compile("^(3[01]|0?[1-9]|[12]\\d)(\\.|-|\\/)(0?[1-9]|1[0-2])(\\.|-|\\/)(\\d{2,4})$");

		// The compact pattern is tried first. A null argument makes the matcher throw
		// NullPointerException, which isValidDate turns into false.
		Matcher mat = pat1.matcher(d);
		if (!mat.matches()) {
			mat = pat2.matcher(d);
			if (!mat.matches()) {
				throw new RuntimeException("Formato de fecha no valido");
			}
		}

		String day;
		String month;
		String year;

		// With no separator the matcher is still the compact one, so groups 1 to 3 are day, month
		// and year.
		if ((d.indexOf("/") == -1) && (d.indexOf(".") == -1) && (d.indexOf("-") == -1)) {
			day = mat.group(1);
			month = mat.group(2);
			year = mat.group(3);
		} else {
			// Both separators must be the same character, so "1/2-2023" is rejected.
			if (!mat.group(2).equals(mat.group(4))) {
				throw new RuntimeException("Formato de fecha no valido");
			} else {
				// One-digit parts are padded, e.g. "1.2.23" gives day "01", month "02", year "23".
				String[] dateParts = d.split("\\.|\\/|-");
				day = dateParts[0];
				month = dateParts[1];
				year = dateParts[2];
				if (day.length() == 1) {
					day = "0" + day;
				}
				if (month.length() == 1) {
					month = "0" + month;
				}
			}
		}
		// Integer.parseInt drops leading zeros of the year, so "0023" reaches getRealYear as 23.
		String realDate = day + "/" + month + "/" + DateUtil.getRealYear(Integer.parseInt(year));

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		try {
			// Non-lenient parsing rejects dates the patterns still accept, such as "31/02/2023",
			// instead of rolling them into March.
			sdf.setLenient(false);
			return sdf.parse(realDate);
		} catch (Exception e) {
			// ParseException is wrapped, so every failure reaches callers as an unchecked
			// exception.
			throw new RuntimeException(e);
		}

	}

	/**
    * @method isValidDate sirve para validar un valor tipo String que corresponda con el formato de fecha.
    *
    * @param String s -> Cadena de Strings (formato DDMMYYYY).
    */

	public static boolean isValidDate(String s) {
		try {
			parseDate(s);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	/**
    * @method format sirve formatear un objeto tipo Date.
    *
    * @param Date date
    * @return Cadena de strings (formato DDMMYYYY).
    */

	public static String format(Date date) {
		// A new SimpleDateFormat is made per call because that class holds mutable state and must
		// not be shared across threads.
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		return df.format(date);
	}
	/**
    * @method parseDateTime sirve para formatear un valor tipo String en formato de fecha y hora.
    *
    * @param String dt -> cadena de Strings (formato DDMMYYYY HH:MM:SS).
    * @return objeto tipo Date.
    * @exception RuntimeException
    */

	public static Date parseDateTime(String dt) {

		String hour = "";
		String minute = "";
		String second;

		// Same date forms as parseDate, optionally followed by whitespace and a time: an hour from
		// 0 to 23 with one or two digits, minutes, and optional seconds, each colon optional.
		// Examples: "010224 930" or "01/02/2024 09:30:15".
		Pattern pat1 = Pattern.compile(
				"^(3[01]|0[1-9]|[12]\\d)(0[1-9]|1[0-2])(\\d{2,4})(\\s(0?[0-9]|1\\d|2[0-3]):?([0-5]\\d)(:?[0-5]\\d)?)?$");
		Pattern pat2 = Pattern.compile(
				"^(3[01]|0?[1-9]|[12]\\d)(\\.|-|\\/)(0?[1-9]|1[0-2])(\\.|-|\\/)(\\d{2,4})(\\s(0?[0-9]|1\\d|2[0-3]):?([0-5]\\d)(:?[0-5]\\d)?)?$");

		Matcher mat = pat1.matcher(dt);
		if (!mat.matches()) {
			mat = pat2.matcher(dt);
			if (!mat.matches()) {
				throw new RuntimeException("Formato de fecha/hora no valido");
			}
		}

		String date;
		String time;
		// Date and time are split at the first space; without a time the result is midnight.
		int spaceIndex = dt.indexOf(" ");
		if (spaceIndex == -1) {
			date = dt;
			time = "00:00:00";
		} else {
			date = dt.substring(0, spaceIndex);
			time = dt.substring(spaceIndex + 1);
		}

		String day;
		String month;
		String year;

		// Groups 1 to 5 are numbered as in parseDate, since the time groups come after them.
		if ((date.indexOf("/") == -1) && (date.indexOf(".") == -1) && (date.indexOf("-") == -1)) {
			day = mat.group(1);
			month = mat.group(2);
			year = mat.group(3);
		} else {
			if (!mat.group(2).equals(mat.group(4))) {
				throw new RuntimeException("Formato de fecha no valido");
			} else {
				String[] dateParts = date.split("\\.|\\/|-");
				day = dateParts[0];
				month = dateParts[1];
				year = dateParts[2];
				if (day.length() == 1) {
					day = "0" + day;
				}
				if (month.length() == 1) {
					month = "0" + month;
				}

			}
		}

		// un solo ':' con segundos (HH:MMSS, HHMM:SS): se lee como la hora sin ':'
		if (time.indexOf(":") == time.lastIndexOf(":") && time.length() > 5) {
			// Example: "9:3015" becomes "93015", then "093015" below.
			time = time.replace(":", "");
		}
		// Compact time has three to six digits: HMM, HHMM, HMMSS or HHMMSS.
		if (time.indexOf(":") == -1) {
			// hora de un dígito (HMM, HMMSS)
			if (time.length() % 2 == 1) {
				time = "0" + time;
			}
			System.out.println(time);
			hour = time.substring(0, 2);
			System.out.println(hour);
			minute = time.substring(2, 4);
			System.out.println(minute);
			second = "00";
			// Seconds are read only when six digits remain; otherwise they stay "00".
			if (time.length() == 6) {
				second = time.substring(4);
			}

			System.out.println(second);

		} else {
			// Colon form, e.g. "9:30" gives hour "09", minute "30", seconds "00".
			String[] timeParts = time.split(":");

			hour = timeParts[0];
			minute = timeParts[1];

			if (timeParts.length == 3) {
				second = timeParts[2];
			} else {
				second = "00";
			}

			if (hour.length() == 1) {
				hour = "0" + hour;
			}

			if (minute.length() == 1) {
				minute = "0" + minute;
			}

			if (minute.length() == 1) {
				second = "0" + second;
			}
		}

		String realDate = day + "/" + month + "/" + DateUtil.getRealYear(Integer.parseInt(year)) + " " + hour + ":"
				+ minute + ":" + second;
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		try {
			sdf.setLenient(false);
			return sdf.parse(realDate);

		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}
	/**
    * @method isValidDateTime sirve para validar un valor tipo String que corresponda con el formato de fecha hora.
    *
    * @param String s -> cadena de Strings (formato DDMMYYYY HH:MM:SS)
    */

	public static boolean isValidDateTime(String s) {
		try {
			parseDateTime(s);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	/**
    * @method format sirve para formatear un valor tipo Date en un formato tipo String de fecha y, opcionalmente, hora.
    *
    * @param Date date
    * @param boolean showTime
    * @return Cadena de strings (formato DDMMYYYY HH:MM:SS).
    */
	

	public static String format(Date date, boolean showTime) {
		SimpleDateFormat df;
		if (showTime) {
			df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		} else {
			df = new SimpleDateFormat("dd/MM/yyyy");
		}
		return df.format(date);
	}
	/**
    * @method parseInt sirve para convertir la cadena de strings en un número entero.
    *
    * @param String s
    * @exception RuntimeException
    */

	public static int parseInt(String s) {

		// Optional minus, then digits with an optional '.' between groups of three, e.g.
		// "1.234.567" or "1234567". No decimal part is accepted. This assumes the default locale
		// groups thousands with '.'.
		if (!s.matches("^(-)?\\d{1,3}(\\.?\\d{3})*$")) {
			throw new RuntimeException("Formato num\u00e9rico no valido");
		}
		NumberFormat nf = NumberFormat.getInstance();
		try {
			Number n = nf.parse(s);
			return Integer.parseInt(n.toString());

		} catch (ParseException ex) {
			throw new RuntimeException(ex);
		}
	}
	/**
    * @method isValidInt sirve para validar si una cadena de strings se ha convertido a un entero correctamente
    *
    * @param String s
    */

	public static boolean isValidInt(String s) {
		try {
			parseInt(s);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	
	/**
    * @method format sirve para formatear y agrupar un número entero.
    *
    * @param int i -> variable de tipo int.
    */

	public static String format(int i) {
		NumberFormat nf = NumberFormat.getInstance();
		return nf.format(i);
	}
	
	/**
    * @method parseLong sirve para convertir la cadena de strings en un número entero largo.
    *
    * @param String s
    * @exception RuntimeException
    */

	public static long parseLong(String s) {

		if (!s.matches("^(-)?\\d{1,3}(\\.?\\d{3})*$")) {
			throw new RuntimeException("Formato num\u00e9rico no valido");
		}
		NumberFormat nf = NumberFormat.getInstance();
		try {
			Number n = nf.parse(s);
			// Past the long range NumberFormat returns a Double whose text, such as "1.0E19",
			// makes Long.parseLong throw NumberFormatException.
			return Long.parseLong(n.toString());
		} catch (ParseException ex) {
			throw new RuntimeException(ex);
		}
	}
	/**
    * @method isValidLong sirve para validar si una cadena de strings se ha convertido a un entero largo correctamente
    *
    * @param String s
    */

	public static boolean isValidLong(String s) {
		try {
			parseLong(s);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	/**
    * @method format sirve para formatear y agrupar un número largo.
    *
    * @param long l -> variable de tipo long.
    */

	public static String format(long l) {
		NumberFormat nf = NumberFormat.getInstance();
		return nf.format(l);
	}
	
	/**
    * @method parseFloat sirve para convertir una cadena de strings en un número float.
    *
    * @param String s
    * @exception RuntimeException
    */

	public static float parseFloat(String s) {

		// Same as for integers, plus an optional ',' decimal part that may be empty, e.g.
		// "1.234,5" or "12,".
		if (!s.matches("^(-)?\\d{1,3}(\\.?\\d{3})*(,\\d*)?$")) {
			throw new RuntimeException("Formato num\u00e9rico no valido");
		}
		NumberFormat nf = NumberFormat.getInstance();
		try {
			nf.setGroupingUsed(true);
			Number n = nf.parse(s);
			// The value passes through a long or double before narrowing to float, so precision
			// drops: "16.777.217" gives 16777216.0.
			return Float.parseFloat(n.toString());

		} catch (ParseException ex) {
			throw new RuntimeException(ex);
		}
	}
	/**
    * @method isValidFloat sirve para validar si una cadena de strings se ha convertido a float correctamente
    *
    * @param String s
    */

	public static boolean isValidFloat(String s) {
		try {
			parseFloat(s);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	/**
    * @method format sirve para formatear y agrupar un número float.
    *
    * @param float f -> variable de tipo float.
    */

	public static String format(float f) {
		NumberFormat nf = NumberFormat.getInstance();
		return nf.format(f);
	}
	/**
    * @method format sirve para formatear y agrupar un número float por un número de decimales.
    *
    * @param float f -> variable de tipo float.
    * @param int numDecimals -> número de decimales
    */

	public static String format(float f, int numDecimals) {
		NumberFormat nf = NumberFormat.getInstance();
		// Equal minimum and maximum fix the decimals exactly, padding or rounding half-even: 2.5
		// with 2 gives "2,50" where ',' is the decimal mark.
		nf.setMaximumFractionDigits(numDecimals);
		nf.setMinimumFractionDigits(numDecimals);
		return nf.format(f);
	}

	/**
    * @method parseDouble sirve para convertir la cadena de strings en un número double.
    *
    * @param String s
    * @exception RuntimeException
    */
	public static double parseDouble(String s) {

		if (!s.matches("^(-)?\\d{1,3}(\\.?\\d{3})*(,\\d*)?$")) {
			throw new RuntimeException("Formato num\u00e9rico no valido");
		}
		NumberFormat nf = NumberFormat.getInstance();
		try {
			Number n = nf.parse(s).doubleValue();
			return Double.parseDouble(n.toString());

		} catch (ParseException ex) {
			throw new RuntimeException(ex);
		}
	}
	/**
    * @method isValidDouble sirve para validar si una cadena de strings se ha convertido a double correctamente
    *
    * @param String s
    */

	public static boolean isValidDouble(String s) {
		try {
			parseDouble(s);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	
	/**
    * @method format sirve para formatear y agrupar un número doble.
    *
    * @param double d -> variable de tipo double.
    */

	public static String format(double d) {
		NumberFormat nf = NumberFormat.getInstance();
		// The default NumberFormat keeps at most three decimals, e.g. 1.23456 prints as "1,235".
		return nf.format(d);
	}
	/**
    * @method format sirve para formatear y agrupar un número double por un número de decimales.
    *
    * @param double d -> variable de tipo double.
    * @param int numDecimals -> número de decimales
    */

	public static String format(double d, int numDecimals) {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(numDecimals);
		nf.setMinimumFractionDigits(numDecimals);
		return nf.format(d);
	}

	/**
    * @method parseBigDecimal sirve para convertir la cadena de strings en un número BigDecimal
    * así como el número de decimales.
    *
    * @param String s
    * @exception RuntimeException
    */

	public static BigDecimal parseBigDecimal(String s) {

		// At most two decimals, so "1,234" is rejected.
		if (!s.matches("^(-)?\\d{1,3}(\\.?\\d{3})*(,\\d{1,2})?$")) {
			throw new RuntimeException("Formato num\u00e9rico no valido");
		}
		NumberFormat nf = NumberFormat.getInstance();
		((DecimalFormat) nf).setParseBigDecimal(true);
		try {
			return new BigDecimal(nf.parse(s).toString());
		} catch (ParseException ex) {
			throw new RuntimeException(ex);
		}
	}
	/**
    * @method isValidBigDecimal sirve para validar si una cadena de strings se ha convertido a un numero BigDecimal correctamente
    *
    * @param String s
    */

	public static boolean isValidBigDecimal(String s) {
		try {
			parseBigDecimal(s);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	/**
    * @method format sirve para formatear y agrupar un número BigDecimal.
    *
    * @param BigDecimal bd -> Variable tipo bigDecimal.
    */

	public static String format(BigDecimal bd) {
		NumberFormat nf = NumberFormat.getInstance();
		return nf.format(bd);
	}
	/**
    * @method format sirve para formatear y agrupar un número BigDecimal y un número de decimales
    *
    * @param BigDecimal bd -> Variable tipo bigDecimal.
    * @param int numDecimals -> número de decimales
    */

	public static String format(BigDecimal bd, int numDecimals) {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(numDecimals);
		nf.setMinimumFractionDigits(numDecimals);
		return nf.format(bd);
	}

}
