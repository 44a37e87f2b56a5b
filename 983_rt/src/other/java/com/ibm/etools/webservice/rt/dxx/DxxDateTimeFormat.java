/*
 * Formats SQL dates, times and timestamps as GMT strings ending in Z, and parses ISO-style text
 * back into them. Parsing splits the input into date, time, fraction and zone parts stored in
 * instance fields, which the parse methods then read. One instance should therefore not parse on
 * several threads at once.
 */
package com.ibm.etools.webservice.rt.dxx;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DxxDateTimeFormat
{
   public static final String DATE_PATTERN     =  "yyyy-MM-dd"        ;
   public static final String TIME_PATTERN     =  "HH:mm:ss"          ;

   public static final String DATETIME_PATTERN =  "yyyy-MM-dd'T'HH:mm:ss" ;

   private String yyyymmdd ;
   private String hhmmss   ;
   private int    nanos    ;
   private String timezone ;

   public String format (Date date)
   {
      SimpleDateFormat f = new SimpleDateFormat (DATE_PATTERN) ;
      f.setTimeZone (TimeZone.getTimeZone ("GMT")) ;
      return f.format (date) + "Z" ;
   }

   public String format (Time time)
   {
      SimpleDateFormat f = new SimpleDateFormat (TIME_PATTERN + ".SSS") ;
      f.setTimeZone (TimeZone.getTimeZone ("GMT")) ;
      return f.format (time) + "Z" ;
   }

   public String format (Timestamp timestamp)
   {
      SimpleDateFormat f = new SimpleDateFormat (DATETIME_PATTERN) ;
      f.setTimeZone (TimeZone.getTimeZone ("GMT")) ;
      String result = f.format (timestamp) ;
      // Nanoseconds are padded to nine digits, and trailing zeros are then dropped down to at
      // least three: 120000000 gives 120, 5 gives 000000005, and 0 gives 000.
      String nanos  = "" + timestamp.getNanos () ;
      while (nanos.length ()<9) nanos = '0' + nanos ;
      while (nanos.length ()>3 && nanos.endsWith ("0")) nanos = nanos.substring (0,nanos.length ()-1) ;
      return result + "." + nanos + "Z" ;
   }

   private SimpleDateFormat makeSimpleDateFormat (String pattern)
   {
      SimpleDateFormat sdf = new SimpleDateFormat (pattern) ;
      // With no zone parsed, the formatter keeps the JVM default time zone.
      if (timezone!=null)
      {
         TimeZone tz = TimeZone.getTimeZone (timezone) ;
         sdf.setTimeZone (tz) ;
      }
      return sdf ;
   }

   public Date parseDate (String value)
   throws IllegalArgumentException
   {
      try
      {
         value = value.trim () ;
         tokenizeDate (value) ;
         SimpleDateFormat f = makeSimpleDateFormat (DATE_PATTERN) ;
         java.util.Date date = f.parse (yyyymmdd) ;
         long time = date.getTime () ;
         return new Date (time) ;
      }
      catch (Exception e)
      {
         throw new IllegalArgumentException ("error while parsing date: " + value) ;
      }
   }

   public Timestamp parseDateTime (String value)
   throws IllegalArgumentException
   {
      try
      {
         value = value.trim () ;
         tokenizeDateTime (value) ;
         SimpleDateFormat f = makeSimpleDateFormat (DATETIME_PATTERN) ;
         // The pattern has no fraction, so the timestamp holds whole seconds until setNanos
         // supplies the parsed fraction.
         java.util.Date date = f.parse (yyyymmdd + 'T' + hhmmss) ;
         long time      = date.getTime () ;
         Timestamp timestamp = new Timestamp (time) ;
         timestamp.setNanos (nanos) ;
         return timestamp ;
      }
      catch (Exception e)
      {
         throw new IllegalArgumentException ("error while parsing dateTime: " + value) ;
      }
   }

   public Time parseTime (String value)
   throws IllegalArgumentException
   {
      try
      {
         value = value.trim () ;
         tokenizeTime (value) ;
         SimpleDateFormat f = new SimpleDateFormat (TIME_PATTERN) ;
         java.util.Date date = f.parse (hhmmss) ;
         long time  = date.getTime () ;
         // Only the millisecond part of the fraction survives: 500000000 nanoseconds add 500 ms.
         int  millis = nanos / 1000000 ;
         return new Time (time + millis) ;
      }
      catch (Exception e)
      {
         throw new IllegalArgumentException ("error while parsing time: " + value) ;
      }
   }

   private void tokenizeDate (String date)
   {
      // Locating the second hyphen, starting after the first character, places the zone search
      // past the date's own separators. For 2001-10-26-05:00, the hyphens at 4 and 7 are skipped
      // and the one at 10 starts the zone, giving 2001-10-26 and GMT-05:00.
      int fromIndex = date.indexOf ('-',1) ;
           fromIndex = date.indexOf ('-',fromIndex+1) ;
      yyyymmdd = tokenizeTimeZone (date, fromIndex+1) ;
   }

   private void tokenizeDateTime (String dateTime)
   {
      int t = dateTime.indexOf ('T') ;
      yyyymmdd = dateTime.substring (0,t) ;
      String time = dateTime.substring (t+1) ;
      tokenizeTime (time) ;
   }

   private void tokenizeTime (String time)
   {
      // A zone is split off here only after a fraction. For example, 12:30:00.5+01:00 gives hhmmss
      // 12:30:00, fraction .5, zone GMT+01:00 and 500000000 nanos.
      int d = time.indexOf ('.') ;
      if (d!=-1)
      {
         hhmmss          = time.substring (0,d) ;
         String suffix   = time.substring (d) ;
         // Searching from index 1 skips the leading dot of the suffix.
         String fraction = tokenizeTimeZone (suffix, 1) ;
         nanos = (int) (1000000000*Double.parseDouble (fraction)) ;
      }
      else
      {
         hhmmss = time ;
         nanos  = 0 ;
      }
   }

   /**
    * Looks for Z, then plus, then minus, starting at fromIndex. The first one found sets the zone
    * field to GMT or to GMT followed by the offset, and the text before it is returned. If none is
    * found, the zone is cleared and the value is returned whole.
    */
   private String tokenizeTimeZone (String value, int fromIndex)
   {
      int i = value.indexOf ('Z',fromIndex) ;
      if (i!=-1)
      {
         timezone = "GMT" ;
         return value.substring (0,i) ;
      }
      i = value.indexOf ('+',fromIndex) ;
      if (i!=-1)
      {
         timezone = "GMT" + value.substring (i) ;
         return value.substring (0,i) ;
      }
      i = value.indexOf ('-',fromIndex) ;
      if (i!=-1)
      {
         timezone = "GMT" + value.substring (i) ;
         return value.substring (0,i) ;
      }
      timezone = null ;
      return value ;
   }
}
