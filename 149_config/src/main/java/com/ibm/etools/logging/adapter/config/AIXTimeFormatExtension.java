package com.ibm.etools.logging.adapter.config;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.parsers.IStatefulSubstitutionExtension;

/**
 * Substitution Extension to convert the AIX Timestamp to UTC Timestamp Format(yyyy-MM-dd'T'HH:mm:ss.SSSZ)
 */
public class AIXTimeFormatExtension implements IStatefulSubstitutionExtension {

    /**
     * Rebuilt on every call from the branch that matched, so it always matches the shape of the
     * current input.
     */
    private SimpleDateFormat persentFormat;

    private String tempStr;
    /**
     *  Dummy milliseconds appended for the required UTC format
     */
	private String nanoSec = ".000";

    public String processMatchResult(String results) throws AdapterException {
        
    	 /* Supporting both AIX formats
         * The AIX timestamp can have below 2 formats.
         * In 2nd format, it does not have 'timezone' and its time fields may be a single digit. ex: Feb 18 8:15:20 
         */
        
        if (results.matches("\\w{3}\\s+\\w{3}\\s+\\d{1,2}\\s+\\d{1,2}:\\d{1,2}:\\d{1,2}\\s+\\w+")) {
        	//AIX Format Timestamp has timezone associated. Example. Fri May 22 08:05:05 EDT
      		persentFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss z");
      	 }
      	 else if (results.matches("\\w{3}\\s+\\d{1,2}\\s+\\d+:\\d+:\\d+.*")){		
      		 //AIX Format Timestamp does not have timezone associated. Example. Feb 18 8:15:20
      		tempStr =  results.substring(0,results.indexOf(":"));
      		// Keeps everything from the first colon on, so the text before it holds only month and
      		// day.
      		results = results.substring(results.indexOf(":"),results.length());
      		// Cuts at the first space after the time, dropping any trailing text so "Feb 18
      		// 8:15:20 EST" becomes "Feb 18 8:15:20".
      		results = tempStr + results.substring(0,results.indexOf(" "));
     		tempStr = "";
      		persentFormat = new SimpleDateFormat("MMM d HH:mm:ss");
         }
      	 else {
      		  // Input matching neither AIX shape is rejected before any parsing starts.
      		  throw new AdapterException("Incorrect Time format.");
      	 }
        
        // Parsing with a position does not throw on a mismatch but returns null, and the null then
        // fails in the catch below.
        ParsePosition parseLoc = new ParsePosition(0);
        StringBuffer reqCreationTimeBuff =null;
        try {
             Date date = persentFormat.parse(results, parseLoc);
             
             /*
              * AIX Format Timestamp does not have year associated with it. Example. Feb 18 8:15:20 EST
              * Here we set Year as current Year.
              */
             date.setYear(new Date().getYear());
             
             // A space stands in for the 'T', which is put in later by index: position 10 is the
             // character right after "yyyy-MM-dd".
             SimpleDateFormat requiredDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
             Calendar localCalendar = Calendar.getInstance();
             localCalendar.setTime(date); // Time Taken from the Log
             // Offset in minutes for the parsed instant, including daylight saving; for example
             // UTC-5 gives -300 and UTC+5:30 gives 330.
             int utcOffset = (localCalendar.get(Calendar.ZONE_OFFSET) + localCalendar.get(Calendar.DST_OFFSET)) / (60 * 1000); // Local offset in minutes
             
             
             /*
              * Note :setTime takes the time in milliseconds passed after the Epoch time i.e January 1, 1970, 00:00:00 GMT.
              */
             if (utcOffset < 0) {
                // Both branches subtract the offset (adding a negative one is a subtraction),
                // shifting the wall-clock value so that formatting it in local time prints UTC.
                date.setTime(date.getTime() + (utcOffset * 60 * 1000));
              } else {
               date.setTime(date.getTime() - (utcOffset * 60 * 1000));
              } 
             
             //Adding dummy milliseconds for the required UTC format
           
            reqCreationTimeBuff = new StringBuffer(requiredDateFormat.format(date));
            // Turns "2009-05-22 12:05:05" into "2009-05-22T12:05:05"; ".000Z" is then appended.
            reqCreationTimeBuff.replace(10, 11, "T");
            reqCreationTimeBuff.append(nanoSec);
            reqCreationTimeBuff.append("Z");
           
        } catch (Exception e) {
             // Every failure, including a null date from a failed parse, is reported with the same
             // message.
             throw new AdapterException("Incorrect Time format.");
        }
        return reqCreationTimeBuff.toString();
    }

    
    /**
     * Records pass through unchanged; only match results are rewritten.
     */
    public String processRecord(String record) {
        return record;
    }


}
