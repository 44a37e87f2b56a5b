/*
 * Builds the text of a JSP help-mode page for a legacy Jetspeed-API portlet. The page starts with
 * a directive whose encoding and imported package come from the wizard data model, followed by a
 * localized welcome heading and sample line inside a DIV. generate appends the TEXT_n fragments in
 * order with the values between them, and create fixes the line separator before the fragments are
 * built.
 */
package com.ibm.etools.portlet.wizard.ibm.ext.basic.templates;

import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicLegacyHelpPageTemplate implements IPortletResourceTemplate
{
	protected static String nl;
	/**
	 * Sets nl only while the constructor runs, so NL and every fragment built from it use the
	 * given separator. It is synchronized so concurrent calls don't mix separators.
	 */
	public static synchronized BasicLegacyHelpPageTemplate create(String lineSeparator)
	{
		nl = lineSeparator;
		BasicLegacyHelpPageTemplate result = new BasicLegacyHelpPageTemplate();
		nl = null;
		return result;
	}

	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "<%@page language=\"java\" session=\"false\" contentType=\"text/html\" pageEncoding=\"";
	protected final String TEXT_2 = "\" import=\"";
	/**
	 * Closes the import list with .*, so package com.x is imported as com.x.*. It then opens the
	 * DIV and heading that generate fills.
	 */
	protected final String TEXT_3 = ".*\" %>" + NL + "<%@taglib uri=\"/WEB-INF/tld/portlet.tld\" prefix=\"portletAPI\" %>" + NL + "      " + NL + "<portletAPI:init/>" + NL + NL + NL + "<DIV style=\"margin: 6px\">" + NL + NL + "<H3 style=\"margin-bottom: 3px\">";
	protected final String TEXT_4 = "</H3>";
	protected final String TEXT_5 = NL;
	protected final String TEXT_6 = "<BR>" + NL + NL + "</DIV>";
	protected final String TEXT_7 = NL;

	public String generate(IDataModel model, boolean isSmartPhone)
	{
		StringBuffer stringBuffer = new StringBuffer();
		
final String packageName = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PACKAGE");

// get CharSet to use for NLS conversion
String charsetName = null;
// The same charset is declared as pageEncoding and passed to both label lookups.
charsetName = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
if (charsetName == null || charsetName.length() < 1) {  // no preferred charset available, fall back to ISO-8859-1
	charsetName = "ISO-8859-1";
}
	

stringBuffer.append(TEXT_1);
stringBuffer.append(charsetName);
stringBuffer.append(TEXT_2);
stringBuffer.append(packageName);
stringBuffer.append(TEXT_3);
stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",charsetName, "JSPContent_Welcome"));
stringBuffer.append(TEXT_4);
stringBuffer.append(TEXT_5);
stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",charsetName, "JSPContent_Sample", "JSPContent_HelpMode"));
stringBuffer.append(TEXT_6);
stringBuffer.append(TEXT_7);
return stringBuffer.toString();
	}
}
