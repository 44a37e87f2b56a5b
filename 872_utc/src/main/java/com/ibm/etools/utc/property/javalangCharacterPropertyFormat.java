/*
 * Converts between one-character text and java.lang.Character values; print returns the character
 * as a one-letter string, and getDefaultValue supplies 'a'.
 */
package com.ibm.etools.utc.property;

/**
 * This is the extension to handle java.lang.Character for PropertyEditor.
 */
public class javalangCharacterPropertyFormat implements PropertyFormat
{
  /**
   * Filled lazily on the first print call.
   */
  static Class characterClass;

  public Object parse( String the_string ) throws IllegalArgumentException
  {
    // Exactly one char is required: "", "ab" and null are all rejected.
    if( ( the_string == null ) || ( the_string.length() != 1 ) )
      throw new IllegalArgumentException();

    try
    {
      return new Character( the_string.charAt( 0 ) ) ;
    } catch( Exception e )
    {
      throw new IllegalArgumentException();
    }
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    if( ( source == null ) || ( source.getClass() != ( javalangCharacterPropertyFormat.characterClass!=null?javalangCharacterPropertyFormat.characterClass:(javalangCharacterPropertyFormat.characterClass=javalangCharacterPropertyFormat.classForName("java.lang.Character")) ) ) )
            throw new IllegalArgumentException();

    Character value = ( Character ) source;
    // Produces a string of length one, so print output always parses back to an equal Character.
    return value.toString();
  }

  public Object getDefaultValue()
  {
    return new Character( 'a' ) ;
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
