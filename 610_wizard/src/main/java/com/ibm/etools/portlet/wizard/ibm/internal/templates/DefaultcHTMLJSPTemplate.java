/*
 * Builds the text of a default cHTML JSP page: a page directive with content type text/html and
 * the preferred JSP charset, falling back to ISO-8859-1, then a paragraph with a bold localized
 * greeting, a break and a localized sample line keyed with "chtml". Its layout matches the WML
 * template; only the content type and the sample key differ. The static create factory chooses the
 * line separator that ends up in NL and the TEXT constants.
 */
package com.ibm.etools.portlet.wizard.ibm.internal.templates;

import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class DefaultcHTMLJSPTemplate implements IPortletResourceTemplate {

  protected static String nl;

  /**
   * The static nl is set only for the duration of the constructor and then reset to null. A plain
   * "new" therefore falls back to the system line.separator property, and the lock keeps parallel
   * calls from sharing one separator.
   */
  public static synchronized DefaultcHTMLJSPTemplate create(String lineSeparator) {
    nl = lineSeparator;
    DefaultcHTMLJSPTemplate result = new DefaultcHTMLJSPTemplate();
    nl = null;
    return result;
  }

  /**
   * NL is fixed per instance when the object is built, and TEXT_2, TEXT_4 and TEXT_5 copy it at
   * that moment, so it must be declared before them.
   */
  public final String NL = nl == null ? (System.getProperties()).getProperty("line.separator")
      : nl; //$NON-NLS-1$
  protected final String TEXT_1 = "<%@ page session=\"false\" contentType=\"text/html\" pageEncoding=\"";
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
    stringBuffer.append(
    		WizardNLSUtil.getProperNLS(
    				"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",
    				encoding,
    				"JSPContent_Hello"));
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
    // The extra "chtml" argument is the only difference from the WML template's sample lookup.
    stringBuffer.append(
       		WizardNLSUtil.getProperNLS(
    				"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",
    				encoding,
    				"JSPContent_Sample",
    				"chtml"));
    stringBuffer.append(TEXT_5);
    
    return stringBuffer.toString();
  }
}
