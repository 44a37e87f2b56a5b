/*
 * Builds a JSP fragment that registers a Dojo module path, requires prefix.Grid and declares a
 * global named grid_ followed by the portlet namespace. On load it assigns that global a new Grid
 * configured with the namespace, context path, action and render URLs, and the render request's
 * remote user, mode, window state and scheme. Instances come from create, and generate takes a
 * string array holding the module prefix, then the tag library prefix.
 */
package com.ibm.etools.portlet.dojo.ui.internal.templates;

public class DojoGridInitJspfTemplate
{
  protected static String nl;
  public static synchronized DojoGridInitJspfTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    DojoGridInitJspfTemplate result = new DojoGridInitJspfTemplate();
    nl = null;
    return result;
  }

  /**
   * NL is evaluated once per instance from the static nl that create sets, so the separator stays
   * fixed for the instance. The TEXT constants are declared after NL, so they see the resolved
   * value rather than null.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = NL + "<!-- global JavaScript portlet object creation -->" + NL + "<% final String PORTLET_CONTEXT = renderResponse.encodeURL( renderRequest.getContextPath() ); %>" + NL + NL + "<script type=\"text/javascript\">" + NL + "    dojo.registerModulePath(\"";
  protected final String TEXT_2 = "\",\"<%=PORTLET_CONTEXT%>/js/";
  protected final String TEXT_3 = "\");" + NL + NL + "    dojo.require(\"";
  protected final String TEXT_4 = ".Grid\");" + NL + NL + "    // A global variable to be used in parent jsp files." + NL + "    var grid_<";
  protected final String TEXT_5 = ":namespace/>;" + NL + "    " + NL + "    dojo.addOnLoad( function() {" + NL + "      grid_<";
  protected final String TEXT_6 = ":namespace/> = new ";
  protected final String TEXT_7 = ".Grid( {" + NL + "        namespace   : \"<";
  protected final String TEXT_8 = ":namespace/>\"," + NL + "        contextPath : \"<%=PORTLET_CONTEXT%>\"," + NL + "        actionUrl   : \"<";
  protected final String TEXT_9 = ":actionURL/>\"," + NL + "        renderUrl   : \"<";
  protected final String TEXT_10 = ":renderURL/>\"," + NL + "        remoteUser  : \"<%= renderRequest.getRemoteUser() %>\"," + NL + "        portletMode : \"<%= renderRequest.getPortletMode().toString() %>\"," + NL + "        windowState : \"<%= renderRequest.getWindowState().toString() %>\"," + NL + "        scheme      : \"<%= renderRequest.getScheme() %>\"" + NL + "      } );" + NL + "    } );" + NL + "</script>" + NL + "<!-- end global JavaScript portlet object creation -->";
 
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    	// The argument must be a String array with at least two entries; anything else fails with
    	// a cast or index exception before any output is built.
    	String[] argsArr = ((String[]) argument);
    	String prefix = argsArr[0];
    	String tagLibPrefix = argsArr[1];
    	String registerPath = prefix.replaceAll("\\.","/");
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append( prefix );
    stringBuffer.append(TEXT_2);
    stringBuffer.append( registerPath );
    stringBuffer.append(TEXT_3);
    stringBuffer.append( prefix );
    stringBuffer.append(TEXT_4);
    // With a tag prefix of "portlet", this and TEXT_5 produce "var grid_<portlet:namespace/>;".
    stringBuffer.append( tagLibPrefix );
    stringBuffer.append(TEXT_5);
    stringBuffer.append( tagLibPrefix );
    stringBuffer.append(TEXT_6);
    stringBuffer.append( prefix );
    stringBuffer.append(TEXT_7);
    stringBuffer.append( tagLibPrefix );
    stringBuffer.append(TEXT_8);
    stringBuffer.append( tagLibPrefix );
    stringBuffer.append(TEXT_9);
    stringBuffer.append( tagLibPrefix );
    stringBuffer.append(TEXT_10);
    return stringBuffer.toString();
  }
}
