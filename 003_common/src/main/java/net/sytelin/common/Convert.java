/*
 * Converts between text and dates, times and numbers, and between java.util, java.time and
 * java.sql date types. Each parse method checks the shape of its input with a regular expression,
 * then rebuilds a fixed-layout string that a standard parser reads, and wraps any failure in a
 * RuntimeException. Each isValid method calls its parse twin and turns any exception into false.
 * Date parsing passes the captured year through DateUtil.getRealYear. Numbers are parsed and
 * formatted with the default locale's NumberFormat, and all members are static with no state kept
 * between calls.
 */
package net.sytelin.common;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("UnusedAssignment")
public class Convert {

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private Convert() {
    }

    /**
     * Accepts a day-first date, either as packed digits or with '.', '-' or '/' between fields,
     * and returns a java.util.Date at midnight in the default time zone; any shape or calendar
     * error ends in a RuntimeException.
     */
    public static Date parseDate(final String d) {
//Primero intentamos obtenerla sin separadores
        Pattern pat1 = Pattern.compile("^(3[01]|0[1-9]|[12]\\d)(0[1-9]|1[0-2])(\\d{2,4})$");
        // Separated form allows one-digit day and month; groups 2 and 4 capture the two separators
        // so they can be compared below.
        Pattern pat2 = Pattern.compile("^(3[01]|0?[1-9]|[12]\\d)(\\.|-|\\/)(0?[1-9]|1[0-2])(\\.|-|\\/)(\\d{2,4})$");
        Matcher mat;

        // pat1 is tried first and pat2 only if it fails, so mat holds whichever pattern matched
        // and the group numbers used below refer to that pattern.
        mat = pat1.matcher(d);
        if (!mat.matches()) {
            mat = pat2.matcher(d);
            if (!mat.matches()) {
                throw new RuntimeException("Formato de fecha no valido");
            }
        }
        String day, month, year;
        // A separator can only be present when pat2 matched, since pat1 admits digits alone.
        if (d.contains("/") || d.contains(".") || d.contains("-")) {
            // Both separators must be the same: "05-03-2024" passes, "05/03-2024" matches pat2 but
            // is rejected here.
            if (mat.group(2).equals(mat.group(4))) {
                // Splitting and zero-padding turn "5.3.24" into day "05", month "03" and year
                // "24", so the rebuilt string always has two-digit day and month.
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
            } else {
                throw new RuntimeException("Formato de fecha no valido");
            }
        } else {
            day = mat.group(1);
            month = mat.group(2);
            year = mat.group(3);
        }

        // The year text goes through Integer.parseInt and DateUtil.getRealYear before the date is
        // rebuilt as dd/MM/yyyy.
        String realDate = day + "/" + month + "/" + DateUtil.getRealYear(Integer.parseInt(year));
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // Non-lenient parsing rejects dates the regex lets through but the calendar does not,
            // such as 31/04 or 30/02, instead of rolling them into the next month.
            sdf.setLenient(false);
            return sdf.parse(realDate);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * True exactly when parseDate returns without throwing.
     */
    public static boolean isValidDate(String s) {
        try {
            parseDate(s);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * True exactly when parseDateTime returns without throwing.
     */
    public static boolean isValidDateTime(String s) {
        try {
            parseDateTime(s);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Same date rules as parseDate plus an optional time after a space: hour 0 to 23 with one or
     * two digits, two-digit minutes and optional seconds, with or without ':' between them.
     * Without a time the result is midnight.
     */
    public static Date parseDateTime(String dt) {
        //Primero intentamos obtenerla sin separadores
        Pattern pat1 = Pattern.compile("^(3[01]|0[1-9]|[12]\\d)(0[1-9]|1[0-2])(\\d{2,4})(\\s(0?[0-9]|1\\d|2[0-3]):?([0-5]\\d)(:?[0-5]\\d)?)?$");
        Pattern pat2 = Pattern.compile("^(3[01]|0?[1-9]|[12]\\d)(\\.|-|\\/)(0?[1-9]|1[0-2])(\\.|-|\\/)(\\d{2,4})(\\s(0?[0-9]|1\\d|2[0-3]):?([0-5]\\d)(:?[0-5]\\d)?)?$");
        Matcher mat;

        // In both patterns the time block is optional but its minutes are not, so "010224 9" fails
        // while "010224 9:05" and "010224 905" match.
        mat = pat1.matcher(dt);
        if (!mat.matches()) {
            mat = pat2.matcher(dt);
            if (!mat.matches()) {
                throw new RuntimeException("Formato de fecha/hora no valido");
            }
        }
        // The first space splits date from time; with no space the time defaults to "00:00:00",
        // which takes the colon branch below and yields 00, 00, 00.
        int spaceIndex = dt.indexOf(" ");
        String date;
        String time;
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
        // Only the date part is searched for separators, since the time part can hold ':' alone.
        if (date.contains("/") || date.contains(".") || date.contains("-")) {
            if (mat.group(2).equals(mat.group(4))) {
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
                throw new RuntimeException("Formato de fecha no valido");
            }
        } else {
            day = mat.group(1);
            month = mat.group(2);
            year = mat.group(3);
        }

        String hour;
        String minute;
        String second;
        // un solo ':' con segundos (HH:MMSS, HHMM:SS): se lee como la hora sin ':'
        if (time.indexOf(":") == time.lastIndexOf(":") && time.length() > 5) {
            // E.g. "12:3045" has one colon and length 7, so it becomes "123045"; "9:05" (length 4)
            // and "12:30:45" (two colons) are left for the colon branch.
            time = time.replace(":", "");
        }
        if (!time.contains(":")) {
            // hora de un dígito (HMM, HMMSS)
            if (time.length() % 2 == 1) {
                // An odd length means a one-digit hour: "930" becomes "0930" and "93045" becomes
                // "093045", giving hour 09, minute 30 and, for six digits, second 45; four digits
                // leave seconds at "00".
                time = "0" + time;
            }
            System.out.println(time);
            hour = time.substring(0, 2);
            System.out.println(hour);
            minute = time.substring(2, 4);
            System.out.println(minute);
            second = "00";
            if (time.length() == 6) {
                second = time.substring(4);
            }
            System.out.println(second);
        } else {
            // Colon form: "9:05" gives hour "09" after padding, minute "05" and seconds "00";
            // "12:30:45" keeps all three parts.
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

        // Rebuilt as dd/MM/yyyy HH:mm:ss and parsed non-leniently, so an impossible calendar date
        // still fails after the regex accepted it.
        String realDate = day + "/" + month + "/" + DateUtil.getRealYear(Integer.parseInt(year)) + " " + hour + ":" + minute + ":" + second;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        try {
            sdf.setLenient(false);
            return sdf.parse(realDate);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A new SimpleDateFormat per call means no formatter instance is shared between callers;
     * showTime adds HH:mm:ss after the date.
     */
    public static String format(final Date date, final boolean showTime) {
        SimpleDateFormat df;
        if (showTime) {
            df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        } else {
            df = new SimpleDateFormat("dd/MM/yyyy");
        }
        return df.format(date);
    }

    /**
     * Date-only output, the same text as format(date, false).
     */
    public static String format(final Date date) {
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        return df.format(date);
    }

    /**
     *
     * @param showDateTime Valores posibles -> 0-> Fecha, 1 -> Hora, 2 ->
     * Fecha-Hora
     */
    public static String format(final Date date, final int showDateTime) {
        SimpleDateFormat df;
        // Any code other than 0, 1 or 2 throws before the date is formatted; code 1 prints only
        // the time of day.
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
                throw new RuntimeException("Valor 'showDateTime' no valido");
        }
        return df.format(date);
    }

    /**
     * Same input rules, regexes and separator checks as parseDate, but the result is a LocalDate
     * with no time zone involved.
     */
    public static LocalDate parseLocalDate(String d) {
        //Primero intentamos obtenerla sin separadores
        Pattern pat1 = Pattern.compile("^(3[01]|0[1-9]|[12]\\d)(0[1-9]|1[0-2])(\\d{2,4})$");
        Pattern pat2 = Pattern.compile("^(3[01]|0?[1-9]|[12]\\d)(\\.|-|\\/)(0?[1-9]|1[0-2])(\\.|-|\\/)(\\d{2,4})$");
        Matcher mat;

        mat = pat1.matcher(d);
        if (!mat.matches()) {
            mat = pat2.matcher(d);
            if (!mat.matches()) {
                throw new RuntimeException("Formato de fecha no valido");
            }
        }
        String day;
        String month;
        String year;
        if (d.contains("/") || d.contains(".") || d.contains("-")) {
            if (mat.group(2).equals(mat.group(4))) {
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
            } else {
                throw new RuntimeException("Formato de fecha no valido");
            }
        } else {
            day = mat.group(1);
            month = mat.group(2);
            year = mat.group(3);
        }

        // Field order flips to year-month-day for the ISO text LocalDate.parse reads; its
        // ISO_LOCAL_DATE format needs two-digit month and day and resolves strictly, so
        // "30.02.2024" fails there and surfaces as a RuntimeException.
        String realDate = DateUtil.getRealYear(Integer.parseInt(year)) + "-" + month + "-" + day;
        try {
            return LocalDate.parse(realDate);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Mirrors parseDateTime's date and time handling but yields a LocalDateTime built from ISO
     * text, so no time zone is applied.
     */
    public static LocalDateTime parseLocalDateTime(String dt) {
        //Primero intentamos obtenerla sin separadores
        Pattern pat1 = Pattern.compile("^(3[01]|0[1-9]|[12]\\d)(0[1-9]|1[0-2])(\\d{2,4})(\\s(0?[0-9]|1\\d|2[0-3]):?([0-5]\\d)(:?[0-5]\\d)?)?$");
        Pattern pat2 = Pattern.compile("^(3[01]|0?[1-9]|[12]\\d)(\\.|-|\\/)(0?[1-9]|1[0-2])(\\.|-|\\/)(\\d{2,4})(\\s(0?[0-9]|1\\d|2[0-3]):?([0-5]\\d)(:?[0-5]\\d)?)?$");
        Matcher mat;

        mat = pat1.matcher(dt);
        if (!mat.matches()) {
            mat = pat2.matcher(dt);
            if (!mat.matches()) {
                throw new RuntimeException("Formato de fecha/hora no valido");
            }
        }
        int spaceIndex = dt.indexOf(" ");
        String date;
        String time;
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
        if (date.contains("/") || date.contains(".") || date.contains("-")) {
            if (mat.group(2).equals(mat.group(4))) {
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
                throw new RuntimeException("Formato de fecha no valido");
            }
        } else {
            day = mat.group(1);
            month = mat.group(2);
            year = mat.group(3);
        }

        String hour;
        String minute;
        String second;
        // un solo ':' con segundos (HH:MMSS, HHMM:SS): se lee como la hora sin ':'
        if (time.indexOf(":") == time.lastIndexOf(":") && time.length() > 5) {
            // Same folding as in parseDateTime: "1230:45" has one colon and length 7, so it
            // becomes "123045" and is read as 12, 30, 45.
            time = time.replace(":", "");
        }
        if (!time.contains(":")) {
            // hora de un dígito (HMM, HMMSS)
            if (time.length() % 2 == 1) {
                time = "0" + time;
            }
            hour = time.substring(0, 2);
            minute = time.substring(2, 4);
            second = "00";
            if (time.length() == 6) {
                second = time.substring(4);
            }
        } else {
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

        // E.g. "5/3/24 9:05" becomes the year from DateUtil.getRealYear followed by
        // "-03-05T09:05:00"; LocalDateTime.parse rejects impossible dates or times.
        String realDate = DateUtil.getRealYear(Integer.parseInt(year)) + "-" + month + "-" + day + "T" + hour + ":" + minute + ":" + second;
        try {
            return LocalDateTime.parse(realDate);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isValidLocalDate(String s) {
        try {
            parseLocalDate(s);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public static boolean isValidLocalDateTime(String s) {
        try {
            parseLocalDateTime(s);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Same dd/MM/yyyy layout as format(Date), using a java.time formatter.
     */
    public static String format(final LocalDate date) {
        DateTimeFormatter df = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        return df.format(date);
    }

    /**
     *
     * @param showDateTime Valores posibles -> 0-> Fecha, 1 -> Hora, 2 ->
     * Fecha-Hora
     */
    public static String format(final LocalDateTime date, final int showDateTime) {
        DateTimeFormatter df;
        // Same 0/1/2 codes as the Date overload; other values throw.
        switch (showDateTime) {
            case 0:
                df = DateTimeFormatter.ofPattern("dd/MM/yyyy");
                break;
            case 1:
                df = DateTimeFormatter.ofPattern("HH:mm:ss");
                break;
            case 2:
                df = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
                break;
            default:
                throw new RuntimeException("Valor 'showDateTime' no valido");
        }
        return df.format(date);
    }

    /**
     * Keeps the full millisecond value, so any time of day in utilDate stays inside the
     * java.sql.Date.
     */
    public static java.sql.Date dateToSQLDate(java.util.Date utilDate) {
        return new java.sql.Date(utilDate.getTime());
    }

    /**
     * valueOf gives midnight of that day in the default time zone.
     */
    public static java.sql.Date localDateToSQLDate(LocalDate ld) {
        return java.sql.Date.valueOf(ld);
    }

    /**
     * The time of day is dropped first; only the date part reaches the result.
     */
    public static java.sql.Date localDateTimeToSQLDate(LocalDateTime ldt) {
        return java.sql.Date.valueOf(ldt.toLocalDate());
    }

    /**
     * Copies the millisecond value into a plain java.util.Date.
     */
    public static java.util.Date sqlDateToDate(java.sql.Date sqlDate) {
        return new java.util.Date(sqlDate.getTime());
    }

    public static LocalDate sqlDateToLocalDate(java.sql.Date sqlDate) {
        return sqlDate.toLocalDate();
    }

    /**
     * Goes through java.util.Date because java.sql.Date.toInstant throws
     * UnsupportedOperationException; the instant is then read in the system default zone.
     */
    public static LocalDateTime sqlDateToLocalDateTime(java.sql.Date sqlDate) {
        java.util.Date date = sqlDateToDate(sqlDate);
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
    }

    /**
     * The regex accepts an optional '-' and digits, plain or grouped in threes with optional '.'
     * separators, such as "-1.234" or "1234". NumberFormat then reads the text in the default
     * locale and its result is parsed again as a short, so an out-of-range value like "40000"
     * throws NumberFormatException, which is not the caught ParseException and propagates.
     */
    public static int parseShort(final String s) {
        if (!s.matches("^(-)?\\d{1,3}(\\.?\\d{3})*|(-)?\\d+$")) {
            throw new RuntimeException("Formato numérico no valido");
        }
        NumberFormat nf = NumberFormat.getInstance();
        try {
            Number n = nf.parse(s);
            return Short.parseShort(n.toString());
        } catch (ParseException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * False for any exception, including NumberFormatException for values outside the short range.
     */
    public static boolean isValidShort(String s) {
        try {
            parseShort(s);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Uses the default locale's grouping, so 1234 prints as "1,234" or "1.234" depending on that
     * locale.
     */
    public static String format(final short sh) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(sh);
    }

    /**
     * Same shape check and two-step parse as parseShort; values outside the int range make
     * Integer.parseInt throw NumberFormatException.
     */
    public static int parseInt(final String s) {
        if (!s.matches("^(-)?\\d{1,3}(\\.?\\d{3})*|(-)?\\d+$")) {
            throw new RuntimeException("Formato numérico no valido");
        }
        NumberFormat nf = NumberFormat.getInstance();
        try {
            Number n = nf.parse(s);
            return Integer.parseInt(n.toString());
        } catch (ParseException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static boolean isValidInt(String s) {
        try {
            parseInt(s);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public static String format(final int i) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(i);
    }

    /**
     * NumberFormat.parse returns a Double once the value leaves the long range, and its text (for
     * example "1.0E19") then fails Long.parseLong.
     */
    public static long parseLong(final String s) {
        if (!s.matches("^(-)?\\d{1,3}(\\.?\\d{3})*|(-)?\\d+$")) {
            throw new RuntimeException("Formato numérico no valido");
        }
        NumberFormat nf = NumberFormat.getInstance();
        try {
            Number n = nf.parse(s);
            return Long.parseLong(n.toString());
        } catch (ParseException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static boolean isValidLong(String s) {
        try {
            parseLong(s);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public static String format(final long l) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(l);
    }

    /**
     * Allows an optional fractional part after ','; the whole part may be grouped with '.' or
     * plain. The pattern also matches an empty string, which nf.parse rejects, ending in a
     * RuntimeException.
     */
    public static float parseFloat(final String s) {
        if (!s.matches("^(-)?(\\d{1,3}(\\.?\\d{3})*|(-)?\\d+)?(,\\d+)?$")) {
            throw new RuntimeException("Formato numérico no valido");
        }
        NumberFormat nf = NumberFormat.getInstance();
        try {
            nf.setGroupingUsed(true);
            Number n = nf.parse(s);
            // The parsed Number is a Long or Double and its text is what Float.parseFloat reads,
            // so "1.234,5" becomes 1234.5 when the default locale groups with '.' and uses ',' for
            // decimals.
            return Float.parseFloat(n.toString());
        } catch (ParseException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static boolean isValidFloat(String s) {
        try {
            parseFloat(s);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * The default NumberFormat shows at most three fraction digits.
     */
    public static String format(final float f) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(f);
    }

    /**
     * Setting minimum and maximum to the same count fixes the decimals: format(2.5f, 2) gives
     * "2.50" or "2,50" by locale, and extra digits are rounded with NumberFormat's default
     * HALF_EVEN mode.
     */
    public static String format(final float f, final int numDecimals) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(numDecimals);
        nf.setMinimumFractionDigits(numDecimals);
        return nf.format(f);
    }

    /**
     * Same pattern as parseFloat; doubleValue turns a Long result into a Double before its text is
     * parsed back.
     */
    public static double parseDouble(final String s) {
        if (!s.matches("^(-)?(\\d{1,3}(\\.?\\d{3})*|(-)?\\d+)?(,\\d+)?$")) {
            throw new RuntimeException("Formato numérico no valido");
        }
        NumberFormat nf = NumberFormat.getInstance();
        try {
            Number n = nf.parse(s).doubleValue();
            return Double.parseDouble(n.toString());
        } catch (ParseException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static boolean isValidDouble(String s) {
        try {
            parseDouble(s);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * At most three fraction digits, grouped by the default locale.
     */
    public static String format(final double d) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(d);
    }

    /**
     * Fixed decimals as in the float overload; format(1234.5, 2) gives "1,234.50" or "1.234,50" by
     * locale.
     */
    public static String format(final double d, final int numDecimals) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(numDecimals);
        nf.setMinimumFractionDigits(numDecimals);
        return nf.format(d);
    }

    /**
     * setParseBigDecimal makes the DecimalFormat return a BigDecimal, so the digits never pass
     * through a double; "1.234,50" yields 1234.50 in a locale with '.' grouping and ',' decimals.
     */
    public static BigDecimal parseBigDecimal(final String s) {
        if (!s.matches("^(-)?(\\d{1,3}(\\.?\\d{3})*|(-)?\\d+)?(,\\d+)?$")) {
            throw new RuntimeException("Formato numérico no valido");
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
     * Rewrites '.'-decimal, ','-grouped text into the form parseBigDecimal accepts: "1,234.56"
     * splits into "1,234" and "56", becomes "1.234,56", then parses; "1234.56" becomes "1234,56".
     */
    public static BigDecimal parseBigDecimalST(String s) {
        String sNum[] = s.split("\\.");
        // Commas in the whole part become '.' grouping; a comma at position 0 is not converted
        // because indexOf must be greater than 0.
        if (sNum[0].indexOf(",") > 0) {
            s = sNum[0].replace(',', '.');
        } else {
            s = sNum[0];
        }
        // Only the text after the first '.' is re-attached as the ',' decimal part; with no '.',
        // nothing is appended.
        s += sNum.length > 1 ? "," + sNum[1] : "";
        return parseBigDecimal(s);
    }

    public static boolean isValidBigDecimal(String s) {
        try {
            parseBigDecimal(s);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public static String format(final BigDecimal bd) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(bd);
    }

    /**
     * Same fixed-decimal rule as the float and double overloads, applied without converting bd to
     * a double.
     */
    public static String format(final BigDecimal bd, final int numDecimals) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(numDecimals);
        nf.setMinimumFractionDigits(numDecimals);
        return nf.format(bd);
    }

    /**
     * One decimal: 2.26f times 10 is 22.6, rounds to 23, and the float division gives 2.3.
     */
    public static float round(float value) {
        return (float) Math.round(value * 10) / 10;
    }

    /**
     * Scales by 10^numDecimals, rounds with Math.round and scales back: 3.14159 with 2 gives
     * 314.159, then 314, then 3.14; halves go toward positive infinity, so -2.5 with 0 gives -2.0.
     */
    public static double round(float value, int numDecimals) {
        return Math.round(value * Math.pow(10, numDecimals)) / Math.pow(10, numDecimals);
    }

    /**
     * Dividing by 10.0 keeps the fraction: 2.26 gives 22.6, then 23, then 2.3.
     */
    public static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    public static double round(double value, int numDecimals) {
        return Math.round(value * Math.pow(10, numDecimals)) / Math.pow(10, numDecimals);
    }

    /**
     * HALF_UP to numDecimals places: 2.345 with 2 gives 2.35 and -2.345 gives -2.35; a negative
     * count rounds to the left of the point.
     */
    public static BigDecimal round(BigDecimal value, int numDecimals) {
        return value.setScale(numDecimals, RoundingMode.HALF_UP);
    }

    public static double trunc(double value, int numDecimals) {
        if (numDecimals > 0) {
            // BigDecimal.valueOf works from the double's shortest decimal text, so
            // RoundingMode.DOWN cuts toward zero without binary noise: 2.679 gives 2.67 and -2.679
            // gives -2.67.
            value = BigDecimal.valueOf(value).setScale(numDecimals, RoundingMode.DOWN).doubleValue();
        } else {
            value = Math.ceil(value * Math.pow(10, numDecimals)) / Math.pow(10, numDecimals);
        }
        return value;
    }

    /**
     * For a key listener on a text field: consume() discards the typed character, so only digits,
     * backspace, '.', ',' and '-' get through.
     */
    public static void validateNumber(KeyEvent evt) {
        char c = evt.getKeyChar();
        if (!(c >= '0' && c <= '9') && c != KeyEvent.VK_BACK_SPACE && c != '.' && c != ',' && c != '-') {
            evt.consume();
        }
    }

    /**
     * Like validateNumber but without ',', which the number patterns use only before decimals; '.'
     * stays allowed because they use it for grouping.
     */
    public static void validateInteger(KeyEvent evt) {
        char c = evt.getKeyChar();
        if (!(c >= '0' && c <= '9') && c != KeyEvent.VK_BACK_SPACE && c != '.' && c != '-') {
            evt.consume();
        }
    }

    /**
     * Lets through digits plus the '.', '/' and '-' separators that the date patterns accept;
     * spaces and ':' are discarded.
     */
    public static void validateDate(KeyEvent evt) {
        char c = evt.getKeyChar();
        if (!(c >= '0' && c <= '9') && c != KeyEvent.VK_BACK_SPACE && c != '.' && c != '/' && c != '-') {
            evt.consume();
        }
    }

}
