/*
 * Converts between text and java.math.BigInteger values of any size: parse reads signed decimal
 * text, print writes an exact BigInteger back, and the default is zero.
 */
package com.ibm.etools.utc.property;

import java.math.BigInteger;

/**
 * This is the extension to handle java.math.BigInteger for PropertyEditor.
 */
public class javamathBigIntegerPropertyFormat implements PropertyFormat
{
  /**
   * Set by print on its first call.
   */
  static Class bigIntegerClass;

  public Object parse( String the_string ) throws IllegalArgumentException
  {
    try
    {
      // Only base-ten digits are read, so "0x10" and "1.0" fail; unlike Long, there is no range
      // limit.
      return new BigInteger( the_string );
    } catch( Exception e )
    {
      throw new IllegalArgumentException();
    }
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    if( ( source == null ) || ( source.getClass() != ( javamathBigIntegerPropertyFormat.bigIntegerClass!=null?javamathBigIntegerPropertyFormat.bigIntegerClass:(javamathBigIntegerPropertyFormat.bigIntegerClass=javamathBigIntegerPropertyFormat.classForName("java.math.BigInteger")) ) ) )
            throw new IllegalArgumentException();

    BigInteger value = ( BigInteger ) source;
    return value.toString();
  }

  public Object getDefaultValue()
  {
    // Built from the text "0" through the same constructor that parse uses.
    return new BigInteger( "0" ) ;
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
