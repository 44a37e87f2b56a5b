/*
 * Builds a JSP fragment that may first include a per-namespace Portlet.js script, then declares a
 * page-global portlet_<prefix:namespace/> JavaScript variable. On document ready, that variable is
 * filled with a new <namespace>_Portlet object holding the namespace, context path, action and
 * render URLs, remote user, mode, window state and scheme. A caller gets an instance through
 * create, or the constructor, and then calls generate with a three-element String array. The fixed
 * TEXT_ pieces and the arguments are appended in one fixed order.
 */
package com.ibm.etools.portlet.wizard.jQuery.command.templates;

/**
 *  The class accepts parameters
 *  String namespace = (String)((String[])argument)[0];
 *  String tagLibPrefix = (String)((String[])argument)[1];
 *  String isCustomJjQueryPortletLibIncluded = (String)((String[])argument)[2];
 */
public class JQueryInitJspfTemplate
{
  protected static String nl;
  /**
   * Hands the separator to the NL initializer through the static nl, then clears nl so a later
   * plain constructor falls back to the system separator. It is synchronized so that concurrent
   * calls cannot swap each other's separator between the set and the clear.
   */
  public static synchronized JQueryInitJspfTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    JQueryInitJspfTemplate result = new JQueryInitJspfTemplate();
    nl = null;
    return result;
  }

  /**
   * Must stay above the TEXT_ fields, because instance initializers run in textual order and
   * several of those fields concatenate NL.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "<script src='<%= renderResponse.encodeURL(renderRequest.getContextPath() + \"/js/";
  protected final String TEXT_2 = "/Portlet.js\") %>'></script>";
  protected final String TEXT_3 = NL + NL + "<!-- global JavaScript portlet object creation -->" + NL + "<% final String PORTLET_CONTEXT = renderResponse.encodeURL( renderRequest.getContextPath() ); %>" + NL + NL + "<script type=\"text/javascript\">" + NL + NL + "    // A global variable to be used in parent jsp files." + NL + "    var portlet_<";
  protected final String TEXT_4 = ":namespace/>;" + NL + "    " + NL + "    $(document).ready( function() {" + NL + "   \t try{" + NL + "   \t \t$.mobile.ajaxEnabled = false;" + NL + "   \t }" + NL + "   \t catch(e){" + NL + "   \t  }" + NL + "      portlet_<";
  protected final String TEXT_5 = ":namespace/> = new ";
  protected final String TEXT_6 = "_Portlet( {" + NL + "        namespace   : \"<";
  protected final String TEXT_7 = ":namespace/>\"," + NL + "        contextPath : \"<%=PORTLET_CONTEXT%>\"," + NL + "        actionUrl   : \"<";
  protected final String TEXT_8 = ":actionURL/>\"," + NL + "        renderUrl   : \"<";
  protected final String TEXT_9 = ":renderURL/>\"," + NL + "        remoteUser  : \"<%= renderRequest.getRemoteUser() %>\"," + NL + "        portletMode : \"<%= renderRequest.getPortletMode().toString() %>\"," + NL + "        windowState : \"<%= renderRequest.getWindowState().toString() %>\"," + NL + "        scheme      : \"<%= renderRequest.getScheme() %>\"" + NL + "      } );" + NL + "    } );" + NL + "</script>" + NL + "<!-- end global JavaScript portlet object creation -->";

  /**
   * argument must be a String[] of at least three elements, or a ClassCastException or
   * ArrayIndexOutOfBoundsException is thrown; a null element is appended as the text null.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    /*
     * 
     * Getting passed parameters
     */
    String namespace = (String) ((String[]) argument)[0];
    String tagLibPrefix = (String) ((String[]) argument)[1];
    String isCustomJjQueryPortletLibIncluded = (String) ((String[]) argument)[2];

    // Only the exact, case-sensitive string true emits the script tag, so null or TRUE skip it.
    // With namespace abc, the src becomes the encoded context path plus /js/abc/Portlet.js.
    if ("true".equals(isCustomJjQueryPortletLibIncluded))
    {
      stringBuffer.append(TEXT_1);
      stringBuffer.append(namespace);
      stringBuffer.append(TEXT_2);
    }

    stringBuffer.append(TEXT_3);
    // With tagLibPrefix portlet, TEXT_3 ending in portlet_< plus the prefix plus TEXT_4 yields var
    // portlet_<portlet:namespace/>; so the prefix must be the one bound to the portlet tag library
    // in the including JSP.
    stringBuffer.append(tagLibPrefix);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(tagLibPrefix);
    stringBuffer.append(TEXT_5);
    // The namespace names the constructor: abc gives new abc_Portlet( {, which must match the
    // function that JQueryPortletJsTemplate writes for the same namespace.
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(tagLibPrefix);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(tagLibPrefix);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(tagLibPrefix);
    stringBuffer.append(TEXT_9);
    return stringBuffer.toString();
  }
}
