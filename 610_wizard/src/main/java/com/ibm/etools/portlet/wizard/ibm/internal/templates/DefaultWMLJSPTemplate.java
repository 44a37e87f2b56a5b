/*
 * Builds the text of a default WML JSP page: a page directive with content type text/vnd.wap.wml
 * and the user's preferred JSP charset, then a paragraph holding a bold localized greeting and a
 * localized sample line keyed with "wml". The create factory passes a line separator through the
 * static nl field, so NL and every TEXT constant built from it use that separator; generate
 * ignores both of its arguments.
 */
package com.ibm.etools.portlet.wizard.ibm.internal.templates;

import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class DefaultWMLJSPTemplate implements IPortletResourceTemplate {
  protected static String nl;

  /**
   * Synchronized because nl is a static handoff: it is set, read by the NL initializer during
   * construction, then cleared. Without the lock, concurrent calls could pick up each other's
   * separator.
   */
  public static synchronized DefaultWMLJSPTemplate create(String lineSeparator) {
    nl = lineSeparator;
    DefaultWMLJSPTemplate result = new DefaultWMLJSPTemplate();
    nl = null;
    return result;
  }

  /**
   * Field initializers run in declaration order, so NL must stay above TEXT_2, TEXT_4 and TEXT_5,
   * which embed it.
   */
  public final String NL = nl == null ? (System.getProperties()).getProperty("line.separator")
      : nl; //$NON-NLS-1$
  protected final String TEXT_1 = "<%@ page session=\"false\" contentType=\"text/vnd.wap.wml\" pageEncoding=\"";
  protected final String TEXT_2 = "\" %>" + NL + "<p>" + NL + "<b>";
  protected final String TEXT_3 = "</b><br/>";
  protected final String TEXT_4 = NL;
  protected final String TEXT_5 = NL + "</p>";

  public String generate(IDataModel model, boolean isSmartPhone) {
    StringBuffer stringBuffer = new StringBuffer();
    
    String encoding = null;
    
    //fall back to ISO-8859-1 when no preferred JSP charset is set
    encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
	if (encoding == null || encoding.length() < 1)
		encoding = "ISO-8859-1";

    stringBuffer.append(TEXT_1);
    stringBuffer.append(encoding);
    stringBuffer.append(TEXT_2);
    // The same encoding written into pageEncoding is passed to the message lookup along with the
    // bundle name and key.
    stringBuffer.append(
    		WizardNLSUtil.getProperNLS(
    				"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",
    				encoding,
    				"JSPContent_Hello"));
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(
       		WizardNLSUtil.getProperNLS(
    				"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",
    				encoding,
    				"JSPContent_Sample",
    				"wml"));
    stringBuffer.append(TEXT_5);
    return stringBuffer.toString();
  }
}
