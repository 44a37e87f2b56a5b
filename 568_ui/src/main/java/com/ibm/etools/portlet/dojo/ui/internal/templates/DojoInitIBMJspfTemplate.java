/*
 * Builds a JSP fragment that registers a Dojo module path for a caller-given prefix and requires
 * prefix.Portlet. On page load it stores a new Portlet, configured with the encoded namespace and
 * the portlet context, in a global named through the tag library's encodeNamespace tag. create
 * fixes the line separator, and generate takes a string array of module prefix, then tag library
 * prefix.
 */
package com.ibm.etools.portlet.dojo.ui.internal.templates;

public class DojoInitIBMJspfTemplate
{
  protected static String nl;
  /**
   * The shared static nl is set only while the constructor runs, then reset to null, so plain
   * construction later falls back to the system separator. Synchronization stops two calls from
   * interleaving.
   */
  public static synchronized DojoInitIBMJspfTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    DojoInitIBMJspfTemplate result = new DojoInitIBMJspfTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = NL + "<!-- global JavaScript portlet object creation -->" + NL + "<% final String PORTLET_CONTEXT = portletResponse.encodeURL(\"\"); %>" + NL + NL + "<script type=\"text/javascript\">" + NL + "    dojo.registerModulePath(\"";
  protected final String TEXT_2 = "\",\"<%=PORTLET_CONTEXT%>/js/";
  protected final String TEXT_3 = "\");" + NL + NL + "    dojo.require(\"";
  protected final String TEXT_4 = ".Portlet\");" + NL + NL + "    // A global variable to be used in parent jsp files." + NL + "    var <";
  protected final String TEXT_5 = ":encodeNamespace value='portlet'/>;" + NL + "    " + NL + "    dojo.addOnLoad( function() {" + NL + "      <";
  protected final String TEXT_6 = ":encodeNamespace value='portlet'/> = new ";
  protected final String TEXT_7 = ".Portlet( {" + NL + "        namespace   : \"<";
  protected final String TEXT_8 = ":encodeNamespace value=''/>\"," + NL + "        contextPath : \"<%=PORTLET_CONTEXT%>\"," + NL + "      } );" + NL + "    } );" + NL + "</script>" + NL + "<!-- end global JavaScript portlet object creation -->";
 
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    	String[] argsArr = ((String[]) argument);
    	String prefix = argsArr[0];
    	String tagLibPrefix = argsArr[1];
    	// The regex "\\." matches a literal dot, so "a.b.c" becomes "a/b/c"; a null prefix throws
    	// here.
    	String registerPath = prefix.replaceAll("\\.","/");
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append( prefix );
    stringBuffer.append(TEXT_2);
    stringBuffer.append( registerPath );
    stringBuffer.append(TEXT_3);
    stringBuffer.append( prefix );
    stringBuffer.append(TEXT_4);
    stringBuffer.append( tagLibPrefix );
    stringBuffer.append(TEXT_5);
    stringBuffer.append( tagLibPrefix );
    stringBuffer.append(TEXT_6);
    stringBuffer.append( prefix );
    stringBuffer.append(TEXT_7);
    stringBuffer.append( tagLibPrefix );
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
