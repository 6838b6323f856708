package net.sytelin.common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers that parse and format in Spanish style: dates as dd/MM/yyyy, and numbers with '.'
 * grouping and ',' decimals. Every number method uses NumberFormat.getInstance(), so the default
 * locale must use these separators for the regex checks and the parsing to agree.
 */
public class Convert {

    private Convert() {
    }
    
    /**
     * Convierte un String en un tipo Date.
     * Por ejemplo, convierte el String "23/02/2018" en un objeto de tipo Date que represente
     * la fecha 23 de febrero de 2018.
     * @param d Un String con la fecha a parsear.
     * @return Un objeto de tipo Date que representa la fecha indicada en el parámetro d.
     * @throws RuntimeException Si ocurre algún error al hacer el parsing.
     */
    public static Date parseDate(String d) {
        
        // pat1 is the compact form ddMM followed by 2 to 4 year digits, e.g. "23022018". pat2
        // needs '.', '-' or '/' between the parts and allows one-digit day and month, e.g.
        // "3/2/18".
        Pattern pat1 = Pattern.compile("^(3[01]|0[1-9]|[12]\\d)(0[1-9]|1[0-2])(\\d{2,4})$");
        Pattern pat2 = Pattern.compile("^(3[01]|0?[1-9]|[12]\\d)(\\.|-|\\/)(0?[1-9]|1[0-2])(\\.|-|\\/)(\\d{2,4})$");
                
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
        
        // With no separator only pat1 can have matched, so groups 1 to 3 are day, month and year.
        // Otherwise pat2 matched and its groups 2 and 4 are the separators.
        if (d.indexOf("/") == -1 && d.indexOf(".") == -1 && d.indexOf("-") == -1) {
            day = mat.group(1);
            month = mat.group(2);
            year = mat.group(3);
        }
        else {
            // pat2 matches mixed separators such as "23/02-2018". This check rejects them, because
            // groups 2 and 4 hold the two separators.
            if (mat.group(2).equals(mat.group(4))) {
                // The regex allows only digits between separators, so the split always gives three
                // parts. Padding to two digits fits the "dd/MM" pattern; e.g. "3.2.18" becomes
                // "03", "02", "18".
                String[] dateParts = d.split("\\.|\\/|-");
                day = dateParts[0];
                month = dateParts[1];
                year = dateParts[2];            
                if (day.length() == 1)
                    day = "0" + day;
                if (month.length() == 1)
                    month = "0" + month;
            }
            else
                throw new RuntimeException("Formato de fecha no valido");
        }
        
        // The regex allows 2 to 4 year digits, so Integer.parseInt cannot overflow here.
        String realDate = day + "/" + month + "/" + DateUtil.getRealYear(Integer.parseInt(year));
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // The regex lets day 31 go with any month. Non-lenient parsing makes "31/02/2018" fail
            // instead of rolling over into March. Any failure, including one from getRealYear,
            // reaches the caller as a RuntimeException.
            sdf.setLenient(false);
            return sdf.parse(realDate);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Indica si un String es una fecha válida.
     * @param s Un String con la fecha a comprobar.
     * @return true si la fecha es válida o false si no lo es.
     */
    public static boolean isValidDate(String s) {
        // Any exception counts as invalid, so null input, which throws inside parseDate, gives
        // false. The other isValid methods behave the same way.
        try {
            parseDate(s);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
    
    /**
     * Recibe un objeto de tipo Date y lo convierte en un String que representa la fecha
     * según el formato dd/MM/yyyy.
     * @param date Fecha a formatear.
     * @return Un String que representa la fecha, siguiendo el formato dd/MM/yyyy.
     */
    public static String format(Date date) {
        // A new SimpleDateFormat per call, since instances are not safe to share between threads.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        return df.format(date);
    }
    
    /**
     * Convierte un String en un tipo Date, incluyendo hora. 
     * Por ejemplo, convierte el String "23/02/2018 20:21:15" en un objeto de tipo Date que represente
     * la fecha 23 de febrero de 2018 y la hora 20:21:15.
     * @param dt Un String con la fecha y hora a parsear.
     * @return Un objeto de tipo Date que representa la fecha y hora indicadas en el parámetro dt.
     * @throws RuntimeException Si ocurre algún error al hacer el parsing.
     */
    public static Date parseDateTime(String dt) {
        
        String hour="", minute="", second;
        
        // Same date forms as in parseDate, plus an optional time after one whitespace. Its colons
        // are optional, minutes always have two digits and seconds are optional.
        Pattern pat1 = Pattern.compile("^(3[01]|0[1-9]|[12]\\d)(0[1-9]|1[0-2])(\\d{2,4})(\\s(0?[0-9]|1\\d|2[0-3]):?([0-5]\\d)(:?[0-5]\\d)?)?$");
        Pattern pat2 = Pattern.compile("^(3[01]|0?[1-9]|[12]\\d)(\\.|-|\\/)(0?[1-9]|1[0-2])(\\.|-|\\/)(\\d{2,4})(\\s(0?[0-9]|1\\d|2[0-3]):?([0-5]\\d)(:?[0-5]\\d)?)?$");
        
        Matcher mat = pat1.matcher(dt);
        if (!mat.matches()) {
            mat = pat2.matcher(dt);
            if (!mat.matches()) {
                throw new RuntimeException("Formato de fecha/hora no valido");
            }
        }
       
        String date, time;        // fecha y hora se procesan por separado
        
        // Extrae fecha y hora, comprueba si son correctas y las vuelve a construir
        // añadiendo ceros en los valores de un dígito (para trabajar con formato homogéneo)
                
        int spaceIndex = dt.indexOf(" ");    // posición del espacio que hay entre fecha y hora
        
        // A date without a time is read as midnight.
        if (spaceIndex == -1) {
            date = dt;
            time = "00:00:00";
        }
        else {
            date = dt.substring(0, spaceIndex);
            time = dt.substring(spaceIndex + 1);
        }
        
        String day;
        String month;
        String year;
        
        if (date.indexOf("/") == -1 &&
            date.indexOf(".") == -1 &&
            date.indexOf("-") == -1) {
            day = mat.group(1);
            month = mat.group(2);
            year = mat.group(3);
        }
        else {
            // Same rule as in parseDate: both date separators must be the same character.
            if (mat.group(2).equals(mat.group(4))) {
                String[] dateParts = date.split("\\.|\\/|-");
                day = dateParts[0];
                month = dateParts[1];
                year = dateParts[2];
                if (day.length() == 1)
                    day = "0" + day;
                if (month.length() == 1)
                    month = "0" + month;
            }
            else throw new RuntimeException("Formato de fecha no valido");
        }
        
        // un solo ':' con segundos (HH:MMSS, HHMM:SS): se lee como la hora sin ':'
        if (time.indexOf(":") == time.lastIndexOf(":") && time.length() > 5)
            time = time.replace(":", "");
        // Odd length means a one-digit hour; e.g. "930" becomes "0930", read as 09:30:00, and
        // "93015" becomes "093015", read as 09:30:15. Only length 6 carries seconds.
        if (time.indexOf(":") == -1) {  // en este caso los dos puntos no están presentes en la hora
            if (time.length() % 2 == 1)  // hora de un dígito (HMM, HMMSS)
                time = "0" + time;
            System.out.println(time);
            hour = time.substring(0,2);
            System.out.println(hour);
            minute = time.substring(2, 4);
            System.out.println(minute);
            second = "00";
            if (time.length() == 6)
                second = time.substring(4);
            System.out.println(second);
        }
        else {
            // E.g. "9:30" gives hour "09", minute "30" and second "00", and "9:30:15" gives
            // seconds "15".
            String[] timeParts = time.split(":");
            hour = timeParts[0];
            minute = timeParts[1];
            second = timeParts.length == 3 ? timeParts[2] : "00";
            if (hour.length() == 1)
                hour = "0" + hour;
            if (minute.length() == 1)
                minute = "0" + minute;
            if (minute.length() == 1)
                second = "0" + second; 
        }
        
        String realDate = day + "/" + month + "/" + DateUtil.getRealYear(Integer.parseInt(year)) + " " + hour + ":" + minute + ":" + second;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        try {
            // Non-lenient, as in parseDate, so impossible dates are rejected instead of rolled
            // over.
            sdf.setLenient(false);
            return sdf.parse(realDate);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Indica si un String es una fecha y hora válida.
     * @param s Un String con la fecha y hora a comprobar.
     * @return true si la fecha y hora son válidas o false si no lo son.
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
     * Recibe un objeto de tipo Date y lo convierte en un String que representa la fecha y
     * hora según el formato dd/MM/yyyy HH:mm:ss (o bien solo la fecha, con el formato
     * dd/MM/yyyy, si el parámetro showTime es false).
     * @param date Fecha y hora a formatear.
     * @param showTime Si true, se quiere mostrar la hora; si false, no.
     * @return Un String que representa la fecha (y hora, si showTime es true)
     * siguiendo el formato dd/MM/yyyy HH:mm:ss.
     */
    public static String format(Date date, boolean showTime) {
        SimpleDateFormat df;
        if (showTime)
            df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        else
            df = new SimpleDateFormat("dd/MM/yyyy");
        return df.format(date);
    }
    
    /**
     * Parsea un String para convertirlo en un int.
     * @param s El String conteniendo el int a parsear.
     * @return El int correspondiente al parámetro s.
     * @throws RuntimeException Si el String no tiene un formato numérico válido 
     * o si ocurre algún error al hacer el parsing.
     */
    public static int parseInt(String s) {
        
        // Optional minus, 1 to 3 digits, then groups of three digits, each optionally preceded by
        // '.'. E.g. "1.234", "1234" and "-12.345.678" pass, while decimals and "1.23" are
        // rejected.
        if (!s.matches("^(-)?\\d{1,3}(\\.?\\d{3})*$"))
            throw new RuntimeException("Formato numérico no valido");
        
        NumberFormat nf = NumberFormat.getInstance();
        try {
            Number n = nf.parse(s);
            // A value outside int range makes Integer.parseInt throw NumberFormatException. It is
            // not wrapped, but as a RuntimeException it still makes isValidInt return false.
            return Integer.parseInt(n.toString());
        } catch (ParseException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Indica si un String contiene un entero válido.
     * @param s Un String con el entero a comprobar.
     * @return true si el entero es válido o false si no lo es.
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
     * Convierte un int en un String con el formato numérico adecuado. Por ejemplo, para
     * España el resultado será el indicado por esta expresión regular: "^(-)?\d{1,3}(\.\d{3})*$".
     * @param i El entero a convertir en String.
     * @return El int pasado convertido en un String y con formato numérico (por ejemplo "2.456").
     */
    public static String format(int i) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(i);
    }
    
    /**
     * Convierte un String en un long.
     * @param s El String conteniendo el long a parsear.
     * @return Un long correspondiente a su representación en el parámetro s.
     * @throws RuntimeException Si el String no tiene un formato numérico válido 
     * o si ocurre algún error al hacer el parsing.
     */
    public static long parseLong(String s) {
        
        if (!s.matches("^(-)?\\d{1,3}(\\.?\\d{3})*$"))
            throw new RuntimeException("Formato numérico no valido");
        
        NumberFormat nf = NumberFormat.getInstance();
        try {
            Number n = nf.parse(s);
            // A value outside long range makes Long.parseLong throw an unwrapped
            // NumberFormatException.
            return Long.parseLong(n.toString());
        } catch (ParseException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Indica si un String contiene un entero largo (long) válido.
     * @param s Un String con el entero largo a comprobar.
     * @return true si el long es válido o false si no lo es.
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
     * Convierte un long en un String con el formato numérico adecuado. Por ejemplo, para
     * España el resultado será el indicado por esta expresión regular: "^(-)?\d{1,3}(\.\d{3})*$".
     * @param l El long a convertir en String.
     * @return El long pasado convertido en un String y con formato numérico (por ejemplo "1.352.617").
     */
    public static String format(long l) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(l);
    }
    
    /**
     * Parsea un String para convertirlo en un float.
     * @param s El String conteniendo el float a parsear.
     * @return Un float correspondiente a su representación en el parámetro s.
     * @throws RuntimeException Si el String no tiene un formato numérico válido 
     * o si ocurre algún error al hacer el parsing.
     * NOTA: no se admite usar el punto matemático (".") como separador entre
     * la parte entera y la decimal; debe usarse necesariamente la coma (",").
     */
    public static float parseFloat(String s) {
        // A '.' is accepted only as a grouping separator followed by exactly three digits, so
        // "1.5" is rejected and "1.500" parses as 1500. A trailing comma with no digits ("12,") is
        // accepted.
        if (!s.matches("^(-)?\\d{1,3}(\\.?\\d{3})*(,\\d*)?$"))
            throw new RuntimeException("Formato numérico no valido");
        
        NumberFormat nf = NumberFormat.getInstance();
        try {
            nf.setGroupingUsed(true);
            Number n = nf.parse(s);
            return Float.parseFloat(n.toString());
        } catch (ParseException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Indica si un String tiene un número real válido (de tipo float).
     * @param s El String a comprobar.
     * @return true si es un float válido o false si no lo es.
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
     * Formatea un float como un String con el formato numérico adecuado.
     * @param f El número a formatear.
     * @return un String con el valor formateado.
     */
    public static String format(float f) {
        // With no limits set, NumberFormat's default of at most three fraction digits applies, so
        // extra digits are rounded away in the text.
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(f);
    }
    
    /**
     * Formatea un float como un String con el formato numérico adecuado.
     * @param f El número a formatear.
     * @param numDecimals El número de decimales del número formateado.
     * @return un String con el valor formateado.
     */
    public static String format(float f, int numDecimals) {
        NumberFormat nf = NumberFormat.getInstance();
        // Setting both limits makes the output always show exactly numDecimals digits, padding
        // with zeros; e.g. format(2.5, 2) gives "2,50" in a Spanish locale.
        nf.setMaximumFractionDigits(numDecimals);
        nf.setMinimumFractionDigits(numDecimals);
        return nf.format(f);
    }
    
    /**
     * Parsea un String para convertirlo en un double.
     * @param s El String conteniendo el double a parsear.
     * @return Un double correspondiente a su representación en el parámetro s.
     * @throws RuntimeException Si el String no tiene un formato numérico válido 
     * o si ocurre algún error al hacer el parsing.
     * NOTA: no se admite usar el punto matemático (".") como separador entre
     * la parte entera y la decimal; debe usarse necesariamente la coma (",").
     */
    public static double parseDouble(String s) {
        if (!s.matches("^(-)?\\d{1,3}(\\.?\\d{3})*(,\\d*)?$"))
            throw new RuntimeException("Formato numérico no valido");
        
        NumberFormat nf = NumberFormat.getInstance();
        try {
            Number n = nf.parse(s).doubleValue();
            return Double.parseDouble(n.toString());
        } catch (ParseException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Indica si un String tiene un número real válido (de tipo double).
     * @param s El String a comprobar.
     * @return true si es un double válido o false si no lo es.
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
     * Formatea un double como un String con el formato numérico adecuado.
     * @param d El número a formatear.
     * @return un String con el valor formateado.
     */
    public static String format(double d) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(d);
    }
    
    /**
     * Formatea un double como un String con el formato numérico adecuado.
     * @param d El número a formatear.
     * @param numDecimals El número de decimales del número formateado.
     * @return un String con el valor formateado.
     */
    public static String format(double d, int numDecimals) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(numDecimals);
        nf.setMinimumFractionDigits(numDecimals);
        return nf.format(d);
    }
    
    /**
     * Parsea un String para convertirlo en un BigDecimal.
     * @param s El String conteniendo el BigDecimal a parsear.
     * @return Un BigDecimal que representa al parámetro s.
     * @throws RuntimeException Si el String no tiene un formato numérico válido 
     * o si ocurre algún error al hacer el parsing.
     * NOTA: no se admite usar el punto matemático (".") como separador entre
     * la parte entera y la decimal; debe usarse necesariamente la coma (",").
     */
    public static BigDecimal parseBigDecimal(String s) {
        // Unlike float and double, at most two decimals are allowed, so "12,345" is rejected. The
        // DecimalFormat cast depends on the default locale returning a DecimalFormat.
        if (!s.matches("^(-)?\\d{1,3}(\\.?\\d{3})*(,\\d{1,2})?$"))
            throw new RuntimeException("Formato numérico no valido");
        
        NumberFormat nf = NumberFormat.getInstance();
        ((DecimalFormat) nf).setParseBigDecimal(true);
        try {
            return new BigDecimal(nf.parse(s).toString());
        } catch (ParseException ex) {
            throw new RuntimeException(ex);
        }            
    }
    
    /**
     * Indica si un String tiene un número real válido (de tipo BigDecimal).
     * @param s El String a comprobar.
     * @return true si es un BigDecimal válido o false si no lo es.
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
     * Formatea un BigDecimal como un String con el formato numérico adecuado.
     * @param bd El número a formatear.
     * @return Un String con el valor formateado.
     */
    public static String format(BigDecimal bd) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(bd);
    }
    
    /**
     * Formatea un BigDecimal como un String con el formato numérico adecuado.
     * @param bd El número a formatear.
     * @param numDecimals El número de decimales del número formateado.
     * @return Un String con el valor formateado.
     */
    public static String format(BigDecimal bd, int numDecimals) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(numDecimals);
        nf.setMinimumFractionDigits(numDecimals);
        return nf.format(bd);
    }
    
    /**
     * Redondea un float a un decimal y después descarta la parte decimal
     * mediante división entera.
     * @param value El float a redondear.
     * @return El número resultante, sin decimales.
     * Por ejemplo, 3.96f daría 4, y 3.7f daría 3.
     */
    public static float round(float value) {
        // Math.round(float) returns an int, so dividing by 10 is integer division and drops the
        // decimal. E.g. 3.96f gives 39.6, rounded to 40, then 4; 3.7f gives 37, then 3.
        return Math.round(value * 10) / 10;
    }
    
    /**
     * Redondea un float al decimal indicado por el parámetro numDecimals.
     * @param value El float a redondear.
     * @param numDecimals Los decimales con el que se quiere redondear
     * el float. Por ejemplo, si se especifica numDecimals=0, el número se 
     * redondeará al numero entero más próximo, mientras que si numDecimals=1,
     * se hará con 1 decimal, etc.
     */
    public static double round(float value, int numDecimals) {
        // The double divisor keeps the decimals. E.g. 3.14159 with 2 gives 314.159, rounded to
        // 314, then 3.14.
        return Math.round(value * Math.pow(10, numDecimals)) / Math.pow(10, numDecimals);
    }
    
    /**
     * Redondea un double a un decimal y después descarta la parte decimal
     * mediante división entera.
     * @param value El double a redondear.
     * @return El número resultante, sin decimales.
     * Por ejemplo, 3.96 daría 4, y 3.7 daría 3.
     */
    public static double round(double value) {
        // Math.round(double) returns a long, so the same integer division applies as in
        // round(float).
        return Math.round(value * 10) / 10;
    }
    
    /**
     * Redondea un double al decimal indicado por el parámetro numDecimals.
     * @param value El double a redondear.
     * @param numDecimals Los decimales con el que se quiere redondear
     * el double. Por ejemplo, si se especifica numDecimals=0, el número se 
     * redondeará al numero entero más próximo, mientras que si numDecimals=1,
     * se hará con 1 decimal, etc.
     */
    public static double round(double value, int numDecimals) {
        return Math.round(value * Math.pow(10, numDecimals)) / Math.pow(10, numDecimals);
    }
    
    /**
     * Redondea un BigDecimal usando "HALF_UP" como modo de redondeo y 
     * devolviendo el número resultante con el número de decimales especificado 
     * por el parámetro numDecimals.
     * "HALF_UP" significa que un número con parte decimal mayor o igual a 0,5 
     * se redondeará a su entero más próximo; si es menor que 0,5, se redondeará 
     * por defecto (al entero más próximo por debajo). 
     * Además, aunque el resultado sea un número entero, tendrá valores de
     * decimales "falsos" (es decir, 0s) que pueden forzarse a ser visibles 
     * en un desplegable, en un campo de entrada, etc. Para ello se puede
     * usar el método format(BigDecimal, int numDecimals).
     * @param value El BigDecimal a redondear.
     * @param numDecimals El número de decimales con el que se quiere redondear el número pasado.
     * @return Un BigDecimal redondeado y con el número de decimales especificado.
     */
    public static BigDecimal round(BigDecimal value, int numDecimals) {
        // The scale can also grow, adding zeros; e.g. 2.5 with 2 gives 2.50. A negative
        // numDecimals rounds to tens, hundreds, and so on.
        return value.setScale(numDecimals, RoundingMode.HALF_UP);
    }

    /**
     * Trunca el número pasado quitándole los decimales sobrantes,
     * pero sin realizar ningún tipo de redondeo.
     * @param value El número a truncar.
     * @param numDecimals El número de decimales que tendrá el resultado.
     * Por ejemplo, si el primer parámetro vale 5.5876f y el
     * segundo 1, el resultado será 5.5; si este segundo parámetro
     * fuera 3, el resultado sería 5.587; etc.
     * @return El número truncado con el nº de decimales indicado por numDecimals.
     */
    public static double trunc(double value, int numDecimals) {
        // FLOOR for positives and CEILING otherwise both round toward zero. E.g. 5.5876 with 1
        // gives 5.5, and -5.5876 with 1 gives -5.5. BigDecimal.valueOf works from the shortest
        // decimal text of the double, so binary noise does not cut off a digit.
        if (value > 0)
            value = BigDecimal.valueOf(value).setScale(numDecimals, RoundingMode.FLOOR).doubleValue();
        else
            value = BigDecimal.valueOf(value).setScale(numDecimals, RoundingMode.CEILING).doubleValue();
        return value;
    }
}
