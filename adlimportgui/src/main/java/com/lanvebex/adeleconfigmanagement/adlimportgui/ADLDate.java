package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.adelebase.adljbasic.ADLException;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <b>Role:</b>
 * This class defines a date in ADLImport tool
 * and offers several general service methods
 * over date object
 *
 * <b>Imports:</b>
 * <br>java.util.Date
 * <br>java.text.SimpleDateFormat
 * <br>java.util.GregorianCalendar
 * <br>com.lanvebex.adelebase.adljbasic.ADLException
 * <br>com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS
 *
 */

public class ADLDate{
     /** the date as a java Date object */
    private Date _date;

    /**
     *
     * Build a ADLDate
     * <b>Role</b>
     * This constructor builds an ADLDate with the actual date
     * as a default one.
     *
     */
    public ADLDate(){
        _date = new Date();
    }

    /**
     *
     * Build a ADLDate
     * <b>Role</b>
     * This constructor builds an ADLDate from a java Date object.
     *
     */
    public ADLDate(Date date){
        // Only the reference is stored, so changes made later to the passed Date show through here
        // and through getDateAsDate.
        _date = date;
    }

    /**
     *
     * Build a ADLDate
     * <b>Role</b>
     * This constructor builds an ADLDate from a String
     *
     * @param a_date the string date
     */
    public ADLDate(String a_date) throws ADLException{
       //yyyy-MM-dd-HH:mm:ss
       // Check that it is not too much short
       // and that the beginning of the string is correct
       // with numerical values

       if (   a_date.length() >= 10
           && Character.isDigit(a_date.charAt(0)) && Character.isDigit(a_date.charAt(1))
           && Character.isDigit(a_date.charAt(2)) && Character.isDigit(a_date.charAt(3))
           && Character.isDigit(a_date.charAt(5)) && Character.isDigit(a_date.charAt(6))
           && Character.isDigit(a_date.charAt(8)) && Character.isDigit(a_date.charAt(9))
          )
       {
           // Extract the year
            String year1 = ""+a_date.charAt(0);
            String year2 = year1 + a_date.charAt(1);
            String year3 = year2 + a_date.charAt(2);
            String year = year3 + a_date.charAt(3);

            // Extract the month
            String month1 = ""+a_date.charAt(5);
            String month = month1 + a_date.charAt(6);

            // Extract the day
            String day1 = ""+a_date.charAt(8);
            String day = day1 + a_date.charAt(9);

            // If there are minutes
            String hours;
            String minuts;
            String seconds;

            // Accepted lengths are 10 (date only), 16 (with hours and minutes) and 19 (with
            // seconds). Lengths 11 to 15, 17, 18 and above 19 are rejected. Separator characters
            // are never checked, only digit positions.
            if(a_date.length() > 10) {
               if(
                  (a_date.length() != 16 && a_date.length() != 19)
                  || !Character.isDigit(a_date.charAt(11)) || !Character.isDigit(a_date.charAt(12))
                  || !Character.isDigit(a_date.charAt(14)) || !Character.isDigit(a_date.charAt(15))
                )
               {
                   throw new ADLException(CATJTINLS.getText("ADLImportGUI", "0092"));
               }

               // Extract the hours
               String hour1 = ""+a_date.charAt(11);
               hours = hour1 + a_date.charAt(12);

               // Extract the minuts
               String minut1 = ""+a_date.charAt(14);
               minuts = minut1 + a_date.charAt(15);

               // If there are seconds
               if(a_date.length() > 16){
                  // Reached only at length 19, since longer or shorter strings were rejected
                  // above.
                  if(!Character.isDigit(a_date.charAt(17)) || !Character.isDigit(a_date.charAt(18))){
                      throw new ADLException(CATJTINLS.getText("ADLImportGUI", "0092"));
                  }

                  // Extract the seconds
                  String second1 = ""+a_date.charAt(17);
                  seconds = second1 + a_date.charAt(18);
               }
               else{
                   // Default value
                   seconds = "0";
               }
            }
            else{
               // Default value
               hours="0";
               minuts="0";
               seconds="0";
            }
            
            // The calendar starts at the current time in the default zone, but every field down to
            // milliseconds is overwritten, so nothing of the current time remains.
            GregorianCalendar myGreCal = new GregorianCalendar();
            myGreCal.set(GregorianCalendar.YEAR,Integer.parseInt(year));
            // Month from 0 to 11
            myGreCal.set(GregorianCalendar.MONTH,Integer.parseInt(month)-1);
            // The calendar is lenient, so out-of-range values roll over instead of failing. For
            // example, month "13" becomes January of the next year and day "32" the first of the
            // next month.
            myGreCal.set(GregorianCalendar.DAY_OF_MONTH,Integer.parseInt(day));
            myGreCal.set(GregorianCalendar.HOUR_OF_DAY,Integer.parseInt(hours));
            myGreCal.set(GregorianCalendar.MINUTE,Integer.parseInt(minuts));
            myGreCal.set(GregorianCalendar.SECOND,Integer.parseInt(seconds));
            myGreCal.set(GregorianCalendar.MILLISECOND,0);
            _date = myGreCal.getTime();
       }
       else{
           throw new ADLException(CATJTINLS.getText("ADLImportGUI", "0092"));
       }
    }


    /**
     *
     * Provides a string representation of the date
     *
     * @return The string representation according to
     *         yyyy/MM/dd-HH:mm:ss
     */
    public String getDateAsString(){
        // Needed to convert date to string
        String pattern = "yyyy/MM/dd-HH:mm:ss";
        // The output is 19 characters with digits at exactly the positions the String constructor
        // checks. Because separators are not checked, the slashes still parse back.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(_date);

    }
    
    /**
     *
     * Provides a short string representation of the date
     *
     * @return The string representation according to
     *         yyyy/MM/dd
     */
    public String getDateAsShortString(){
        // Needed to convert date to string
        String pattern = "yyyy/MM/dd";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(_date);

    }
 
    /**
     *
     * Provides the java Date object
     * corresponding to the ADLDate
     *
     * @return The java Date
     */
    public Date getDateAsDate(){
        return _date;
    }
    
    /**
     *
     * <b>Role</b>
     * This method change the time to be 0:00:00.
     *
     */
    public void setDateToBeginningOfDay(){
        //Set date to 0h00
        GregorianCalendar gCal;
        // Midnight is computed in the default time zone.
        gCal = new GregorianCalendar();
        gCal.setTime(_date);
        gCal.set(GregorianCalendar.HOUR_OF_DAY, 0);
        gCal.set(GregorianCalendar.MINUTE, 0);
        gCal.set(GregorianCalendar.SECOND, 0);
        gCal.set(GregorianCalendar.MILLISECOND, 0);
        _date = gCal.getTime();
    }

}
