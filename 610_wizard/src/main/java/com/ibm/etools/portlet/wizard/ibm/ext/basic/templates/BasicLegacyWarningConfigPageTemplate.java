/*
 * Builds, as one string, the source of a JSP page telling the user that a markup has no JSP of its
 * own, for the page named by NamingConventions.getConfigJSPName. create fixes the line separator
 * used in the text pieces. generate reads the portlet name and class prefix from the data model
 * and chooses the JSP encoding. It then appends the fixed pieces and three localized messages in a
 * set order.
 */
package com.ibm.etools.portlet.wizard.ibm.ext.basic.templates;

import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * JET generated template that writes the warning JSP shown in configure mode
 * for markups without their own JSP.
 */
public class BasicLegacyWarningConfigPageTemplate implements
		IPortletResourceTemplate {

	protected static String nl;

	/**
	 * The static nl passes the separator to the new instance's field initializers. The method is
	 * synchronized so concurrent calls cannot swap separators, and nl is cleared so an instance
	 * made with plain new uses the system separator.
	 */
	public static synchronized BasicLegacyWarningConfigPageTemplate create(String lineSeparator) {
		nl = lineSeparator;
		BasicLegacyWarningConfigPageTemplate result = new BasicLegacyWarningConfigPageTemplate();
		nl = null;
		return result;
	}

	/**
	 * Declared before the TEXT fields because instance initializers run in textual order, and
	 * TEXT_2, TEXT_4, TEXT_6 and TEXT_7 read NL.
	 */
	public final String NL = nl == null ? (System.getProperties()
			.getProperty("line.separator")) : nl;

	protected final String TEXT_1 = "<%@page session=\"false\" contentType=\"text/html\" pageEncoding=\""; //$NON-NLS-1$
	protected final String TEXT_2 = "\"%>" + NL
			+ "<%@taglib uri=\"/WEB-INF/tld/portlet.tld\" prefix=\"portletAPI\" %>" + NL
			+ "      " + NL
			+ "<portletAPI:init/>" + NL
			+ NL
			+ "<% String markupName=portletRequest.getClient().getMarkupName(); %>  " + NL
			+ "<P>" + NL + "<B>"; //$NON-NLS-1$
	protected final String TEXT_3 = "</B><BR>"; //$NON-NLS-1$
	protected final String TEXT_4 = NL;
	protected final String TEXT_5 = "<BR>"; //$NON-NLS-1$
	protected final String TEXT_6 = NL;
	protected final String TEXT_7 = NL + "</P>";

	public String generate(IDataModel model, boolean isSmartPhone) {
		final StringBuffer stringBuffer = new StringBuffer();

		String portletname = PortletDataModelUtil.getStringProperty(model,
				"IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$

		portletname = PortletNameUtil.getValidPortletIdentifier(portletname);

		final String classPrefix = PortletDataModelUtil.getStringProperty(model,
				"IPortletAPIExtensionDataModelProperties.CLASSPFX"); //$NON-NLS-1$

		final String configpage = NamingConventions.getConfigJSPName(classPrefix);

		// Get user preference for char encoding and valid char set names
		String encoding = null;
		encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource"); //$NON-NLS-1$

		// A null or empty preference falls back to ISO-8859-1, and that one value feeds both the
		// pageEncoding attribute and every message lookup.
		if (encoding == null || encoding.length() < 1) {
			encoding = "ISO-8859-1"; //$NON-NLS-1$
		}

		stringBuffer.append(TEXT_1);
		stringBuffer.append(encoding);
		stringBuffer.append(TEXT_2);
		stringBuffer.append(
									WizardNLSUtil.getProperNLS(
															"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", //$NON-NLS-1$
															encoding,
															"JSPContent_Warning")); //$NON-NLS-1$
		stringBuffer.append(TEXT_3);
		stringBuffer.append(TEXT_4);
		// The argument is a JSP expression kept as literal text, so the generated page fills in
		// the markup name at request time from the markupName scriptlet in TEXT_2.
		stringBuffer.append(
									WizardNLSUtil.getProperNLS(
															"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", //$NON-NLS-1$
															encoding,
															"JSPContent_JSP", "<%=markupName%>")); //$NON-NLS-1$ //$NON-NLS-2$
		stringBuffer.append(TEXT_5);
		stringBuffer.append(TEXT_6);
		// Joined in order, the pieces read like /WebContent/MyPortlet/jsp/html/ followed by the
		// configure page name and .jsp.
		stringBuffer.append(
									WizardNLSUtil.getProperNLS(
															"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", //$NON-NLS-1$
															encoding,
															"JSPContent_Create", new String[] { "/WebContent/", portletname, "/jsp/", "<%=markupName%>", "/", configpage, ".jsp" })); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		stringBuffer.append(TEXT_7);

		return stringBuffer.toString();
	}
}
