/*
 * Builds a JSP fragment whose script block creates a grid helper object when the page loads and
 * asks it to fill a grid from a data URL. Identifiers are wrapped in encodeNamespace tags under
 * the caller's tag prefix, so the final names are resolved when the JSP is rendered, not here.
 * create fixes the line separator before the fragment fields are initialized. generate appends
 * those fields in order, placing the caller's values between them.
 */
package com.ibm.etools.portlet.dojo.ui.internal.templates;

public class GridJSPIBMIncludeTemplate
{

  protected static String nl;
  public static synchronized GridJSPIBMIncludeTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    GridJSPIBMIncludeTemplate result = new GridJSPIBMIncludeTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_1 = NL + NL  //$NON-NLS-1$
    + "<!-- start grid helper object -->" + NL //$NON-NLS-1$
    + "<script type=\"text/javascript\">" + NL //$NON-NLS-1$
    + "var <"; //$NON-NLS-1$
  /**
   * With prefix p and grid id g, TEXT_1 through TEXT_3 emit var <p:encodeNamespace
   * value='gHelper'/>; which the load callback later assigns.
   */
  protected final String TEXT_2 = ":encodeNamespace value='"; //$NON-NLS-1$
  protected final String TEXT_3 = "Helper'/>;" + NL //$NON-NLS-1$
    + " " + NL //$NON-NLS-1$
    + "dojo.addOnLoad( function() {" + NL //$NON-NLS-1$
    + "      <"; //$NON-NLS-1$
  protected final String TEXT_4 = ":encodeNamespace value='"; //$NON-NLS-1$
  protected final String TEXT_5 = "Helper'/> = new "; //$NON-NLS-1$
  /**
   * The namespace comes from an encodeNamespace tag with an empty value, and contextPath comes
   * from the literal caller string. The generated constructor copies both onto the helper with
   * dojo.mixin.
   */
  protected final String TEXT_6 = "({namespace: \"<"; //$NON-NLS-1$
  protected final String TEXT_7 = ":encodeNamespace value=''/>\",contextPath:\""; //$NON-NLS-1$
  protected final String TEXT_8 = "\"});" + NL //$NON-NLS-1$
    + "      <"; //$NON-NLS-1$
  protected final String TEXT_9 = ":encodeNamespace value='"; //$NON-NLS-1$
  /**
   * The method called is populate plus the grid id, matching the name GridHelperJsTemplate emits
   * for the same id.
   */
  protected final String TEXT_10 = "Helper'/>.populate"; //$NON-NLS-1$
  protected final String TEXT_11 = "('<"; //$NON-NLS-1$
  protected final String TEXT_12 = ":encodeNamespace value='"; //$NON-NLS-1$
  protected final String TEXT_13 = "'/>','"; //$NON-NLS-1$
  protected final String TEXT_14 = "');" + NL //$NON-NLS-1$
    + "} );" + NL //$NON-NLS-1$
    + "</script>" + NL //$NON-NLS-1$
    + "<!-- end grid helper object --> "; //$NON-NLS-1$
  protected final String TEXT_15 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    // Needs a String array of at least six entries: namespace, tag prefix, JS file path (used as
    // the class after new), grid id, data URL and context path.
    String args[] = (String[]) argument;
    String namespace = args[0];
    String tPrefix= args[1];
    String jsFilePath = args[2];
    String gridId = args[3];
    String dataURL = args[4];
    String contextPath = args[5];
    stringBuffer.append(TEXT_1);
    stringBuffer.append(tPrefix);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(gridId);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(tPrefix);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(gridId);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(jsFilePath);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(tPrefix);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(contextPath);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(tPrefix);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(gridId);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(gridId);
    stringBuffer.append(TEXT_11);
    // The first populate argument is the grid id wrapped in encodeNamespace, which the helper
    // passes to dijit.byId.
    stringBuffer.append(tPrefix);
    stringBuffer.append(TEXT_12);
    stringBuffer.append(gridId);
    stringBuffer.append(TEXT_13);
    stringBuffer.append(dataURL);
    stringBuffer.append(TEXT_14);
    stringBuffer.append(TEXT_15);
    return stringBuffer.toString();
  }
}
