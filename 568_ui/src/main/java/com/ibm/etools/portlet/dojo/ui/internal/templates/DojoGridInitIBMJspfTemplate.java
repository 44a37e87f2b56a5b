/*
 * Builds a JSP fragment that registers a Dojo module path and requires the Grid class under a
 * caller-given module prefix. On page load it assigns a new Grid, configured with the encoded
 * namespace and the portlet context, to a global variable named through the tag library's
 * encodeNamespace tag. Instances come from create, which fixes the line separator used by the text
 * constants. generate then takes a two-element string array: the module prefix, then the tag
 * library prefix.
 */
package com.ibm.etools.portlet.dojo.ui.internal.templates;

public class DojoGridInitIBMJspfTemplate
{
  protected static String nl;
  /**
   * The NL field initializer reads the static nl during construction, and nl is cleared
   * afterwards. Synchronization keeps concurrent callers from seeing each other's separator.
   * Passing null gives the system line separator.
   */
  public static synchronized DojoGridInitIBMJspfTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    DojoGridInitIBMJspfTemplate result = new DojoGridInitIBMJspfTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = NL + "<!-- global JavaScript portlet object creation -->" + NL + "<% final String PORTLET_CONTEXT = portletResponse.encodeURL(\"\"); %>" + NL + NL + "<script type=\"text/javascript\">" + NL + "    dojo.registerModulePath(\"";
  protected final String TEXT_2 = "\",\"<%=PORTLET_CONTEXT%>/js/";
  protected final String TEXT_3 = "\");" + NL + NL + "    dojo.require(\"";
  protected final String TEXT_4 = ".Grid\");" + NL + NL + "    // A global variable to be used in parent jsp files." + NL + "    var <";
  protected final String TEXT_5 = ":encodeNamespace value='grid'/>;" + NL + "    " + NL + "    dojo.addOnLoad( function() {" + NL + "      <";
  protected final String TEXT_6 = ":encodeNamespace value='grid'/> = new ";
  protected final String TEXT_7 = ".Grid( {" + NL + "        namespace   : \"<";
  protected final String TEXT_8 = ":encodeNamespace value=''/>\"," + NL + "        contextPath : \"<%=PORTLET_CONTEXT%>\"," + NL + "      } );" + NL + "    } );" + NL + "</script>" + NL + "<!-- end global JavaScript portlet object creation -->";
 
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    	String[] argsArr = ((String[]) argument);
    	String prefix = argsArr[0];
    	String tagLibPrefix = argsArr[1];
    	
    	// The regex "\\." matches a literal dot, so a prefix of "my.widgets" becomes "my/widgets"
    	// and is appended after the js folder.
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
