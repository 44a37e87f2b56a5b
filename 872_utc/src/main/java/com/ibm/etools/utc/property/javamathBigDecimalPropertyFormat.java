/*
 * Converts between text and java.math.BigDecimal values: parse reads decimal or exponent text,
 * print writes an exact BigDecimal back, and getDefaultValue gives zero.
 */
package com.ibm.etools.utc.property;

import java.math.BigDecimal;

/**
 * This is the extension to handle java.math.BigDecimal for PropertyEditor.
 */
public class javamathBigDecimalPropertyFormat implements PropertyFormat
{
  /**
   * Lazily filled cache of the BigDecimal class.
   */
  static Class bigDecimalClass;

  public Object parse( String the_string ) throws IllegalArgumentException
  {
    try
    {
      // Scale is kept from the text, so "1.50" stays 1.50 rather than 1.5; "abc" or null fail as
      // IllegalArgumentException.
      return new BigDecimal( the_string );
    } catch( Exception e )
    {
      throw new IllegalArgumentException();
    }
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    if( ( source == null ) || ( source.getClass() != ( javamathBigDecimalPropertyFormat.bigDecimalClass!=null?javamathBigDecimalPropertyFormat.bigDecimalClass:(javamathBigDecimalPropertyFormat.bigDecimalClass=javamathBigDecimalPropertyFormat.classForName("java.math.BigDecimal")) ) ) )
            throw new IllegalArgumentException();

    BigDecimal value = ( BigDecimal ) source;
    // toString may use exponent form: parsing "1E+3" prints "1E+3", not "1000".
    return value.toString();
  }

  public Object getDefaultValue()
  {
    return new BigDecimal( 0 ) ;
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
