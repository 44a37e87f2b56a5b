/*
 * Converts between text and java.lang.Boolean values: parse turns text into a Boolean, print turns
 * an exact Boolean back into text, and getDefaultValue supplies false.
 */
package com.ibm.etools.utc.property;

/**
 * This is the extension to handle java.lang.Boolean for PropertyEditor.
 */
public class javalangBooleanPropertyFormat implements PropertyFormat
{
  /**
   * Filled by print on its first call and reused afterwards.
   */
  static Class booleanClass;

  public Object parse( String the_string ) throws IllegalArgumentException
  {
    try
    {
      // Only "true" in any letter case yields true; anything else, including null, yields false.
      return Boolean.valueOf( the_string );
    } catch( Exception e )
    {
      throw new IllegalArgumentException();
    }
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    // Rejects null and every object whose runtime class is not exactly Boolean.
    if( ( source == null ) || ( source.getClass() != ( javalangBooleanPropertyFormat.booleanClass!=null?javalangBooleanPropertyFormat.booleanClass:(javalangBooleanPropertyFormat.booleanClass=javalangBooleanPropertyFormat.classForName("java.lang.Boolean")) ) ) )
            throw new IllegalArgumentException();

    Boolean value = ( Boolean ) source;
    return value.toString();
  }

  public Object getDefaultValue()
  {
    return new Boolean( false ) ;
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
