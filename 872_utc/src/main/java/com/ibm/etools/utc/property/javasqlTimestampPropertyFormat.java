/*
 * Converts between text and java.sql.Timestamp values: parse reads yyyy-mm-dd hh:mm:ss with
 * optional fractional seconds, print writes an exact Timestamp back, and the default is the
 * current moment.
 */
package com.ibm.etools.utc.property;

import java.sql.Timestamp;

/**
 * This is the extension to handle java.sql.Timestamp for PropertyEditor.
 */
public class javasqlTimestampPropertyFormat implements PropertyFormat
{
  /**
   * Cache of the Timestamp class, set lazily by print.
   */
  static Class timestampClass;

  public Object parse( String the_string ) throws IllegalArgumentException
  {
    try
    {
      // A date without a time part, or null, fails as IllegalArgumentException.
      return Timestamp.valueOf( the_string );
    } catch( Exception e )
    {
      throw new IllegalArgumentException();
    }
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    if( ( source == null ) || ( source.getClass() != ( javasqlTimestampPropertyFormat.timestampClass!=null?javasqlTimestampPropertyFormat.timestampClass:(javasqlTimestampPropertyFormat.timestampClass=javasqlTimestampPropertyFormat.classForName("java.sql.Timestamp")) ) ) )
            throw new IllegalArgumentException();

    Timestamp value = ( Timestamp ) source;
    // Always includes a fraction of at least ".0", so a parsed "hh:mm:ss" time prints back as
    // "hh:mm:ss.0".
    return value.toString();
  }

  public Object getDefaultValue()
  {
    return new Timestamp( System.currentTimeMillis() ) ;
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
