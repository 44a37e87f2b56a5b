/*
 * Converts between text and java.lang.Byte values: parse reads signed decimal text, print writes
 * an exact Byte back, and getDefaultValue gives zero.
 */
package com.ibm.etools.utc.property;

/**
 * This is the extension to handle java.lang.Byte for PropertyEditor.
 */
public class javalangBytePropertyFormat implements PropertyFormat
{
  /**
   * Cache of the Byte class, set by print on its first call.
   */
  static Class byteClass;

  public Object parse( String the_string ) throws IllegalArgumentException
  {
    try
    {
      // Only -128 to 127 is accepted; "128", "1.0" or null make valueOf throw, and that is
      // rethrown as IllegalArgumentException.
      return Byte.valueOf( the_string );
    } catch( Exception e )
    {
      throw new IllegalArgumentException();
    }
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    // Exact runtime-class comparison, so null and any other type are rejected.
    if( ( source == null ) || ( source.getClass() != ( javalangBytePropertyFormat.byteClass!=null?javalangBytePropertyFormat.byteClass:(javalangBytePropertyFormat.byteClass=javalangBytePropertyFormat.classForName("java.lang.Byte")) ) ) )
            throw new IllegalArgumentException();

    Byte value = ( Byte ) source;
    return value.toString();
  }

  public Object getDefaultValue()
  {
    return new Byte( ( byte ) 0 ) ;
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
