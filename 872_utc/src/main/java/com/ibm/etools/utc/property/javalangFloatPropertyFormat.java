/*
 * Converts between text and java.lang.Float values: parse reads decimal or exponent text into a
 * float, print writes an exact Float back, and the default is 0.0f.
 */
package com.ibm.etools.utc.property;

/**
 * This is the extension to handle java.lang.Float for PropertyEditor.
 */
public class javalangFloatPropertyFormat implements PropertyFormat
{
  /**
   * Set by print the first time it runs and reused after.
   */
  static Class floatClass;

  public Object parse( String the_string ) throws IllegalArgumentException
  {
    try
    {
      // Text is rounded to the nearest float, so "0.1" prints back as "0.1" even though the stored
      // value is not exactly one tenth.
      return Float.valueOf( the_string );
    } catch( Exception e )
    {
      throw new IllegalArgumentException();
    }
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    if( ( source == null ) || ( source.getClass() != ( javalangFloatPropertyFormat.floatClass!=null?javalangFloatPropertyFormat.floatClass:(javalangFloatPropertyFormat.floatClass=javalangFloatPropertyFormat.classForName("java.lang.Float")) ) ) )
            throw new IllegalArgumentException();

    Float value = ( Float ) source;
    return value.toString();
  }

  public Object getDefaultValue()
  {
    return new Float( 0.0f ) ;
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
