/*
 * Handles java.lang.String values: parse returns the text unchanged, print HTML-escapes an exact
 * String through HTMLencode, and getDefaultValue gives the empty string. Escaping happens only on
 * print, so a value holding special characters that is printed and then parsed again differs from
 * the original: "a<b" prints as "a&lt;b", and parsing that returns "a&lt;b".
 */
package com.ibm.etools.utc.property;

/**
 * This is the extension to handle java.lang.String for PropertyEditor.
 */
public class javalangStringPropertyFormat implements PropertyFormat
{
  /**
   * Filled by print the first time it runs.
   */
  static Class stringClass;

  public Object parse( String the_string )
  {
    // No checks here: null is returned as null, and no unescaping is done.
    return the_string ;
  }

  public String print( Object source ) throws IllegalArgumentException
  {
    if( ( source == null ) || ( source.getClass() != ( javalangStringPropertyFormat.stringClass!=null?javalangStringPropertyFormat.stringClass:(javalangStringPropertyFormat.stringClass=javalangStringPropertyFormat.classForName("java.lang.String")) ) ) )
            throw new IllegalArgumentException();

    String value = ( String ) source;
    // For example, "x>1" becomes "x&gt;1".
    return HTMLencode( value );
  }

  public Object getDefaultValue()
  {
    return "" ;
  }

  /**
   * Escapes only < > & and double quotes; single quotes pass through. Example: a<"b" becomes
   * a&lt;&quot;b&quot;.
   */
  private String HTMLencode(String s)
  {
    char[] tempCharLine = s.toCharArray();
    // Built one character at a time; each input character adds at least one output character, so
    // the result is never shorter than the input.
    StringBuffer finalString = new StringBuffer();
    for(int i=0; i<tempCharLine.length; i++)
    {

        if (tempCharLine[i] == '<')
        {
            finalString.append("&lt;");
        }
        else
            if (tempCharLine[i] == '>')
            {
                finalString.append("&gt;");
            }
        else
            if (tempCharLine[i] == '&')
            {
                // & is handled per character, so existing entities are escaped again: "&lt;"
                // becomes "&amp;lt;".
                finalString.append("&amp;");
            }
        else
            if (tempCharLine[i] == '\"')
            {
                finalString.append("&quot;");
            }
        else
            finalString.append(tempCharLine[i]);

    }

    return finalString.toString();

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
