/*
 * Converts between text and java.sql.Time values in hh:mm:ss form: parse reads that form, print
 * writes an exact Time back, and the default is the current moment.
 */
package com.ibm.etools.utc.property;

import java.sql.Time;

/**
 * This is the extension to handle java.sql.Time for PropertyEditor.
 */
public class javasqlTimePropertyFormat implements PropertyFormat
{
  /**
   * Filled by print the first time it runs.
   */
  static Class sqlTimeClass;

  public Object parse( String the_string ) throws IllegalArgumentException
  {
    try
    {
      // Text without two colons, such as "12:30", or null fails as IllegalArgumentException.
      return Time.valueOf( the_string );
    } catch( Exception e )
    {
      throw new IllegalArgumentException();
    }
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    if( ( source == null ) || ( source.getClass() != ( javasqlTimePropertyFormat.sqlTimeClass!=null?javasqlTimePropertyFormat.sqlTimeClass:(javasqlTimePropertyFormat.sqlTimeClass=javasqlTimePropertyFormat.classForName("java.sql.Time")) ) ) )
            throw new IllegalArgumentException();

    Time value = ( Time ) source;
    // Shows only hour, minute and second, so the milliseconds in the default value are dropped
    // from the text.
    return value.toString();
  }

  public Object getDefaultValue()
  {
    return new Time( System.currentTimeMillis() ) ;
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
