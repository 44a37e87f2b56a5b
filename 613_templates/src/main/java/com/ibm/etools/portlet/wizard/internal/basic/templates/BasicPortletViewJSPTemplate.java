/*
 * Builds the text of a portlet view JSP by joining fixed fragments with values read from a wizard
 * data model. The create factory sets the line separator that every fragment embeds. generate then
 * walks the fragments in order, appending or skipping each one according to the model's flags.
 * Optional sections add a session bean lookup with an escaping helper, hidden screen metadata tied
 * to a resource bundle, a sample form that posts to the action URL, and a paged list of bookmark
 * preferences. Localized text comes from WizardNLSUtil in the JSP's chosen encoding.
 */
package com.ibm.etools.portlet.wizard.internal.basic.templates;

import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Each instance holds its fragments as final fields fixed at construction, so one instance can
 * produce many pages with the same line separator.
 */
public class BasicPortletViewJSPTemplate implements IPortletResourceTemplate {
	
	/**
	 * Non-null only inside create, where it hands the requested separator to the field
	 * initializers of the new instance.
	 */
	protected static String nl;

	/**
	 * Sets nl, constructs, then clears nl, because the initializers of NL and the fragments run
	 * inside the constructor and read nl at that moment. Synchronization stops a second caller
	 * from replacing nl between the set and the construction. Clearing it afterwards makes a later
	 * plain new fall back to the system separator.
	 */
	public static synchronized BasicPortletViewJSPTemplate create(String lineSeparator) {
		nl = lineSeparator;
		BasicPortletViewJSPTemplate result = new BasicPortletViewJSPTemplate();
		nl = null;
		return result;
	}
	
	/**
	 * Instance initializers run in textual order, so every fragment declared below sees this
	 * value; a fragment moved above this field would embed the text null.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
			: nl; //$NON-NLS-1$
	/**
	 * With encoding UTF-8 and package com.acme, TEXT_1 to TEXT_3 produce a page directive ending
	 * pageEncoding="UTF-8" import="java.util.*,javax.portlet.*,com.acme.*".
	 */
	protected final String TEXT_1 = "<%@page session=\"false\" contentType=\"text/html\" pageEncoding=\""; //$NON-NLS-1$
	protected final String TEXT_2 = "\" import=\"java.util.*,javax.portlet.*,"; //$NON-NLS-1$
	protected final String TEXT_3 = ".*\" %>"; //$NON-NLS-1$
	/**
	 * The portlet taglib declaration depends on the API: TEXT_4 for JSR168 and TEXT_5 for JSR286,
	 * and generate appends at most one of them.
	 */
	protected final String TEXT_4 = NL
			+ "<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\"%>"; //$NON-NLS-1$
	protected final String TEXT_5 = NL
			+ "<%@ taglib uri=\"http://java.sun.com/portlet_2_0\" prefix=\"portlet\"%>"; //$NON-NLS-1$
	protected final String TEXT_6 = " ";
	/**
	 * Declares the fmt prefix used by the setBundle and message tags of the ASA section; both are
	 * appended under the same flag.
	 */
	protected final String TEXT_7 = NL
			+ "<%@ taglib uri=\"http://java.sun.com/jstl/fmt\" prefix=\"fmt\" %>"; //$NON-NLS-1$
	protected final String TEXT_8 = "       ";
	/**
	 * Declares the client model prefix used by TEXT_11; generate guards both with the same flag,
	 * so the init block never appears without its declaration.
	 */
	protected final String TEXT_9 = NL
			+ "<%@taglib uri=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\" prefix=\"portlet-client-model\" %>"; //$NON-NLS-1$
	protected final String TEXT_10 = "        " + NL + "<portlet:defineObjects/>"; //$NON-NLS-1$
	protected final String TEXT_11 = NL
			+ "<portlet-client-model:init>"
			+ NL
			+ "      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>" //$NON-NLS-1$
			+ NL
			+ "      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   " //$NON-NLS-1$
			+ NL + "</portlet-client-model:init> "; //$NON-NLS-1$
	/**
	 * TEXT_12 to TEXT_15 wrap the class name three times; for class name Foo the scriptlet reads
	 * FooSessionBean sessionBean =
	 * (FooSessionBean)renderRequest.getPortletSession().getAttribute(Foo.SESSION_BEAN);. The
	 * sessionBean variable is read later by the form and bookmark samples.
	 */
	protected final String TEXT_12 = NL + "<%" + NL + "	";
	protected final String TEXT_13 = "SessionBean sessionBean = (";
	protected final String TEXT_14 = "SessionBean)renderRequest.getPortletSession().getAttribute(";
	/**
	 * The generated escapeXml returns "" for null and encodes the five characters < > & " and '.
	 * For example, a<b becomes a&lt;b.
	 */
	protected final String TEXT_15 = ".SESSION_BEAN);" + NL + "%>" + NL
			+ "<%!" + NL
			+ "	private static String escapeXml(String s) {" + NL
			+ "		if (s == null) return \"\";" + NL
			+ "		StringBuffer sb = new StringBuffer(s.length());" + NL
			+ "		for (int i = 0; i < s.length(); i++) {" + NL
			+ "			char c = s.charAt(i);" + NL
			+ "			switch (c) {" + NL
			+ "			case '<': sb.append(\"&lt;\"); break;" + NL
			+ "			case '>': sb.append(\"&gt;\"); break;" + NL
			+ "			case '&': sb.append(\"&amp;\"); break;" + NL
			+ "			case '\"': sb.append(\"&quot;\"); break;" + NL
			+ "			case '\\'': sb.append(\"&#39;\"); break;" + NL
			+ "			default: sb.append(c);" + NL
			+ "			}" + NL
			+ "		}" + NL
			+ "		return sb.toString();" + NL
			+ "	}" + NL
			+ "%>";
	protected final String TEXT_16 = NL;
	protected final String TEXT_17 = NL;
	protected final String TEXT_18 = NL;
	protected final String TEXT_19 = NL;
	/**
	 * Opens the setBundle tag; generate fills in the basename as the resource package and the
	 * resource prefix joined by a dot.
	 */
	protected final String TEXT_20 = NL + NL + "<fmt:setBundle basename=\"" ;
	/**
	 * A hidden block with the screen id in one span and a localized screen title in another; the
	 * title key is asa.portlet.screen. followed by the view JSP name and .title.
	 */
	protected final String TEXT_21 = "\"/>" + NL + "<div style=\"display:none\"> " + NL + "<span class=\"asa.portlet.screen.id\">";
	protected final String TEXT_22 = "</span>" + NL + "<span class=\"asa.portlet.screen.title\"><fmt:message key=\"asa.portlet.screen.";
	protected final String TEXT_23 = ".title\"/></span>" + NL + "</div>";
	/**
	 * Opens the outer DIV that TEXT_43 closes, so every later section sits inside it.
	 */
	protected final String TEXT_24 = " " + NL + NL + "<DIV style=\"margin: 6px\">" + NL 
			+ NL + "<H3 style=\"margin-bottom: 3px\">";
	protected final String TEXT_25 = "</H3>";
	protected final String TEXT_26 = NL;
	protected final String TEXT_27 = "<BR>";
	protected final String TEXT_28 = NL + "<H3 style=\"margin-bottom: 3px\">";
	protected final String TEXT_29 = "</H3>";
	protected final String TEXT_30 = NL;
	/**
	 * Starts the form sample: when the session bean holds non-empty form text, the localized
	 * result line inserted after this fragment is rendered, and TEXT_32 closes that if block
	 * before the form begins.
	 */
	protected final String TEXT_31 = NL + NL + "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL 
			+ "<% /******** Start of sample code ********/ %>" + NL 
			+ "<%" + NL 
			+ "	String formText = sessionBean.getFormText();" + NL 
			+ "	if( formText.length()>0 ) {" + NL 
			+ "		%>" + NL 
			+ "		";
	protected final String TEXT_32 = NL + "		<%" + NL 
			+ "	}" + NL 
			+ "	%>" + NL 
			+ "	<FORM method=\"POST\" action=\"<portlet:actionURL/>\">" + NL 
			+ "		<LABEL  for=\"<%=" ;
	/**
	 * TEXT_33 to TEXT_36 bind the label, text input and submit button to the FORM_TEXT and
	 * FORM_SUBMIT constants of the named class, so the label's for attribute and the input's name
	 * resolve to the same value.
	 */
	protected final String TEXT_33 = ".FORM_TEXT%>\">";
	protected final String TEXT_34 = ":</LABEL><BR>" + NL 
			+ "		<INPUT name=\"<%=" ;
	protected final String TEXT_35 = ".FORM_TEXT%>\" type=\"text\"/>" + NL 
			+ "		<INPUT name=\"<%=" ;
	protected final String TEXT_36 = ".FORM_SUBMIT%>\" type=\"submit\" value=\"";
	protected final String TEXT_37 = "\"/>" + NL 
			+ "	</FORM>" + NL 
			+ "<% /******** End of sample code *********/ %>" + NL 
			+ "</DIV>" + NL;
	protected final String TEXT_38 = NL + NL 
			+ "<H3 style=\"margin-bottom: 3px\">";
	protected final String TEXT_39 = "</H3>";
	protected final String TEXT_40 = NL;
	/**
	 * Starts the bookmark sample; if the preferences have no names at all, the localized message
	 * appended after this fragment is shown instead of a list.
	 */
	protected final String TEXT_41 = NL 
			+ NL 
			+ "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL 
			+ "<% /******** Start of sample code ********/ %>" + NL 
			+ "<%" + NL 
			+ "	PortletPreferences prefs = renderRequest.getPreferences();" + NL 
			+ "	Enumeration prefNames = prefs.getNames();" + NL 
			+ "	if (!prefNames.hasMoreElements()) { // no bookmarks" + NL 
			+ "		%>" + NL 
			+ "		";
	/**
	 * Pages through preferences whose names start with url., five per page, and only those names
	 * advance nextPos. A startPos request parameter replaces the session value and is stored back;
	 * a non-numeric one keeps the session value. Example: startPos 5 with eight url. names shows
	 * the sixth to eighth, links back to position 0 (max of 0 and 5-5), and shows next as plain
	 * text once the enumeration is exhausted. Link text drops the four-character url. prefix.
	 */
	protected final String TEXT_42 = "<BR>" + NL 
			+ "		<%" + NL 
			+ "	}" + NL 
			+ "	else {" + NL 
			+ "		int startPos = sessionBean.getStartPosition();" + NL 
			+ "		int nextPos = 0;" + NL 
			+ "		String _startPos = renderRequest.getParameter(\"startPos\");" + NL 
			+ "		if( _startPos != null ) {" + NL 
			+ "			try {" + NL 
			+ "				startPos = Integer.parseInt(_startPos);" + NL 
			+ "			} catch (NumberFormatException nfe) {}" + NL 
			+ "			sessionBean.setStartPosition(startPos);" + NL 
			+ "		}" + NL 
			+ "		while( prefNames.hasMoreElements() && nextPos < startPos+5 ) {" + NL 
			+ "			String name = prefNames.nextElement().toString();" + NL 
			+ "			if( !name.startsWith(\"url.\") ) continue;" + NL 
			+ "			if( nextPos >= startPos ) {" + NL 
			+ "				%>" + NL 
			+ "				<A HREF='<%=escapeXml(prefs.getValue(name,\"<undefined>\"))%>'><%=escapeXml(name.substring(4))%></A><BR>" + NL 
			+ "				<%" + NL 
			+ "			}" + NL 
			+ "			nextPos++;" + NL 
			+ "		}" + NL 
			+ "		%>" + NL 
			+ "		<BR>" + NL 
			+ "		<%" + NL 
			+ "		if( startPos > 0 ) {" + NL 
			+ "			%>" + NL 
			+ "			<A HREF='<portlet:renderURL><portlet:param name=\"startPos\" value=\"<%=String.valueOf(Math.max(0,startPos-5))%>\"/></portlet:renderURL>'>[back]</A>&nbsp;" + NL 
			+ "			<%" + NL 
			+ "		}" + NL 
			+ "		else {" + NL 
			+ "			%>" + NL 
			+ "			[back]&nbsp;" + NL 
			+ "			<%" + NL 
			+ "		}" + NL 
			+ "		if( prefNames.hasMoreElements() ) {" + NL 
			+ "			%>" + NL 
			+ "			&nbsp;<A HREF='<portlet:renderURL><portlet:param name=\"startPos\" value=\"<%=String.valueOf(nextPos)%>\"/></portlet:renderURL>'>[next]</A>" + NL 
			+ "			<%" + NL 
			+ "		}" + NL 
			+ "		else {" + NL 
			+ "			%>" + NL 
			+ "			&nbsp;[next]" + NL 
			+ "			<%" + NL 
			+ "		}" + NL 
			+ "	}" + NL 
			+ "%>" + NL 
			+ "<% /******** End of sample code *********/ %>" + NL 
			+ "</DIV>" + NL;
	/**
	 * Closes the DIV opened by TEXT_24; it is always appended.
	 */
	protected final String TEXT_43 = NL + "</DIV>";

	/**
	 * Creates the View.JSP for Basic Portlet
	 */
	public String generate(IDataModel model, boolean isSmartPhone) {
		final StringBuffer stringBuffer = new StringBuffer();
		// The package feeds only the page import, while className builds the session bean type and
		// the form constant references.
		String packageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE"); //$NON-NLS-1$
		String className = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME"); //$NON-NLS-1$
		boolean addActionForm = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.FORM_SAMPLE"); //$NON-NLS-1$
		boolean addPrefHandler = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER"); //$NON-NLS-1$
		boolean addweb2taglib = model
				.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE"); //$NON-NLS-1$
		boolean isAsa = model
				.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE"); //$NON-NLS-1$
		String classPrefix = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX"); //$NON-NLS-1$
		String nlPackageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg"); //$NON-NLS-1$
		String bundleName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix"); //$NON-NLS-1$
		String basename = nlPackageName + "." + bundleName;	 //$NON-NLS-1$		
		String uid = PortletModelUtil.getUID();
		// The screen id is the class prefix, a dot, and the first ten characters of the generated
		// UID; substring throws if the UID is shorter than ten characters.
		uid = classPrefix + "." + uid.substring(0,10); //$NON-NLS-1$
		boolean isGenCustom = model
				.getBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST"); //$NON-NLS-1$
		String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API"); //$NON-NLS-1$
		String encoding = null;
		// The user's preferred JSP charset drives both the pageEncoding directive and the
		// localized strings; a missing or empty preference falls back to ISO-8859-1.
		encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource"); //$NON-NLS-1$
		if (encoding == null || encoding.length()<1) {
			encoding = "ISO-8859-1"; //$NON-NLS-1$
		}

		stringBuffer.append(TEXT_1);
		stringBuffer.append(encoding);
		stringBuffer.append(TEXT_2);
		stringBuffer.append(packageName);
		stringBuffer.append(TEXT_3);
		// portletAPI must not be null, or equals throws; any value other than JSR168 or JSR286
		// leaves the page without a portlet taglib.
		if ( portletAPI.equals("JSR168"))	 { //$NON-NLS-1$
		  stringBuffer.append(TEXT_4);
		}
		else if ( portletAPI.equals("JSR286")) { //$NON-NLS-1$
		  stringBuffer.append(TEXT_5);
		}
		stringBuffer.append(TEXT_6);
		if (isAsa) {
		  stringBuffer.append(TEXT_7);		
		}
		
        stringBuffer.append(TEXT_8);
		if (addweb2taglib) {	
          stringBuffer.append(TEXT_9);          
		}
		stringBuffer.append(TEXT_10);
		if (addweb2taglib) {			
		  stringBuffer.append(TEXT_11);  
		}		
		// The session bean scriptlet is emitted only when at least one sample that reads
		// sessionBean will also be emitted, since both samples sit under isGenCustom below.
		if ( isGenCustom && (addActionForm || addPrefHandler) ) {
			stringBuffer.append(TEXT_12);
			stringBuffer.append(className);
			stringBuffer.append(TEXT_13);
			stringBuffer.append(className);
			stringBuffer.append(TEXT_14);
			stringBuffer.append(className);
			stringBuffer.append(TEXT_15);
		}
		stringBuffer.append(TEXT_16);
		if ( isAsa ) {
			stringBuffer.append(TEXT_17);
			// The three ASA comment strings are separated only by the line separators in TEXT_17
			// to TEXT_19.
			stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui",encoding, "ASAJSPComment")); //$NON-NLS-1$ //$NON-NLS-2$
			stringBuffer.append(TEXT_18);
			stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui",encoding, "ASAJSPComment1")); //$NON-NLS-1$ //$NON-NLS-2$
			stringBuffer.append(TEXT_19);
			stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui",encoding, "ASAJSPComment2")); //$NON-NLS-1$ //$NON-NLS-2$
			stringBuffer.append(TEXT_20);
			stringBuffer.append(basename);
			stringBuffer.append(TEXT_21);
			stringBuffer.append(uid);
			stringBuffer.append(TEXT_22);
			stringBuffer.append(NamingConventions.getViewJSPName(classPrefix));
			stringBuffer.append(TEXT_23);
		}		
		stringBuffer.append(TEXT_24);
		stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding, "JSPContent_Welcome")); //$NON-NLS-1$ //$NON-NLS-2$
		stringBuffer.append(TEXT_25);
		stringBuffer.append(TEXT_26);
		stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding, "JSPContent_Sample", "JSPContent_ViewMode")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		stringBuffer.append(TEXT_27);
		// The form and bookmark samples are independent; with both flags set, the form comes
		// before the bookmarks.
		if ( isGenCustom ) {
			if ( addActionForm ) {
				stringBuffer.append(TEXT_28);
				stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding, "JSPContent_Order_Entry")); //$NON-NLS-1$ //$NON-NLS-2$
				stringBuffer.append(TEXT_29);
				stringBuffer.append(TEXT_30);
				stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding, "JSPContent_Sample_Form4")); //$NON-NLS-1$ //$NON-NLS-2$
				stringBuffer.append(TEXT_31);
				// Passes the JSP expression <%=escapeXml(formText)%> as an argument for the
				// localized result message, so the submitted text is escaped when the page
				// renders.
				stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding, "JSPContent_Order_Result", "<%=escapeXml(formText)%>")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				stringBuffer.append(TEXT_32);
				stringBuffer.append(className);
				stringBuffer.append(TEXT_33);
				stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding, "JSPContent_Order")); //$NON-NLS-1$ //$NON-NLS-2$
				stringBuffer.append(TEXT_34);
				stringBuffer.append(className);
				stringBuffer.append(TEXT_35);
				stringBuffer.append(className);
				stringBuffer.append(TEXT_36);
				stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding, "JSPContent_Submit")); //$NON-NLS-1$ //$NON-NLS-2$
				stringBuffer.append(TEXT_37);
			}
			if ( addPrefHandler ) {
				stringBuffer.append(TEXT_38);
				stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding, "JSPContent_Bookmarks")); //$NON-NLS-1$ //$NON-NLS-2$
				stringBuffer.append(TEXT_39);
				stringBuffer.append(TEXT_40);
				stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding, "JSPContent_Sample_Form5")); //$NON-NLS-1$ //$NON-NLS-2$
				stringBuffer.append(TEXT_41);
				stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding, "JSPContent_Sample_Form6")); //$NON-NLS-1$ //$NON-NLS-2$
				stringBuffer.append(TEXT_42);
			}
		}
		stringBuffer.append(TEXT_43);
		return stringBuffer.toString();
	}
}
