/*
 * Static helpers for calendar years and date separators. getRealYear expands a two-digit year to
 * the nearer full year around getCurrentYear, and getSeparatorDate reports which separator a date
 * string uses.
 */
package net.sytelin.common;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateUtil {

    
    private DateUtil() {}
    
    
    // Un año de 2 dígitos se convierte al año completo más cercano al actual
    public static int getRealYear(int year) {
        // Four-digit years pass through unchanged, and 100 to 999 fall through to the exception.
        if (year >= 1000) {
            return year;
        } else if (year < 100) {
            int currentYear = getCurrentYear();
            String sYear = String.valueOf(currentYear);
            int year2digits = Integer.parseInt(sYear.substring(sYear.length() - 2, sYear.length()));
            // milenio is the current century base, so the candidates are that century and the one
            // before. For example, a current year of 2030 gives a base of 2000.
            int milenio = currentYear - year2digits;
            int milenio1;
            int milenio2;
            if (year2digits<50) {
                milenio1 = milenio;
                milenio2 = milenio-100;
            } else {
                milenio1 = milenio;
                milenio2 = milenio-100;                
            }
            int candidate1 = milenio1 + year;
            int candidate2 = milenio2 + year;
            // The closer candidate wins and a tie goes to the earlier century. With a current year
            // of 2030, 95 gives 1995 (35 away rather than 65), and 80 gives 1980 (both 50 away).
            if (Math.abs(currentYear - candidate1) < Math.abs(currentYear - candidate2)) {
                return candidate1;
            } else {
                return candidate2;
            }
        } else {
            throw new RuntimeException("El valor del a\u00f1o no es valido."
                    + "Solo se permiten o 2 d\u00edgitos o 4 d\u00edgitos:" + year);
        }
    }

    public static int getCurrentYear() {
        Calendar calendar = GregorianCalendar.getInstance();
        return calendar.get(Calendar.YEAR);        
    }
    
    public static int getCurrent2DigitsYear() {
        int year = getCurrentYear();
        String sYear = String.valueOf(year);
        return Integer.parseInt(sYear.substring(sYear.length() - 2, sYear.length()));        
    }

    /**
     * Checks "/" then "-" then "." in that order, whatever their position in the string, and
     * returns "" when none occurs.
     */
    public static String getSeparatorDate(String sDate) {
        int index;
        if((index = sDate.indexOf("/")) != -1) {
            return String.valueOf(sDate.charAt(index));
        }
        if((index = sDate.indexOf("-")) != -1) {
            return String.valueOf(sDate.charAt(index));
        }
        if((index = sDate.indexOf(".")) != -1) 
            return String.valueOf(sDate.charAt(index));
            
            
        return "";
    }
}
