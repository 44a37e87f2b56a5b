/*
 * Converts between text and java.lang.Double values: parse reads decimal or exponent text, print
 * writes an exact Double back, and getDefaultValue gives 0.0.
 */
package com.ibm.etools.utc.property;

/**
 * This is the extension to handle java.lang.Double for PropertyEditor.
 */
public class javalangDoublePropertyFormat implements PropertyFormat
{
  static Class doubleClass;

  public Object parse( String the_string ) throws IllegalArgumentException
  {
    try
    {
      // Accepts forms like "1e3", "NaN" or " 2.5 " with surrounding whitespace trimmed; null or
      // "abc" throw and become IllegalArgumentException.
      return Double.valueOf( the_string );
    } catch( Exception e )
    {
      throw new IllegalArgumentException();
    }
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    if( ( source == null ) || ( source.getClass() != ( javalangDoublePropertyFormat.doubleClass!=null?javalangDoublePropertyFormat.doubleClass:(javalangDoublePropertyFormat.doubleClass=javalangDoublePropertyFormat.classForName("java.lang.Double")) ) ) )
            throw new IllegalArgumentException();

    Double value = ( Double ) source;
    // Double.toString always adds a fraction or exponent, so parsing "1e3" and printing it yields
    // "1000.0".
    return value.toString();
  }

  public Object getDefaultValue()
  {
    return new Double( 0.0 ) ;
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
