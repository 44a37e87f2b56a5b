/*
 * Converts between text and java.lang.Short values: parse reads signed decimal text, print writes
 * an exact Short back, and getDefaultValue gives 0.
 */
package com.ibm.etools.utc.property;

/**
 * This is the extension to handle java.lang.Short for PropertyEditor.
 */
public class javalangShortPropertyFormat implements PropertyFormat
{
  /**
   * Cache of the Short class, filled lazily by print.
   */
  static Class shortClass;

  public Object parse( String the_string ) throws IllegalArgumentException
  {
    try
    {
      // The range is -32768 to 32767; "40000" throws and is rethrown as IllegalArgumentException,
      // dropping the original message.
      return Short.valueOf( the_string );
    } catch( Exception e )
    {
      throw new IllegalArgumentException();
    }
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    // An Integer holding a small value is still rejected, since only the exact class Short passes.
    if( ( source == null ) || ( source.getClass() != ( javalangShortPropertyFormat.shortClass!=null?javalangShortPropertyFormat.shortClass:(javalangShortPropertyFormat.shortClass=javalangShortPropertyFormat.classForName("java.lang.Short")) ) ) )
            throw new IllegalArgumentException();

    Short value = ( Short ) source;
    return value.toString();
  }

  public Object getDefaultValue()
  {
    return new Short( ( short ) 0 ) ;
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
