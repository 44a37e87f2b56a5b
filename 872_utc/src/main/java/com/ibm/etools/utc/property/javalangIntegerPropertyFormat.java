/*
 * Converts between text and java.lang.Integer values: parse reads signed decimal text, print
 * writes an exact Integer back, and getDefaultValue gives 0.
 */
package com.ibm.etools.utc.property;

/**
 * This is the extension to handle java.lang.Integer for PropertyEditor.
 */
public class javalangIntegerPropertyFormat implements PropertyFormat
{
  /**
   * Lazily set cache of the Integer class used by print.
   */
  static Class integerClass;

  public Object parse( String the_string ) throws IllegalArgumentException
  {
    try
    {
      // Overflow is an error, not a wrap: "2147483648" throws NumberFormatException, which is
      // rethrown as IllegalArgumentException with no message.
      return Integer.valueOf( the_string );
    } catch( Exception e )
    {
      throw new IllegalArgumentException();
    }
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    // Null and objects of any other runtime class, such as Long, are rejected.
    if( ( source == null ) || ( source.getClass() != ( javalangIntegerPropertyFormat.integerClass!=null?javalangIntegerPropertyFormat.integerClass:(javalangIntegerPropertyFormat.integerClass=javalangIntegerPropertyFormat.classForName("java.lang.Integer")) ) ) )
            throw new IllegalArgumentException();

    Integer value = ( Integer ) source;
    return value.toString();
  }

  public Object getDefaultValue()
  {
    return new Integer( 0 ) ;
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
