/*
 * Builds the text of a JSP page for a portlet's edit-defaults mode from wizard data model
 * settings. A synchronized factory sets the line separator, which every fragment field bakes in
 * when the instance is built. generate reads the package, class name, API choice and two flags
 * from the model. It then concatenates the fragments in a fixed order, with the encoding, names
 * and localized messages in between, and opens sections only when the flags ask for them. When the
 * customization flag is set, the page carries a form that reads and posts one escaped preference
 * value.
 */
package com.ibm.etools.portlet.wizard.internal.basic.templates;

import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicPortletEditDefaultsJSPTemplate implements IPortletResourceTemplate {

	/**
	 * Static and shared; only create sets it, under the class lock, and it goes back to null
	 * before create returns.
	 */
	protected static String nl;
	// nl is only set while the constructor runs, so the instance picks up the requested line separator
	public static synchronized BasicPortletEditDefaultsJSPTemplate create(String lineSeparator)
	{
		nl = lineSeparator;
		// The NL field is computed during this constructor call from the current nl.
		BasicPortletEditDefaultsJSPTemplate result = new BasicPortletEditDefaultsJSPTemplate();
		// Without this reset, a later direct construction would reuse this separator instead of
		// the system one.
		nl = null;
		return result;
	}

    /**
     * Declared before every TEXT field, since each of them concatenates NL at initialization and
     * would otherwise get the text "null".
     */
    public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
    /**
     * With encoding "UTF-8" and package "com.example", TEXT_1 to TEXT_3 produce
     * pageEncoding="UTF-8" import="javax.portlet.*,com.example.*" %>.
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
	 * Starts the outer DIV, closed by TEXT_26, and the first heading, closed by TEXT_11.
	 */
	protected final String TEXT_10 =  "        " + NL + NL +
                                                           "<DIV style=\"margin: 6px\">" + 
                                                           NL + NL + 
                                                           "<H3 style=\"margin-bottom: 3px\">";
    protected final String TEXT_11 = "</H3>";
    protected final String TEXT_12 = NL;
    protected final String TEXT_13 = "<BR>";
    protected final String TEXT_14 = NL + "<H3 style=\"margin-bottom: 3px\">";
    protected final String TEXT_15 = "</H3>";
    protected final String TEXT_16 = NL;
    /**
     * Puts a line break between the two sample-form messages that generate appends around it.
     */
    protected final String TEXT_17 = NL;
    /**
     * Opens the inner DIV and stops inside the getValue call, so generate can insert the class
     * name that qualifies EDIT_DEFAULTS_KEY.
     */
    protected final String TEXT_18 = NL + "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + 
    NL + "<% /******** Start of sample code ********/ %>" + 
    NL + "<% " + 
    NL + "  PortletPreferences preferences = renderRequest.getPreferences();" +
    NL + "  if (preferences != null) {" + 
    NL + "    String value = (String)preferences.getValue("; 
    /**
     * The stored value is escaped before going into the value attribute, with ampersand first so
     * later entities stay intact; a value of 'x"y' is written as x&quot;y.
     */
    protected final String TEXT_19 = ".EDIT_DEFAULTS_KEY, \"\");" +
    NL + "    if (value != null) value = value.replace(\"&\", \"&amp;\").replace(\"<\", \"&lt;\").replace(\">\", \"&gt;\").replace(\"\\\"\", \"&quot;\").replace(\"'\", \"&#39;\");" +
    NL + "%> " + 
    NL + "  <FORM ACTION=\"<portlet:actionURL/>\" METHOD=\"POST\">" + 
    NL + "    <LABEL for=\"<%="; 
    protected final String TEXT_20 = ".EDIT_DEFAULTS_TEXT%>\">"; 
    protected final String TEXT_21 = "</LABEL><BR>" + 
    NL + "    <INPUT name=\"<%="; 
   protected final String TEXT_22 = ".EDIT_DEFAULTS_TEXT%>\" value=\"<%=value%>\" type=\"text\"/><BR>" + 
    NL + "    <INPUT name=\"<%="; 
    protected final String TEXT_23 =  ".EDIT_DEFAULTS_SUBMIT%>\" value=\""; 
    /**
     * The generated else branch is left open so the error message appended next shows only when
     * preferences is null.
     */
    protected final String TEXT_24 = "\" type=\"submit\"/>" + 
										  NL + "  </FORM>" + 
										  NL + "<%" + 
										  NL + "  } else {" +
										  NL + "  %>";										 
    /**
     * Closes the else branch, then the inner DIV opened by TEXT_18.
     */
    protected final String TEXT_25 = "<%" + 
									 NL + "  }" + 
									 NL + "%>" + 
									 NL + "<% /******** End of sample code *********/ %>" + NL +
    								 "</DIV>"; 
	protected final String TEXT_26 = NL + "</DIV>";

	/**
	 * Each fragment stops where a value has to go, so reordering the appends would produce
	 * malformed JSP.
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
		// Falls back to ISO-8859-1 when the preference is null or empty; this encoding feeds both
		// the page directive and each message lookup.
		encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
		if (encoding == null || encoding.length() < 1)
			encoding = "ISO-8859-1";	
		
		stringBuffer.append(TEXT_1);
		stringBuffer.append(encoding);
		stringBuffer.append(TEXT_2);
		stringBuffer.append(packageName);
		stringBuffer.append(TEXT_3);
		// Calling equals on portletAPI requires a non-null value; a value other than JSR168 or
		// JSR286 leaves out the portlet taglib line, while defineObjects is still written.
		if(portletAPI.equals("JSR168"))
		{
			stringBuffer.append(TEXT_4);
		}
		else if(portletAPI.equals("JSR286"))
		{
			stringBuffer.append(TEXT_5);
		}
		stringBuffer.append(TEXT_6);
		// The same flag controls both the taglib declaration and, after defineObjects, the init
		// block that uses its prefix.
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
		stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample", "JSPContent_EditDefault"));
		stringBuffer.append(TEXT_13);
		// If false, the page keeps just the welcome heading and sample message inside the outer
		// DIV.
		if(isGenCustom){
			stringBuffer.append(TEXT_14);
			stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Pref"));
			stringBuffer.append(TEXT_15);
			stringBuffer.append(TEXT_16);
			stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample_Form", "JSPContent_EditDefault"));
			stringBuffer.append(TEXT_17);
			// An extra message, beyond what the configuration-mode page has, shown before the
			// inner DIV.
			stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample_Form3"));
			stringBuffer.append(TEXT_18);
			// The class name qualifies four constants in the generated scriptlets, so "MyPortlet"
			// yields MyPortlet.EDIT_DEFAULTS_KEY. That class must declare EDIT_DEFAULTS_KEY,
			// EDIT_DEFAULTS_TEXT and EDIT_DEFAULTS_SUBMIT.
			stringBuffer.append(className);
			stringBuffer.append(TEXT_19);
			stringBuffer.append(className);
			stringBuffer.append(TEXT_20);
			stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_NewValue"));
			stringBuffer.append(TEXT_21);
			stringBuffer.append(className);
			stringBuffer.append(TEXT_22);
			stringBuffer.append(className);
			stringBuffer.append(TEXT_23);
			stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Save"));
			stringBuffer.append(TEXT_24);
			stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Error"));
			stringBuffer.append(TEXT_25);
		}
		// Always closes the outer DIV opened by TEXT_10, whichever branches ran.
		stringBuffer.append(TEXT_26);
	return stringBuffer.toString();
	}
}
