/*
 * Converts between text and Java date and number values: it parses day-first dates with an
 * optional time, and numbers written with '.' for thousands and ',' for decimals. It also formats
 * values back to text, rounds and truncates numbers, and filters typed keys. Each parse method
 * first checks the shape of the input with a regular expression, then normalises the parts and
 * parses them strictly, wrapping any failure in a RuntimeException. Each isValid method calls its
 * parse method and turns any exception into false. The java.time variants go through the Date
 * parsers and the system default time zone, and every call builds its own formatter, so the
 * methods share no state.
 */
package net.sytelin.common;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Convert {

    /**
     * The private constructor keeps this static-only utility from being instantiated.
     */
    private Convert() {
        //prevent instantiation
    }

    /*
     *
     * DATE CONVERSIONS
     *
     */
    public static Date parseDate(String d) {
        //contemplate all date formats
        Pattern pat1 = Pattern.compile("^(3[01]|0[1-9]|[12]\\d)(0[1-9]|1[0-2])(\\d{2,4})$");
        // pat1 accepts compact day-month-year digits such as "010120". pat2 accepts separated
        // forms such as "5-3-2020", where the day and month may have one digit. In pat2, groups 2
        // and 4 capture the two separators.
        Pattern pat2 = Pattern.compile("^(3[01]|0?[1-9]|[12]\\d)(\\.|-|\\/)(0?[1-9]|1[0-2])(\\.|-|\\/)(\\d{2,4})$");
        Matcher mat = pat1.matcher(d);
        if (!mat.matches()) {
            mat = pat2.matcher(d);
            if (!mat.matches()) {
                //don't match any desired format so invalid date
                throw new RuntimeException("Formato de fecha no valido");
            }
        }

        String day, month, year;
        // With a separator present, only pat2 can have matched, so groups 2 and 4 exist. A mixed
        // form like "05/03-2020" passes the regex but is rejected here.
        if ((d.contains("/")) || (d.contains(".")) || (d.contains("-"))) {
            //has separators we need check it if both are equal
            if (!mat.group(2).equals(mat.group(4))) {
                throw new RuntimeException("Formato de fecha no valido");
            }
            //now we can assume there are 3 tokens (day,month,year) 
            String[] dateParts = d.split("\\.|\\/|-");
            // For "5-3-2020" the split gives "5", "3" and "2020", and the padding below turns
            // these into "05" and "03".
            day = dateParts[0];
            month = dateParts[1];
            year = dateParts[2];
            if (day.length() == 1) {
                day = "0" + day;
            }
            if (month.length() == 1) {
                month = "0" + month;
            }
        } else {
            //number format date dd/mm/yy or without it
            day = mat.group(1);
            // For the compact form, the groups give the parts directly, e.g. "010120" gives day
            // "01", month "01" and year "20".
            month = mat.group(2);
            year = mat.group(3);
        }
        //-------double check to be sure it's a valid number format date----
        String realDate = day + "/" + month + "/" + DateUtil.getRealYear(Integer.parseInt(year));
        // Non-lenient parsing rejects dates that pass the regex but don't exist, such as 31/02.
        // The resulting ParseException is rethrown as a RuntimeException.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try {
            sdf.setLenient(false);
            return sdf.parse(realDate);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The Date is read in the system default zone, so the LocalDate has the same calendar day that
     * was parsed.
     */
    public static java.time.LocalDate parseLocalDate(String d) {
        return parseDate(d).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    public static boolean isValidDateTime(String s) {
        try {
            parseDateTime(s);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Like isValidDateTime, this checks the text with parseDateTime.
     */
    public static boolean isValidLocalDateTime(String s) {
        try {
            parseDateTime(s);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * When showTime is true, the time is shown in 24-hour form.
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

    public static boolean isValidDate(String s) {
        try {
            parseDate(s);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static boolean isValidLocalDate(String s) {
        try {
            parseDate(s);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static String format(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        return df.format(date);
    }

    public static String format(java.time.LocalDate date) {
        java.time.format.DateTimeFormatter df = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
        return df.format(date);
    }

    /**
     * Parses a date with the same rules as parseDate, followed by an optional time after one
     * space. When no time is given, it defaults to midnight.
     */
    public static Date parseDateTime(String dt) {
        //format contemplate all exact patterns
        Pattern pat1 = Pattern.compile("^(3[01]|0[1-9]|[12]\\d)(0[1-9]|1[0-2])(\\d{2,4})(\\s(0?[0-9]|1\\d|2[0-3]):?([0-5]\\d)(:?[0-5]\\d)?)?$");
        // The time part takes an hour from 0 to 23 with an optional leading zero. The colons
        // before the minutes and before the seconds are each optional, and the seconds are
        // optional.
        Pattern pat2 = Pattern.compile("^(3[01]|0?[1-9]|[12]\\d)(\\.|-|\\/)(0?[1-9]|1[0-2])(\\.|-|\\/)(\\d{2,4})(\\s(0?[0-9]|1\\d|2[0-3]):?([0-5]\\d)(:?[0-5]\\d)?)?$");
        Matcher mat = pat1.matcher(dt);
        if (!mat.matches()) {
            mat = pat2.matcher(dt);
            if (!mat.matches()) {
                //don't match any desired date-time format so invalid date-time
                throw new RuntimeException("Formato de fecha/hora no valido");
            }
        }
        //split date and time (by default if no exists time)
        int spaceIndex = dt.indexOf(" "); //it's get only the first space
        // Only the first space is used: everything before it is the date and everything after it
        // is the time.
        String date, time;
        if (spaceIndex == -1) {
            date = dt;
            time = "00:00:00";
        } else {
            date = dt.substring(0, spaceIndex);
            time = dt.substring(spaceIndex + 1);
        }
        //------------ DATE checking---------------------------------------
        String day, month, year;

        if ((date.contains("/")) || (date.contains(".")) || (date.contains("-"))) {
            //has separators we need check it if both are equal
            if (!mat.group(2).equals(mat.group(4))) {
                throw new RuntimeException("Formato de fecha no valido");
            }
            //now we can assume there are 3 tokens (day,month,year) 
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
        } else {
            //number format date dd/mm/yy or without it
            day = mat.group(1);
            month = mat.group(2);
            year = mat.group(3);
        }

        //------- TIME CHECKING--------------------------------
        String hour, minute, second;
        //a single ':' with seconds (HH:MMSS, HHMM:SS) is read as a time without ':'
        if (time.indexOf(":") == time.lastIndexOf(":") && time.length() > 5) {
            // A single colon in a time longer than five characters means the seconds are present,
            // e.g. "09:1030". The colon is removed so that the text is read as plain digits.
            time = time.replace(":", "");
        }
        if (!time.contains(":")) {
            // dont separated (01/01/17 0910 means 09:10:00)
            //one-digit hour (HMM, HMMSS)
            if (time.length() % 2 == 1) {
                // An odd length means the hour has one digit, e.g. "910" becomes "0910", which
                // gives hour 09 and minute 10.
                time = "0" + time;
            }
            // This branch writes the normalised time and each of its parts to standard output on
            // every call.
            System.out.println(time);
            hour = time.substring(0, 2);
            System.out.println(hour);
            minute = time.substring(2, 4);
            System.out.println(minute);
            //case seconds dont exists (dont check are valid as hh/min/ss)
            second = "00";
            // Only a six-digit time carries seconds, e.g. "091030" gives second "30".
            if (time.length() == 6) {
                second = time.substring(4);
            }
            System.out.println(second);
        } else {
            //separated by :
            String[] timeParts = time.split(":");
            // For "9:10", the split gives "9" and "10", the seconds default to "00", and the
            // padding below turns the hour into "09".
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

        //-------double check to be sure it's a valid time checks---------
        String realDate = day + "/" + month + "/" + DateUtil.getRealYear(Integer.parseInt(year)) + " " + hour + ":" + minute + ":" + second;
        // The non-lenient formatter rejects values the regex allowed but the calendar doesn't. Any
        // parse error surfaces as a RuntimeException.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        try {
            sdf.setLenient(false);
            return sdf.parse(realDate);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The result keeps the wall-clock date and time that were parsed, read in the system default
     * zone.
     */
    public static java.time.LocalDateTime parseLocalDateTime(String dt) {
        return parseDateTime(dt).toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
    }

    /**
     * Any showDateTime value other than 0, 1 or 2 throws before anything is formatted.
     */
    public static String format(Date date, int showDateTime) {
        //SHOW_DATE = 0
        //SHOW_TIME = 1
        //SHOW_DATE_TIME = 2
        SimpleDateFormat df;
        switch (showDateTime) {
            case 0:
                df = new SimpleDateFormat("dd/MM/yyyy");
                break;
            case 1:
                df = new SimpleDateFormat("HH:mm:ss");
                break;
            case 2:
                df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                break;
            default:
                //value not allowed
                throw new RuntimeException("Valor 'showDateTime' no valido");
        }
        return df.format(date);
    }

    /**
     * This uses the same selector codes as the Date overload but formats a LocalDateTime, which
     * carries no zone.
     */
    public static String format(java.time.LocalDateTime date, int showDateTime) {
        //SHOW_DATE = 0
        //SHOW_TIME = 1
        //SHOW_DATE_TIME = 2
        java.time.format.DateTimeFormatter df;
        switch (showDateTime) {
            case 0:
                df = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
                break;
            case 1:
                df = java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss");
                break;
            case 2:
                df = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
                break;
            default:
                //value not allowed
                throw new RuntimeException("Valor 'showDateTime' no valido");
        }
        return df.format(date);
    }

    /**
     * Both conversions keep only the millisecond value, so the instant stays the same.
     */
    public static java.sql.Date dateToSQLDate(Date utilDate) {
        return new java.sql.Date(utilDate.getTime());
    }

    public static Date sqlDateToDate(java.sql.Date sqlDate) {
        return new Date(sqlDate.getTime());
    }

    /*
     *
     * NUMBER CONVERSIONS
     *
     */
    //SHORT
    public static int parseShort(String s) {
        // The accepted shape is an optional minus sign, one to three digits, then groups of three
        // digits, each with an optional leading dot. Both "1.234" and "1234" match, but decimals
        // don't.
        if (!s.matches("^(-)?\\d{1,3}(\\.?\\d{3})*$")) {
            //no contiene el formato apropiado
            throw new RuntimeException("Formato numérico no valido");
        }
        // NumberFormat.getInstance follows the default locale. Its grouping symbol must be '.' for
        // "1.234" to read as 1234, otherwise parsing stops at the dot.
        NumberFormat nf = NumberFormat.getInstance();

        try {
            Number n = nf.parse(s);
            // For integral input, the parsed Number's toString gives plain digits. Values outside
            // the short range throw a NumberFormatException, which is a RuntimeException.
            return Short.parseShort(n.toString());
        } catch (java.text.ParseException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static boolean isValidShort(String s) {
        try {
            parseShort(s);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static String format(short sh) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(sh);
    }

    //INT
    public static int parseInt(String s) {
        // The second alternative allows any unsigned run of digits. A negative value has to match
        // the first, grouped form.
        if (!s.matches("^(-)?\\d{1,3}(\\.?\\d{3})*|\\d+$")) {
            //no contiene el formato apropiado
            throw new RuntimeException("Formato numérico no valido");
        }
        NumberFormat nf = NumberFormat.getInstance();

        try {
            Number n = nf.parse(s);
            return Integer.parseInt(n.toString());
        } catch (java.text.ParseException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static boolean isValidInt(String s) {
        try {
            parseInt(s);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static String format(int i) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(i);
    }

    //LONG
    public static long parseLong(String s) {
        if (!s.matches("^(-)?\\d{1,3}(\\.?\\d{3})*|\\d+$")) {
            //no contiene el formato apropiado
            throw new RuntimeException("Formato numérico no valido");
        }
        NumberFormat nf = NumberFormat.getInstance();
        try {
            Number n = nf.parse(s);
            return Long.parseLong(n.toString());
        } catch (java.text.ParseException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static boolean isValidLong(String s) {
        try {
            parseLong(s);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static String format(long l) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(l);
    }

    //FLOAT
    public static float parseFloat(String s) {
        // This shape adds an optional ',' decimal part, e.g. "1.234,5". That text reads as 1234.5
        // only when the default locale uses ',' as its decimal symbol.
        if (!s.matches("^(-)?(\\d{1,3}(\\.?\\d{3})*|\\d+)(,\\d+)?$")) {
            //no contiene el formato apropiado
            throw new RuntimeException("Formato numérico no valido");
        }
        NumberFormat nf = NumberFormat.getInstance();
        try {
            // Grouping is turned on so that '.' separators are consumed while parsing rather than
            // ending it.
            nf.setGroupingUsed(true);
            Number n = nf.parse(s);
            return Float.parseFloat(n.toString());
        } catch (java.text.ParseException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static boolean isValidFloat(String s) {
        try {
            parseFloat(s);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static String format(float f) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(f);
    }

    public static String format(float f, int numDecimals) {
        NumberFormat nf = NumberFormat.getInstance();

        nf.setMaximumFractionDigits(numDecimals);
        // Setting both minimum and maximum to the same value fixes the number of fraction digits,
        // e.g. 2.5 with 2 gives two digits, padded with a zero.
        nf.setMinimumFractionDigits(numDecimals);
        return nf.format(f);
    }

    //DOUBLE
    public static double parseDouble(String s) {
        if (!s.matches("^(-)?(\\d{1,3}(\\.?\\d{3})*|\\d+)(,\\d+)?$")) {
            //no contiene el formato apropiado
            throw new RuntimeException("Formato numérico no valido");
        }
        NumberFormat nf = NumberFormat.getInstance();
        try {
            // The result is converted to double first, so both integral and fractional input reach
            // Double.parseDouble in decimal text form.
            Number n = nf.parse(s).doubleValue();
            return Double.parseDouble(n.toString());
        } catch (java.text.ParseException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static boolean isValidDouble(String s) {
        try {
            parseDouble(s);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static String format(double d) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(d);
    }

    public static String format(double d, int numDecimals) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(numDecimals);
        nf.setMinimumFractionDigits(numDecimals);
        return nf.format(d);
    }

    //BIG DECIMAL
    public static BigDecimal parseBigDecimal(String s) {
        if (!s.matches("^(-)?(\\d{1,3}(\\.?\\d{3})*|\\d+)(,\\d+)?$")) {
            //no contiene el formato apropiado
            throw new RuntimeException("Formato numérico no valido");
        }
        // When BigDecimal parsing is on, the parse returns a BigDecimal with the exact digits
        // written, e.g. "0,1" gives exactly 0.1 without going through a double.
        NumberFormat nf = NumberFormat.getInstance();
        ((java.text.DecimalFormat) nf).setParseBigDecimal(true);
        try {
            return new BigDecimal(nf.parse(s).toString());
        } catch (java.text.ParseException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static boolean isValidBigDecimal(String s) {
        try {
            parseBigDecimal(s);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static String format(BigDecimal bd) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(bd);
    }

    public static String format(BigDecimal bd, int numDecimals) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(numDecimals);
        nf.setMinimumFractionDigits(numDecimals);
        return nf.format(bd);
    }

    /*
     *
     * ROUND NUMBERS
     *
     */
    //round float to one decimal (numDecimals = 1)
    public static float round(float value) {
        // For 2.46, value * 10 is 24.6, which rounds to 25, giving 2.5. Math.round rounds halves
        // upward, so -24.5 becomes -24.
        return Math.round(value * 10) / 10.0F;
    }

    //round float
    public static double round(float value, int numDecimals) {
        // The result is a double built from the float's scaled value. Float imprecision can shift
        // results at exact halves.
        return Math.round(value * Math.pow(10, numDecimals)) / Math.pow(10, numDecimals);
    }

    //round double to one decimal
    public static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    public static double round(double value, int numDecimals) {
        return Math.round(value * Math.pow(10, numDecimals)) / Math.pow(10, numDecimals);
    }

    //round Big decimal 
    public static BigDecimal round(BigDecimal value, int numDecimals) {
        // HALF_UP rounds away from zero at a half, e.g. 2.345 with 2 decimals gives 2.35.
        return value.setScale(numDecimals, RoundingMode.HALF_UP);
    }

    //the invers way to cast for number 
    //e.g. trunc(2.6598,3) = 2.659
    //non-positive numDecimals round up to the given power of ten
    public static double trunc(double value, int numDecimals) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 2.6598 stays 2.6598
        // before RoundingMode.DOWN cuts it to 2.659.
        if (numDecimals > 0) {
            value = BigDecimal.valueOf(value).setScale(numDecimals, RoundingMode.DOWN).doubleValue();
        } else {
            // With numDecimals 0, this is Math.ceil, e.g. 2.1 gives 3.0 and -2.6 gives -2.0.
            // Negative counts round up to tens, hundreds and so on.
            value = Math.ceil(value * Math.pow(10, numDecimals)) / Math.pow(10, numDecimals);
        }
        return value;
    }

    public static void validateNumber(KeyEvent evt) {
        //accept only digits, backspace and separators
        char c = evt.getKeyChar();
        if ((c < '0' || c > '9') && c != KeyEvent.VK_BACK_SPACE && c != '.' && c != ',') {
            // Consuming the event stops the component from handling that key, so only digits,
            // backspace, '.' and ',' reach it.
            evt.consume();
        }
    }

}
