/*
 * Converts between text and java.sql.Date values in yyyy-mm-dd form: parse reads that form, print
 * writes an exact java.sql.Date back, and the default is the current moment.
 */
package com.ibm.etools.utc.property;

import java.sql.Date;

/**
 * This is the extension to handle java.sql.Date for PropertyEditor.
 */
public class javasqlDatePropertyFormat implements PropertyFormat
{
  /**
   * Lazily filled by print.
   */
  static Class sqlDateClass;

  public Object parse( String the_string ) throws IllegalArgumentException
  {
    try
    {
      // Month and day may have one or two digits; any other layout, or null, fails as
      // IllegalArgumentException.
      return Date.valueOf( the_string );
    } catch( Exception e )
    {
      throw new IllegalArgumentException();
    }
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    if( ( source == null ) || ( source.getClass() != ( javasqlDatePropertyFormat.sqlDateClass!=null?javasqlDatePropertyFormat.sqlDateClass:(javasqlDatePropertyFormat.sqlDateClass=javasqlDatePropertyFormat.classForName("java.sql.Date")) ) ) )
            throw new IllegalArgumentException();

    Date value = ( Date  ) source;
    // Shows only the date, so the time of day held by the default value is not printed.
    return value.toString();
  }

  public Object getDefaultValue()
  {
    return new Date( System.currentTimeMillis() ) ;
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
