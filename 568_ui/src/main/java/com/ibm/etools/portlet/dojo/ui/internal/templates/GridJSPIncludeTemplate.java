/*
 * Builds the same kind of JSP script fragment as the other include template, but forms each name
 * by appending an underscore and a namespace tag. The output declares a global helper variable and
 * creates it in a dojo.addOnLoad callback with the namespace and context path. It then calls the
 * helper's populate method with the namespaced grid id and a data URL. create fixes the separator
 * for the fragment fields, and generate appends them in order around the caller's values.
 */
package com.ibm.etools.portlet.dojo.ui.internal.templates;

public class GridJSPIncludeTemplate
{

  protected static String nl;
  public static synchronized GridJSPIncludeTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    GridJSPIncludeTemplate result = new GridJSPIncludeTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_1 = NL + NL  //$NON-NLS-1$
    + "<!-- start grid helper object -->" + NL //$NON-NLS-1$
    + "<script type=\"text/javascript\">" + NL //$NON-NLS-1$
    + "var "; //$NON-NLS-1$
  /**
   * With grid id orders and prefix portlet, TEXT_1 to TEXT_3 emit var
   * ordersHelper_<portlet:namespace/>; followed by the opening of the load callback.
   */
  protected final String TEXT_2 = "Helper_<"; //$NON-NLS-1$
  protected final String TEXT_3 = ":namespace/>; " + NL + NL //$NON-NLS-1$
    + "dojo.addOnLoad( function() {"; //$NON-NLS-1$
  protected final String TEXT_4 = NL + "     "; //$NON-NLS-1$
  protected final String TEXT_5 = "Helper_<"; //$NON-NLS-1$
  protected final String TEXT_6 = ":namespace/> = new "; //$NON-NLS-1$
  protected final String TEXT_7 = "({namespace: \"<"; //$NON-NLS-1$
  /**
   * The namespace property gets the bare namespace tag, while contextPath gets the caller's string
   * verbatim inside double quotes.
   */
  protected final String TEXT_8 = ":namespace/>\",contextPath:\""; //$NON-NLS-1$
  protected final String TEXT_9 = "\"});"; //$NON-NLS-1$
  protected final String TEXT_10 = NL + "     "; //$NON-NLS-1$
  protected final String TEXT_11 = "Helper_<"; //$NON-NLS-1$
  protected final String TEXT_12 = ":namespace/>.populate"; //$NON-NLS-1$
  protected final String TEXT_13 = "('"; //$NON-NLS-1$
  /**
   * The grid id passed to populate is suffixed as well, giving 'orders_<portlet:namespace/>', so
   * dijit.byId in the helper finds the widget only if it carries that same id.
   */
  protected final String TEXT_14 = "_<"; //$NON-NLS-1$
  protected final String TEXT_15 = ":namespace/>','"; //$NON-NLS-1$
  protected final String TEXT_16 = "'); " + NL //$NON-NLS-1$
    + "} );" + NL //$NON-NLS-1$
    + "</script>" + NL //$NON-NLS-1$
    + "<!-- end grid helper object -->"; //$NON-NLS-1$
  protected final String TEXT_17 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    // Needs a String array of at least six entries in the same order as the other include
    // template; missing entries throw ArrayIndexOutOfBoundsException.
    String args[] = (String[]) argument;
    String namespace = args[0];
    String tPrefix= args[1];
    String jsFilePath = args[2];
    String gridId = args[3];
    String dataURL = args[4];
    String contextPath = args[5];
    stringBuffer.append(TEXT_1);
    stringBuffer.append(gridId);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(tPrefix);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(gridId);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(tPrefix);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(jsFilePath);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(tPrefix);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(contextPath);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(gridId);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(tPrefix);
    stringBuffer.append(TEXT_12);
    // populate is suffixed with the raw grid id, matching the method GridHelperJsTemplate declares
    // for that id.
    stringBuffer.append(gridId);
    stringBuffer.append(TEXT_13);
    stringBuffer.append(gridId);
    stringBuffer.append(TEXT_14);
    stringBuffer.append(tPrefix);
    stringBuffer.append(TEXT_15);
    stringBuffer.append(dataURL);
    stringBuffer.append(TEXT_16);
    stringBuffer.append(TEXT_17);
    return stringBuffer.toString();
  }
}
