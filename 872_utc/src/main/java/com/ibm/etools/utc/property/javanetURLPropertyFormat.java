/*
 * Converts between text and java.net.URL values: parse builds a URL from the text, print returns
 * its external form, and no default value is built.
 */
package com.ibm.etools.utc.property;

import java.net.URL;

/**
 * This is the extension to handle java.net.URL for PropertyEditor.
 */
public class javanetURLPropertyFormat implements PropertyFormat
{
  /**
   * Filled on the first print call.
   */
  static Class urlClass;

  public Object parse( String the_string ) throws IllegalArgumentException
  {
    try
    {
      // Text with no known protocol, such as "example/path", or null throws MalformedURLException,
      // which is rethrown as IllegalArgumentException.
      return new URL( the_string );
    } catch( Exception e )
    {
      throw new IllegalArgumentException();
    }
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    if( ( source == null ) || ( source.getClass() != ( javanetURLPropertyFormat.urlClass!=null?javanetURLPropertyFormat.urlClass:(javanetURLPropertyFormat.urlClass=javanetURLPropertyFormat.classForName("java.net.URL")) ) ) )
            throw new IllegalArgumentException();

    URL  value = ( URL ) source;
    return  value.toExternalForm() ;
  }

  public Object getDefaultValue()
  {
    // Callers receive null instead of a URL.
    return null ;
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
