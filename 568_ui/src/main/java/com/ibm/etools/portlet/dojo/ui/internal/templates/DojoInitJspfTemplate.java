/*
 * Builds a JSP fragment that registers a Dojo module path, requires prefix.Portlet and declares a
 * global named portlet_ followed by the portlet namespace. On load it assigns that global a new
 * Portlet carrying the namespace, context path, action and render URLs, and request details such
 * as remote user, portlet mode, window state and scheme. The tag library prefix fills every tag,
 * while the module prefix fills the path, the require call and the constructor. Instances come
 * from create, and generate reads a two-string array.
 */
package com.ibm.etools.portlet.dojo.ui.internal.templates;

public class DojoInitJspfTemplate
{
  protected static String nl;
  public static synchronized DojoInitJspfTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    DojoInitJspfTemplate result = new DojoInitJspfTemplate();
    nl = null;
    return result;
  }

  /**
   * NL is evaluated during construction from the static nl set by create. The TEXT constants are
   * declared after it, so they see the resolved separator rather than null.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = NL + "<!-- global JavaScript portlet object creation -->" + NL + "<% final String PORTLET_CONTEXT = renderResponse.encodeURL( renderRequest.getContextPath() ); %>" + NL + NL + "<script type=\"text/javascript\">" + NL + "    dojo.registerModulePath(\"";
  protected final String TEXT_2 = "\",\"<%=PORTLET_CONTEXT%>/js/";
  protected final String TEXT_3 = "\");" + NL + NL + "    dojo.require(\"";
  protected final String TEXT_4 = ".Portlet\");" + NL + NL + "    // A global variable to be used in parent jsp files." + NL + "    var portlet_<";
  protected final String TEXT_5 = ":namespace/>;" + NL + "    " + NL + "    dojo.addOnLoad( function() {" + NL + "      portlet_<";
  protected final String TEXT_6 = ":namespace/> = new ";
  protected final String TEXT_7 = ".Portlet( {" + NL + "        namespace   : \"<";
  protected final String TEXT_8 = ":namespace/>\"," + NL + "        contextPath : \"<%=PORTLET_CONTEXT%>\"," + NL + "        actionUrl   : \"<";
  protected final String TEXT_9 = ":actionURL/>\"," + NL + "        renderUrl   : \"<";
  protected final String TEXT_10 = ":renderURL/>\"," + NL + "        remoteUser  : \"<%= renderRequest.getRemoteUser() %>\"," + NL + "        portletMode : \"<%= renderRequest.getPortletMode().toString() %>\"," + NL + "        windowState : \"<%= renderRequest.getWindowState().toString() %>\"," + NL + "        scheme      : \"<%= renderRequest.getScheme() %>\"" + NL + "      } );" + NL + "    } );" + NL + "</script>" + NL + "<!-- end global JavaScript portlet object creation -->";
 
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    	String[] argsArr = ((String[]) argument);
    	String prefix = argsArr[0];
    	String tagLibPrefix = argsArr[1];
    	// For example, a prefix of "my.app" gives "my/app", so the module path becomes
    	// PORTLET_CONTEXT/js/my/app.
    	String registerPath = prefix.replaceAll("\\.","/");
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append( prefix );
    stringBuffer.append(TEXT_2);
    stringBuffer.append( registerPath );
    stringBuffer.append(TEXT_3);
    stringBuffer.append( prefix );
    stringBuffer.append(TEXT_4);
    // The tag prefix is appended five times: in the variable declaration, in the assignment, and
    // in the namespace, actionURL and renderURL tags.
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
