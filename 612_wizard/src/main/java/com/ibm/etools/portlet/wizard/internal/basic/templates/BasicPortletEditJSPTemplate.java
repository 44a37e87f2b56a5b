/*
 * Builds the text of a portlet's edit-mode JSP by appending fixed fragments and localized strings
 * to one StringBuffer in a set order. The fragment fields are built once per instance, using the
 * line separator captured when the instance is constructed. generate reads wizard flags from the
 * data model and picks the page encoding. It then includes the portlet taglib that matches the
 * chosen API and the client-model taglib and init block when the web 2 flag is set. When custom
 * code is requested, it adds either a single-value preference form or a bookmark table with an
 * optional error list.
 */
package com.ibm.etools.portlet.wizard.internal.basic.templates;

import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicPortletEditJSPTemplate implements IPortletResourceTemplate {

	/**
	 * Read only while the field initializers run inside create: create sets it, constructs, then
	 * resets it to null, so a plain constructor call falls back to the system line separator.
	 */
	protected static String nl;

	/**
	 * Synchronized because nl is shared static state; without the lock, two concurrent callers
	 * could each build an instance with the other's separator.
	 */
	public static synchronized BasicPortletEditJSPTemplate create(String lineSeparator) {
		nl = lineSeparator;
		BasicPortletEditJSPTemplate result = new BasicPortletEditJSPTemplate();
		nl = null;
		return result;
	}

	/**
	 * Initializers run in declaration order, so NL is set before every TEXT_ field that uses it;
	 * when nl is null (direct construction, or create given null) the JVM line.separator property
	 * is used.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
			: nl;
	/**
	 * Declares an escapeHtml helper inside the generated page, which the sample scriptlets use to
	 * print preference values, names and error text; for example a<b becomes a&lt;b. It must stay
	 * above TEXT_17 and TEXT_28, because a field declared later would still be null when they
	 * concatenate it.
	 */
	private final String ESCAPE_HTML_DECL = "<%!" + NL
			+ "  private static String escapeHtml(String s) {" + NL
			+ "    if( s == null ) return null;" + NL
			+ "    StringBuffer sb = new StringBuffer(s.length());" + NL
			+ "    for( int i=0; i<s.length(); i++ ) {" + NL
			+ "      char c = s.charAt(i);" + NL
			+ "      switch( c ) {" + NL
			+ "        case '<': sb.append(\"&lt;\"); break;" + NL
			+ "        case '>': sb.append(\"&gt;\"); break;" + NL
			+ "        case '&': sb.append(\"&amp;\"); break;" + NL
			+ "        case '\"': sb.append(\"&quot;\"); break;" + NL
			+ "        case '\\'': sb.append(\"&#39;\"); break;" + NL
			+ "        default: sb.append(c);" + NL
			+ "      }" + NL
			+ "    }" + NL
			+ "    return sb.toString();" + NL
			+ "  }" + NL
			+ "%>";
	/**
	 * TEXT_1 to TEXT_3 wrap the encoding and package into the page directive; with UTF-8 and
	 * package com.x the result is pageEncoding="UTF-8"
	 * import="java.util.*,javax.portlet.*,com.x.*".
	 */
	protected final String TEXT_1 = "<%@page session=\"false\" contentType=\"text/html\" pageEncoding=\"";
	protected final String TEXT_2 = "\" import=\"java.util.*,javax.portlet.*,";
	protected final String TEXT_3 = ".*\"%>";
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
			+ "<DIV style=\"margin: 6px\">" + NL + "<H3 style=\"margin-bottom: 3px\">";
	protected final String TEXT_11 = "</H3>";
	protected final String TEXT_12 = NL;
	protected final String TEXT_13 = "<BR>";
	protected final String TEXT_14 = NL + "<H3 style=\"margin-bottom: 3px\">";
	protected final String TEXT_15 = "</H3>";
	protected final String TEXT_16 = NL;
	/**
	 * Opens a scriptlet and stops in the middle of getValue(, so the class name and TEXT_18
	 * appended after it complete the call as getValue(ClassName.EDIT_KEY,""); the if block opened
	 * here is closed by TEXT_23 and TEXT_24.
	 */
	protected final String TEXT_17 = NL
			+ "<DIV style=\"margin: 12px; margin-bottom: 36px\">"
			+ NL
			+ "<% /******** Start of sample code ********/ %>"
			+ NL
			+ ESCAPE_HTML_DECL
			+ NL
			+ "<% "
			+ NL
			+ "  PortletPreferences preferences = renderRequest.getPreferences();"
			+ NL + "  if( preferences!=null ) {" + NL
			+ "    String value = (String)preferences.getValue(";
	protected final String TEXT_18 = ".EDIT_KEY,\"\");" + NL + "%> " + NL
			+ "  <FORM ACTION=\"<portlet:actionURL/>\" METHOD=\"POST\">" + NL
			+ "    <LABEL for=\"<%=";
	protected final String TEXT_19 = ".EDIT_TEXT%>\">";
	protected final String TEXT_20 = "</LABEL><BR>" + NL
			+ "    <INPUT name=\"<%=";
	protected final String TEXT_21 = ".EDIT_TEXT%>\" value=\"<%=escapeHtml(value)%>\" type=\"text\"/><BR>"
			+ NL + "    <INPUT name=\"<%=";
	protected final String TEXT_22 = ".EDIT_SUBMIT%>\" value=\"";
	protected final String TEXT_23 = "\" type=\"submit\"/>" + NL
			+ "  </FORM>" + NL + "<%" + NL + "  }" + NL + "else {" + NL
			+ "  %>";
	/**
	 * Closes the else branch opened at the end of TEXT_23, so the localized error text appended
	 * between them appears only when the page gets null preferences.
	 */
	protected final String TEXT_24 = "<%" + NL + "  }" + NL + "%>" + NL
			+ "<% /******** End of sample code *********/ %>" + NL + "</DIV>"
			+ NL;
	protected final String TEXT_25 = NL + "<H3 style=\"margin-bottom: 3px\">";
	protected final String TEXT_26 = "</H3>";
	protected final String TEXT_27 = NL;
	/**
	 * The bookmark table lists only preferences whose names start with "url."; substring(4)
	 * removes that prefix, so "url.home" is shown as "home". Each row ends in a reset link that
	 * carries the full name as a parameter.
	 */
	protected final String TEXT_28 = NL
			+ "<DIV style=\"margin: 12px; margin-bottom: 36px\">"
			+ NL
			+ "<% /******** Start of sample code ********/ %>"
			+ NL
			+ ESCAPE_HTML_DECL
			+ NL
			+ "<FORM ACTION=\"<portlet:actionURL/>\" METHOD=\"POST\">"
			+ NL
			+ "\t<TABLE CELLPADDING=0 CELLSPACING=4>"
			+ NL
			+ "\t<TBODY>"
			+ NL
			+ "\t\t<TR>"
			+ NL
			+ "\t\t\t<TH><B>Name</B></TH>"
			+ NL
			+ "\t\t\t<TH><B>URL</B></TH>"
			+ NL
			+ "\t\t\t<TH></TH>"
			+ NL
			+ "\t\t</TR>"
			+ NL
			+ "\t\t<%"
			+ NL
			+ "\t\tPortletPreferences prefs = renderRequest.getPreferences();"
			+ NL
			+ "\t\tfor( Enumeration prefNames=prefs.getNames(); prefNames.hasMoreElements(); ) {"
			+ NL + "\t\t\tString name = prefNames.nextElement().toString();"
			+ NL + "\t\t\tif( !name.startsWith(\"url.\") ) continue;" + NL
			+ "\t\t\t%>" + NL + "\t\t\t<TR>" + NL
			+ "\t\t\t\t<TD><%=escapeHtml(name.substring(4))%></TD>" + NL
			+ "\t\t\t\t<TD><%=escapeHtml(prefs.getValue(name,\"<undefined>\"))%></TD>" + NL
			+ "\t\t\t\t<TD><A HREF ='<portlet:actionURL><portlet:param name=\"<%=";
	protected final String TEXT_29 = ".PREF_RESET%>\" value=\"<%=name%>\"/></portlet:actionURL>'>";
	protected final String TEXT_30 = "</A></TD>" + NL + "\t\t\t</TR>"
			+ NL + "\t\t\t<%" + NL + "\t\t}" + NL + "\t\t%>" + NL
			+ "\t\t<TR>" + NL + "\t\t\t<TD><INPUT NAME=\"<%=";
	protected final String TEXT_31 = ".PREF_NAME%>\" TYPE=\"text\"></TD>"
			+ NL + "\t\t\t<TD><INPUT NAME=\"<%=";
	protected final String TEXT_32 = ".PREF_VALUE%>\" TYPE=\"text\"></TD>"
			+ NL + "\t\t\t<TD><INPUT NAME=\"<%=";
	protected final String TEXT_33 = ".PREF_SET%>\" TYPE=\"submit\" value=\"";
	protected final String TEXT_34 = "\"></TD>" + NL + "\t\t</TR>" + NL
			+ "\t</TBODY>" + NL + "\t</TABLE>" + NL + "</FORM>" + NL;
	/**
	 * TEXT_35 to TEXT_37 read the request parameters named by the class's ERROR_MESSAGE and
	 * ERROR_KEYS constants and print the message and a list of keys, both escaped.
	 */
	protected final String TEXT_35 = NL
			+ "<%"
			+ NL
			+ "\tString errorMessage = renderRequest.getParameter(";
	protected final String TEXT_36 = ".ERROR_MESSAGE);" + NL
			+ "\tif( errorMessage != null ) {" + NL + "\t\t%>" + NL
			+ "\t\t<B><%=escapeHtml(errorMessage)%></B><BR>" + NL + "\t\t<%" + NL
			+ "\t\tString errorKeys[] = renderRequest.getParameterValues(";
	protected final String TEXT_37 = ".ERROR_KEYS);"
			+ NL
			+ "\t\tif( errorKeys != null && errorKeys.length > 0 ) {"
			+ NL
			+ "\t\t\t%>"
			+ NL
			+ "\t\t\t<UL>"
			+ NL
			+ "\t\t\t<%"
			+ NL
			+ "\t\t\tfor( int i=0; i<errorKeys.length; i++ ) {"
			+ NL
			+ "\t\t\t\t%>"
			+ NL
			+ "\t\t\t\t<LI><%=escapeHtml(errorKeys[i])%></LI>"
			+ NL
			+ "\t\t\t\t<%"
			+ NL
			+ "\t\t\t}"
			+ NL
			+ "\t\t\t%>"
			+ NL
			+ "\t\t\t</UL>"
			+ NL
			+ "\t\t\t<%"
			+ NL
			+ "\t\t}"
			+ NL
			+ "\t}" + NL + "%>" + NL;
	protected final String TEXT_38 = NL
			+ "<% /******** End of sample code *********/ %>" + NL + "</DIV>";
	/**
	 * A back button that posts to a view-mode render URL; its localized label is appended between
	 * TEXT_39 and TEXT_40.
	 */
	protected final String TEXT_39 = NL
			+ NL
			+ "<FORM ACTION='<portlet:renderURL portletMode=\"view\"/>' METHOD=\"POST\">"
			+ NL + "\t<INPUT NAME=\"back\" TYPE=\"submit\" VALUE=\"";
	protected final String TEXT_40 = "\">" + NL + "</FORM>";
	protected final String TEXT_41 = NL + "</DIV>";

	/**
	 * The fragments split JSP tags, attributes and scriptlets at the points where values are
	 * inserted, so every append must keep its order; moving or skipping one produces a page that
	 * will not compile.
	 */
	public String generate(IDataModel model, boolean includeErrorString) {
		final StringBuffer stringBuffer = new StringBuffer();
		String packageName = model
				.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE");
		String className = model
				.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME");
		model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.FORM_SAMPLE");
		boolean addPrefHandler = model
				.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER");
		boolean addPrefValidator = model
				.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_VAL");
		boolean addweb2taglib = model
				.getBooleanProperty("IPortletAPIExtensionDataModelProperties.WEB2_ENABLE");
		boolean isGenCustom = model
				.getBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST");
		// Must be non-null, because equals is called on it below; a value other than the two API
		// names adds no portlet taglib directive, yet TEXT_8 still emits portlet:defineObjects.
		String portletAPI = model
				.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");

		// Get the prefered encoding for this resource
		String encoding = null;
		// The same encoding is passed to every localized lookup below as well as to the page
		// directive.
		encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
		// Make sure we set a default encoding if no eclipse preference is found.
		if (encoding == null || encoding.length() < 1)
			encoding = "ISO-8859-1";
		stringBuffer.append(TEXT_1);
		stringBuffer.append(encoding);
		stringBuffer.append(TEXT_2);
		stringBuffer.append(packageName);
		stringBuffer.append(TEXT_3);
		if (portletAPI.equals("JSR168"))
			stringBuffer.append(TEXT_4);
		else if(portletAPI.equals("JSR286"))
		        stringBuffer.append(TEXT_5);
		stringBuffer.append(TEXT_6);
		// The web 2 flag is checked twice, so the taglib declaration and the init block that uses
		// its prefix are always included together.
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
								"JSPContent_EditMode"));
		stringBuffer.append(TEXT_13);

		// With custom generation off, the page holds only the welcome heading and the sample text,
		// followed by TEXT_41.
		if (isGenCustom) {
			// The two tests on addPrefHandler exclude each other, so exactly one sample section is
			// emitted.
			if (!addPrefHandler) {
				stringBuffer.append(TEXT_14);
				stringBuffer
						.append(WizardNLSUtil
								.getProperNLS(
										"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",
										encoding, "JSPContent_Pref"));
				stringBuffer.append(TEXT_15);
				stringBuffer.append(TEXT_16);
				stringBuffer
						.append(WizardNLSUtil
								.getProperNLS(
										"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",
										encoding, "JSPContent_Sample_Form",
										"JSPContent_EditMode"));
				stringBuffer.append(TEXT_17);
				// The class name goes before each constant reference in the JSP; StringBuffer
				// appends a null name as the text "null".
				stringBuffer.append(className);
				stringBuffer.append(TEXT_18);
				stringBuffer.append(className);
				stringBuffer.append(TEXT_19);
				stringBuffer
						.append(WizardNLSUtil
								.getProperNLS(
										"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",
										encoding, "JSPContent_NewValue"));
				stringBuffer.append(TEXT_20);
				stringBuffer.append(className);
				stringBuffer.append(TEXT_21);
				stringBuffer.append(className);
				stringBuffer.append(TEXT_22);
				stringBuffer
						.append(WizardNLSUtil
								.getProperNLS(
										"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",
										encoding, "JSPContent_Save"));
				stringBuffer.append(TEXT_23);
				stringBuffer
						.append(WizardNLSUtil
								.getProperNLS(
										"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",
										encoding, "JSPContent_Error"));
				stringBuffer.append(TEXT_24);
			}
			if (addPrefHandler) {
				stringBuffer.append(TEXT_25);
				stringBuffer
						.append(WizardNLSUtil
								.getProperNLS(
										"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",
										encoding, "JSPContent_Bookmarks"));
				stringBuffer.append(TEXT_26);
				stringBuffer.append(TEXT_27);
				stringBuffer
						.append(WizardNLSUtil
								.getProperNLS(
										"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",
										encoding, "JSPContent_Sample_Form2"));
				stringBuffer.append(TEXT_28);
				stringBuffer.append(className);
				stringBuffer.append(TEXT_29);
				stringBuffer
						.append(WizardNLSUtil
								.getProperNLS(
										"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",
										encoding, "JSPContent_Reset"));
				stringBuffer.append(TEXT_30);
				stringBuffer.append(className);
				stringBuffer.append(TEXT_31);
				stringBuffer.append(className);
				stringBuffer.append(TEXT_32);
				stringBuffer.append(className);
				stringBuffer.append(TEXT_33);
				stringBuffer
						.append(WizardNLSUtil
								.getProperNLS(
										"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",
										encoding, "JSPContent_Set"));
				stringBuffer.append(TEXT_34);
				// The error block is only available inside the bookmark section; without the
				// validator flag the table is followed directly by TEXT_38.
				if (addPrefValidator) {
					stringBuffer.append(TEXT_35);
					stringBuffer.append(className);
					stringBuffer.append(TEXT_36);
					stringBuffer.append(className);
					stringBuffer.append(TEXT_37);
				}
				stringBuffer.append(TEXT_38);
			}
			stringBuffer.append(TEXT_39);
			stringBuffer
					.append(WizardNLSUtil
							.getProperNLS(
									"com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",
									encoding, "JSPContent_Back"));
			stringBuffer.append(TEXT_40);
		}
		// Closes the DIV opened by TEXT_10, which every path through the method includes.
		stringBuffer.append(TEXT_41);
		return stringBuffer.toString();
	}

}
