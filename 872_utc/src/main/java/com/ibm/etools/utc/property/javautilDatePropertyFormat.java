/*
 * Converts between text and java.util.Date values through one shared date-and-time DateFormat for
 * the default locale, so print writes text in the same pattern that parse reads.
 */
package com.ibm.etools.utc.property;

import java.text.DateFormat;
import java.util.Date;

/**
 * This is the extension to handle java.util.Date for PropertyEditor.
 */
public class javautilDatePropertyFormat implements PropertyFormat
{
  /**
   * One instance is shared by parse and print across all instances of this class.
   */
  private static final DateFormat dateFormat = DateFormat.getDateTimeInstance();
  static Class utilDateClass;

  public Object parse( String the_string ) throws IllegalArgumentException
  {
    try
    {
      // Only text matching the locale's date-time pattern parses; null or other text becomes
      // IllegalArgumentException.
      return dateFormat.parse( the_string);
    } catch( Exception e )
    {
      throw new IllegalArgumentException();
    }
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    // java.sql.Date and Timestamp are subclasses of java.util.Date, yet they fail this exact class
    // check.
    if( ( source == null ) || ( source.getClass() != ( javautilDatePropertyFormat.utilDateClass!=null?javautilDatePropertyFormat.utilDateClass:(javautilDatePropertyFormat.utilDateClass=javautilDatePropertyFormat.classForName("java.util.Date")) ) ) )
            throw new IllegalArgumentException();

    Date value = ( Date ) source;
    return dateFormat.format(value);
  }

  public Object getDefaultValue()
  {
    return new Date() ;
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
