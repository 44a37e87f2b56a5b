/*
 * Builds the text of a JSP page for a portlet's configuration mode from wizard data model
 * settings. A synchronized factory fixes the line separator that every text fragment is built
 * with. generate then appends the fixed fragments in order, filling the gaps with the encoding,
 * package, class name and localized messages. It adds the portlet taglib, the client-model taglib
 * and init block, and a preference-editing sample form only when the model's values call for them.
 */
package com.ibm.etools.portlet.wizard.internal.basic.templates;

import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Every fragment is fixed at construction, so one instance can serve any number of generate calls
 * with the same separator.
 */
public class BasicPortletConfigJSPTemplate implements IPortletResourceTemplate {

	/**
	 * Shared by all instances and read only by the NL initializer; create holds the class lock
	 * while setting and clearing it, so two create calls cannot swap separators.
	 */
	protected static String nl;
	// nl is only set while the constructor runs, so the instance picks up the requested line separator
	public static synchronized BasicPortletConfigJSPTemplate create(String lineSeparator)
	{
		nl = lineSeparator;
		// Field initializers run inside this constructor call, which is when nl is read.
		BasicPortletConfigJSPTemplate result = new BasicPortletConfigJSPTemplate();
		// Clearing it makes any later plain construction fall back to the system separator.
		nl = null;
		return result;
	}

	/**
	 * NL has to stay above the TEXT fields: initializers run in textual order, and a fragment
	 * placed above it would concatenate the string "null".
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	/**
	 * TEXT_1 to TEXT_3 wrap the encoding and package, so "UTF-8" and "com.example" give
	 * pageEncoding="UTF-8" import="javax.portlet.*,com.example.*".
	 */
	protected final String TEXT_1 = "<%@page session=\"false\" contentType=\"text/html\" pageEncoding=\"";
	protected final String TEXT_2 = "\" import=\"javax.portlet.*,";
	protected final String TEXT_3 = ".*\" %>";
	protected final String TEXT_4 = NL + "<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\"%>";
	protected final String TEXT_5 = NL + "<%@ taglib uri=\"http://java.sun.com/portlet_2_0\" prefix=\"portlet\"%>";	
	protected final String TEXT_6 = "        ";
	protected final String TEXT_7 = NL + "<%@taglib uri=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\" prefix=\"portlet-client-model\" %>";
	protected final String TEXT_8 = "        " + NL + "<portlet:defineObjects/>";
	
	protected final String TEXT_9 = NL + "<portlet-client-model:init>" + 
									NL + "      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>" + 
									NL + "      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   " + 
									NL + "</portlet-client-model:init> ";
	
	/**
	 * Opens the outer DIV, which TEXT_25 closes, and the welcome heading, which TEXT_11 closes.
	 */
	protected final String TEXT_10 = 
		" " 
		+ NL
		+ NL
		+ "<DIV style=\"margin: 6px\">"
		+ NL
		+ NL
		+ "<H3 style=\"margin-bottom: 3px\">";

	protected final String TEXT_11 = "</H3>";
	protected final String TEXT_12 = NL;
	protected final String TEXT_13 = "<BR>";
	protected final String TEXT_14 = NL + "<H3 style=\"margin-bottom: 3px\">";
	protected final String TEXT_15 = "</H3>";
	protected final String TEXT_16 = NL;
	/**
	 * Opens the inner DIV, which TEXT_24 closes, and leaves the getValue call open so generate can
	 * insert the class name before the key constant.
	 */
	protected final String TEXT_17 = NL + "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + 
									 NL + "<% /******** Start of sample code ********/ %>" + 
									 NL + "<% " + 
									 NL + "  PortletPreferences preferences = renderRequest.getPreferences();" +
									 NL + "  if( preferences!=null ) {"+
									 NL + "    String value = (String)preferences.getValue(";
	/**
	 * The ampersand is replaced first so the entities made by the later replacements are not
	 * escaped again; "<a&b>" becomes "&lt;a&amp;b&gt;".
	 */
	protected final String TEXT_18 = ".CONFIG_KEY,\"\");" +
									 NL + "    if (value != null) value = value.replace(\"&\", \"&amp;\").replace(\"<\", \"&lt;\").replace(\">\", \"&gt;\").replace(\"\\\"\", \"&quot;\").replace(\"'\", \"&#39;\");" +
									 NL + "%> " + 
									 NL + "  <FORM ACTION=\"<portlet:actionURL/>\" METHOD=\"POST\">" + 
									 NL + "    <LABEL for=\"<%=";
	protected final String TEXT_19 = ".CONFIG_TEXT%>\">";
	protected final String TEXT_20 = "</LABEL><BR>" + 
									 NL + "    <INPUT name=\"<%=";
	protected final String TEXT_21 = ".CONFIG_TEXT%>\" value=\"<%=value%>\" type=\"text\"/><BR>" + 
									 NL + "    <INPUT name=\"<%=";
	protected final String TEXT_22 =  ".CONFIG_SUBMIT%>\" value=\"";
	/**
	 * Leaves the else branch of the generated scriptlet open; generate puts the error message
	 * there, shown when preferences is null, and TEXT_24 closes it.
	 */
	protected final String TEXT_23 = "\" type=\"submit\"/>" + 
									 NL + "  </FORM>" +
									 NL + "<%" + 
									 NL + "  }" + 
									 NL + "else {" +
									 NL + "  %>";										 
	protected final String TEXT_24 = "<%" + 
									 NL + "  }" + 
									 NL + "%>" + 
									 NL + "<% /******** End of sample code *********/ %>" + 
									 NL + NL + NL + "</DIV>";
	protected final String TEXT_25 = NL + "</DIV>";
	/**
	 * The append order must follow the fragment order, because most fragments end partway through
	 * a tag or statement that the next value completes.
	 */
	public String generate(IDataModel model, boolean includeErrorString)
	{
		StringBuffer stringBuffer = new StringBuffer();
		String packageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE");
		String className = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME");
		boolean addweb2taglib = model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.WEB2_ENABLE");
		boolean isGenCustom = model.getBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST");
		String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
		String encoding = null;
		// A null or empty preference gives ISO-8859-1, and the same encoding goes to every message
		// lookup as well as to the page directive.
		encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
		if (encoding == null || encoding.length() < 1)
			encoding = "ISO-8859-1";	
		
		stringBuffer.append(TEXT_1);
		stringBuffer.append(encoding);
		stringBuffer.append(TEXT_2);
		stringBuffer.append(packageName);
		stringBuffer.append(TEXT_3);
		// portletAPI must not be null, since equals is called on it; any value other than these
		// two emits no portlet taglib, yet TEXT_8 still writes defineObjects.
		if(portletAPI.equals("JSR168"))
		{
			stringBuffer.append(TEXT_4);
		}
		else if(portletAPI.equals("JSR286"))
		{
			stringBuffer.append(TEXT_5);
		}
		stringBuffer.append(TEXT_6);
		// The flag adds the client-model taglib here and its init block after defineObjects, so
		// the prefix the init block uses is always declared.
		if(addweb2taglib){
			stringBuffer.append(TEXT_7);
		}
		stringBuffer.append(TEXT_8);
		if(addweb2taglib){
			stringBuffer.append(TEXT_9);
		}
		stringBuffer.append(TEXT_10);
		stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Welcome"));
		stringBuffer.append(TEXT_11);
		stringBuffer.append(TEXT_12);
		stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample", "JSPContent_ConfigMode"));
		stringBuffer.append(TEXT_13);
		// When false, only the outer DIV is opened and then closed by TEXT_25, so the sample form
		// and the inner DIV are left out.
		if(isGenCustom){
			stringBuffer.append(TEXT_14);
			stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Pref"));
			stringBuffer.append(TEXT_15);
			stringBuffer.append(TEXT_16);
			stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample_Form", "JSPContent_ConfigureMode"));
			stringBuffer.append(TEXT_17);
			// The class name goes into four scriptlet expressions, so "MyPortlet" yields
			// MyPortlet.CONFIG_KEY; the generated class must declare CONFIG_KEY, CONFIG_TEXT and
			// CONFIG_SUBMIT, found through the package import.
			stringBuffer.append(className);
			stringBuffer.append(TEXT_18);
			stringBuffer.append(className);
			stringBuffer.append(TEXT_19);
			stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_NewValue"));
			stringBuffer.append(TEXT_20);
			stringBuffer.append(className);
			stringBuffer.append(TEXT_21);
			stringBuffer.append(className);
			stringBuffer.append(TEXT_22);
			stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Save"));
			stringBuffer.append(TEXT_23);
			stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Error"));
			stringBuffer.append(TEXT_24);
		}
		stringBuffer.append(TEXT_25);
	return stringBuffer.toString();
	}
}
