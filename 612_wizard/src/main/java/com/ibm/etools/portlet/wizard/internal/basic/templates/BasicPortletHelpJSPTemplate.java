/*
 * Builds the text of a portlet's help-mode JSP: a page directive with the chosen encoding and
 * package import, the portlet taglib that matches the selected API, optional client-model taglib
 * and init block, then a welcome heading and localized help text inside a DIV. Fragment fields are
 * fixed per instance using the line separator captured by create, and generate appends them in a
 * set order.
 */
package com.ibm.etools.portlet.wizard.internal.basic.templates;

import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicPortletHelpJSPTemplate implements IPortletResourceTemplate {

	/**
	 * Shared static slot that is only set during create; it is reset to null afterwards, so direct
	 * construction uses the system separator.
	 */
	protected static String nl;

	/**
	 * Synchronized so that concurrent callers cannot swap separators through the shared static
	 * field.
	 */
	public static synchronized BasicPortletHelpJSPTemplate create(String lineSeparator) {
		nl = lineSeparator;
		BasicPortletHelpJSPTemplate result = new BasicPortletHelpJSPTemplate();
		nl = null;
		return result;
	}

	/**
	 * Resolved before the TEXT_ fields below because initializers run in declaration order.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
			: nl;
	protected final String TEXT_1 = "<%@page session=\"false\" contentType=\"text/html\" pageEncoding=\"";
	/**
	 * Unlike the edit template, the import here covers only the generated package.
	 */
	protected final String TEXT_2 = "\" import=\"";
	protected final String TEXT_3 = ".*\" %>";
	protected final String TEXT_4 = NL
			+ "<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\"%>";
	protected final String TEXT_5 = NL
			+ "<%@ taglib uri=\"http://java.sun.com/portlet_2_0\" prefix=\"portlet\"%>";
	protected final String TEXT_6 = "        ";
	protected final String TEXT_7 = NL
			+ "<%@taglib uri=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\" prefix=\"portlet-client-model\" %>";
	protected final String TEXT_8 = "        "
			+ NL
			+ "<portlet:defineObjects/>";
	protected final String TEXT_9 = NL
			+ "<portlet-client-model:init>"
			+ NL
			+ "      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>"
			+ NL
			+ "      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   "
			+ NL + "</portlet-client-model:init> ";
	protected final String TEXT_10 = "        " + NL + NL
			+ "<DIV style=\"margin: 6px\">" + NL + NL
			+ "<H3 style=\"margin-bottom: 3px\">";
	protected final String TEXT_11 = "</H3>";
	protected final String TEXT_12 = NL;
	protected final String TEXT_13 = "<BR>" + NL + "</DIV>";

	/**
	 * Only the package, web 2 flag and API selection affect the output; the API value must be
	 * non-null because equals is called on it.
	 */
	public String generate(IDataModel model, boolean includeErrorString) {
		final StringBuffer stringBuffer = new StringBuffer();
		String packageName = model
				.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE");
		boolean addweb2taglib = model
				.getBooleanProperty("IPortletAPIExtensionDataModelProperties.WEB2_ENABLE");
		String portletAPI = model
				.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");

		// Get the prefered encoding for this resource
		String encoding = null;
		encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
		// Make sure we set a default encoding if no eclipse preference is found.
		if (encoding == null || encoding.length() < 1)
			encoding = "ISO-8859-1";
		stringBuffer.append(TEXT_1);
		stringBuffer.append(encoding);
		stringBuffer.append(TEXT_2);
		stringBuffer.append(packageName);
		stringBuffer.append(TEXT_3);
		// Any API value other than the two names adds no taglib, although TEXT_8 still emits
		// portlet:defineObjects.
		if (portletAPI.equals("JSR168"))
			stringBuffer.append(TEXT_4);
		else if(portletAPI.equals("JSR286"))
		        stringBuffer.append(TEXT_5);
		stringBuffer.append(TEXT_6);
		if (addweb2taglib) {
			stringBuffer.append(TEXT_7);
		}
		stringBuffer.append(TEXT_8);
		if (addweb2taglib) {
			stringBuffer.append(TEXT_9);
		}
		stringBuffer.append(TEXT_10);
		stringBuffer
				.append(WizardNLSUtil
						.getProperNLS(
								"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",
								encoding, "JSPContent_Welcome"));
		stringBuffer.append(TEXT_11);
		stringBuffer.append(TEXT_12);
		stringBuffer
				.append(WizardNLSUtil
						.getProperNLS(
								"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",
								encoding, "JSPContent_Sample",
								"JSPContent_HelpMode"));
		// TEXT_13 closes the DIV opened in TEXT_10, so it must be the final append.
		stringBuffer.append(TEXT_13);
		return stringBuffer.toString();
	}
}
