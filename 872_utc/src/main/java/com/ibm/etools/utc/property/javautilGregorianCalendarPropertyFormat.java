/*
 * Converts between text and java.util.GregorianCalendar values through a shared date-only
 * DateFormat for the default locale. parse reads a date into a fresh calendar, print formats the
 * calendar's time, and the default is a calendar at the current moment.
 */
package com.ibm.etools.utc.property;

import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This is the extension to handle java.util.GregorianCalendar for PropertyEditor.
 */
public class javautilGregorianCalendarPropertyFormat implements PropertyFormat
{
  /**
   * Date-only, so time of day is neither read by parse nor written by print.
   */
  private static final DateFormat dateFormat = DateFormat.getDateInstance();
  static Class gregorianCalendarClass;

  public Object parse( String the_string ) throws IllegalArgumentException
  {
    try
    {
      Date date = null;
      date = dateFormat.parse( the_string);
      GregorianCalendar calendar = new GregorianCalendar();
      // The parsed date falls at the start of that day in the default time zone, and the calendar
      // takes that moment.
      calendar.setTime(date);
      return calendar;

    } catch( Exception e )
    {
      throw new IllegalArgumentException();
    }
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    if( ( source == null ) || ( source.getClass() != ( javautilGregorianCalendarPropertyFormat.gregorianCalendarClass!=null?javautilGregorianCalendarPropertyFormat.gregorianCalendarClass:(javautilGregorianCalendarPropertyFormat.gregorianCalendarClass=javautilGregorianCalendarPropertyFormat.classForName("java.util.GregorianCalendar")) ) ) )
            throw new IllegalArgumentException();

    GregorianCalendar value = ( GregorianCalendar ) source;
    // A default calendar printed and parsed again comes back at the start of the same day.
    return dateFormat.format(value.getTime());
  }

  public Object getDefaultValue()
  {
    return new GregorianCalendar();
  }

  static Class classForName(String name) {
      try {
          return Class.forName(name);
      }
      catch (ClassNotFoundException ex) {
          throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
      }        
  }
}
