/*
 * Converts between text and java.lang.StringBuffer values: parse wraps the text in a new buffer,
 * print returns the buffer's current contents, and getDefaultValue gives an empty buffer.
 */
package com.ibm.etools.utc.property;

/**
 * This is the extension to handle java.lang.StringBuffer for PropertyEditor.
 */
public class javalangStringBufferPropertyFormat implements PropertyFormat
{
  /**
   * Set on the first print call and reused after.
   */
  static Class stringBufferClass;

  public Object parse( String the_string ) throws IllegalArgumentException
  {
    try
    {
      // Each call returns a fresh buffer holding a copy of the text; null throws and becomes
      // IllegalArgumentException.
      return new StringBuffer( the_string );
    } catch( Exception e )
    {
      throw new IllegalArgumentException();
    }
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    if( ( source == null ) || ( source.getClass() != ( javalangStringBufferPropertyFormat.stringBufferClass!=null?javalangStringBufferPropertyFormat.stringBufferClass:(javalangStringBufferPropertyFormat.stringBufferClass=javalangStringBufferPropertyFormat.classForName("java.lang.StringBuffer")) ) ) )
            throw new IllegalArgumentException();

    StringBuffer value = ( StringBuffer ) source;
    // Unlike String values, the contents are returned without HTML escaping.
    return value.toString();
  }

  public Object getDefaultValue()
  {
    return new StringBuffer() ;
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
