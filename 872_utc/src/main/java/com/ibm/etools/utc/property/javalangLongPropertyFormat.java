/*
 * Converts between text and java.lang.Long values: parse reads signed decimal text, print writes
 * an exact Long back, and getDefaultValue gives 0.
 */
package com.ibm.etools.utc.property;

/**
 * This is the extension to handle java.lang.Long for PropertyEditor.
 */
public class javalangLongPropertyFormat implements PropertyFormat
{
  /**
   * Filled on the first print call and reused after.
   */
  static Class longClass;

  public Object parse( String the_string ) throws IllegalArgumentException
  {
    try
    {
      // Text outside the long range, decimals such as "1.5", and null all fail and come out as
      // IllegalArgumentException.
      return Long.valueOf( the_string );
    } catch( Exception e )
    {
      throw new IllegalArgumentException();
    }
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    if( ( source == null ) || ( source.getClass() != ( javalangLongPropertyFormat.longClass!=null?javalangLongPropertyFormat.longClass:(javalangLongPropertyFormat.longClass=javalangLongPropertyFormat.classForName("java.lang.Long")) ) ) )
            throw new IllegalArgumentException();

    Long value = ( Long ) source;
    return value.toString();
  }

  public Object getDefaultValue()
  {
    return new Long( 0 ) ;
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
