/*
 * Renders a JSP script block that, on document ready, instantiates the helper class emitted by
 * JQueryPortletHelperJsTemplate and stores it in a page global named
 * portletHelper_<prefix:namespace/>. The helper is given the portlet_<prefix:namespace/> object
 * created by JQueryInitJspfTemplate's output. jQuery runs ready handlers in registration order, so
 * that fragment must appear earlier in the page for the portlet variable to be assigned first.
 */
package com.ibm.etools.portlet.wizard.jQuery.command.templates;

public class JQueryPortletJSPIncludeTemplate
{
  protected static String nl;
  public static synchronized JQueryPortletJSPIncludeTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    JQueryPortletJSPIncludeTemplate result = new JQueryPortletJSPIncludeTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = NL + "<!-- include PortletHelper class and create object -->" + NL + NL + "<script type=\"text/javascript\">" + NL + NL + "//the portletHelper object may be used in writing the business logic related to JavaScript for this portlet" + NL + "//and its methods can be called in the format: portletHelper_<";
  protected final String TEXT_2 = ":namespace/>.handler(argsToPass);" + NL + "var portletHelper_<";
  protected final String TEXT_3 = ":namespace/>;" + NL + NL + "$(document).ready( function() {" + NL + "      portletHelper_<";
  protected final String TEXT_4 = ":namespace/> = new ";
  protected final String TEXT_5 = "_portlethelper_";
  protected final String TEXT_6 = "({portlet: portlet_<";
  protected final String TEXT_7 = ":namespace/>});" + NL + "} );" + NL + "</script>" + NL + "<!-- end include PortletHelper class and create object -->";
  protected final String TEXT_8 = NL;

  /**
   * Expects a String[] of namespace, tagLibPrefix and customPortletHelperJSFileName. With abc,
   * portlet and view, the ready handler reads portletHelper_<portlet:namespace/> = new
   * abc_portlethelper_view({portlet: portlet_<portlet:namespace/>});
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
    String customPortletHelperJSFileName = (String) ((String[]) argument)[2];

    stringBuffer.append(TEXT_1);
    stringBuffer.append(tagLibPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(tagLibPrefix);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(tagLibPrefix);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(customPortletHelperJSFileName);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(tagLibPrefix);
    stringBuffer.append(TEXT_7);
    // TEXT_8 leaves one line separator after the closing HTML comment.
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
