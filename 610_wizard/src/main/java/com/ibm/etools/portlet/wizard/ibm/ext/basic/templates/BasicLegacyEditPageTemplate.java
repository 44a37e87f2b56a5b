/*
 * Builds the text of a JSP edit-mode page for a legacy Jetspeed-API portlet from wizard data-model
 * settings. generate reads the package, class prefix and two flags, picks a page encoding, then
 * appends the TEXT_n fragments in numeric order, placing model values and localized labels between
 * them. The fragments are instance fields built from NL, so the line separator chosen through
 * create is fixed into every fragment at construction. One flag adds a session-bean lookup and a
 * max-event form, and the other adds a form that edits a stored value. The max-event form appears
 * only when both flags are set.
 */
package com.ibm.etools.portlet.wizard.ibm.ext.basic.templates;

import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicLegacyEditPageTemplate implements IPortletResourceTemplate
{
	/**
	 * Carries the separator from create into the NL initializer of the instance being built, and
	 * is non-null only during a create call.
	 */
	protected static String nl;
	/**
	 * Sets nl, constructs, then clears it, so an instance made later without create falls back to
	 * the system separator. It is synchronized so two callers cannot swap separators
	 * mid-construction.
	 */
	public static synchronized BasicLegacyEditPageTemplate create(String lineSeparator)
	{
		nl = lineSeparator;
		BasicLegacyEditPageTemplate result = new BasicLegacyEditPageTemplate();
		nl = null;
		return result;
	}

	/**
	 * Evaluated once per instance, before the TEXT fields that concatenate it, because Java runs
	 * field initializers in declaration order. Passing "\r\n" to create makes every fragment use
	 * CRLF.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	/**
	 * The page directive is split so generate can put the charset into pageEncoding and the
	 * package into the import list. With package com.x, the import reads
	 * org.apache.jetspeed.portlet.*,com.x.*.
	 */
	protected final String TEXT_1 = "<%@page language=\"java\" session=\"false\" contentType=\"text/html\" pageEncoding=\"";
	protected final String TEXT_2 = "\" import=\"org.apache.jetspeed.portlet.*,";
	protected final String TEXT_3 = ".*\" %>" + NL + "<%@taglib uri=\"/WEB-INF/tld/portlet.tld\" prefix=\"portletAPI\" %>" + NL + "      " + NL + "<portletAPI:init/>" + NL;
	/**
	 * These four fragments form a scriptlet that declares sessionBean. The session bean class name
	 * goes in twice, as the declared type and as the cast, and the class prefix qualifies the key,
	 * e.g. Foo.SESSION_BEAN.
	 */
	protected final String TEXT_4 = NL + "<%" + NL + "	";
	protected final String TEXT_5 = " sessionBean = (";
	protected final String TEXT_6 = ")portletRequest.getPortletSession().getAttribute(";
	protected final String TEXT_7 = ".SESSION_BEAN);" + NL + "%>";
	protected final String TEXT_8 = NL + NL + "<DIV style=\"margin: 6px\">" + NL + NL + "<H3 style=\"margin-bottom: 3px\">";
	protected final String TEXT_9 = "</H3>";
	protected final String TEXT_10 = NL;
	protected final String TEXT_11 = "<BR>";
	protected final String TEXT_12 = NL + "<H3 style=\"margin-bottom: 3px\">";
	protected final String TEXT_13 = "</H3>";
	protected final String TEXT_14 = NL;
	/**
	 * The emitted scriptlet reads the EDIT_NAME attribute from PortletData and treats a missing
	 * value as an empty string. The form that follows is written only while data is non-null.
	 */
	protected final String TEXT_15 = NL + "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<% /******** Start of sample code ********/ %>" + NL + "<% " + NL + "  PortletData data = portletRequest.getData();" + NL + "  if( data!=null ) {" + NL + "    String value = (String)data.getAttribute(";
	/**
	 * In the emitted escaping, & is replaced first so the ampersands of the entities added later
	 * are not escaped again. A value of a<b becomes a&lt;b.
	 */
	protected final String TEXT_16 = ".EDIT_NAME);" + NL + "    if( value==null ) value=\"\";" + NL + "    value = value.replaceAll(\"&\", \"&amp;\").replaceAll(\"<\", \"&lt;\").replaceAll(\">\", \"&gt;\").replaceAll(\"\\\"\", \"&quot;\").replaceAll(\"'\", \"&#39;\");" + NL + "%> " + NL + "  <FORM method=\"POST\" action=\"<portletAPI:createURI><portletAPI:URIAction name='<%=";
	protected final String TEXT_17 = ".EDIT_ACTION%>'/></portletAPI:createURI>\">" + NL + "    <LABEL class=\"wpsLabelText\"   for=\"<portletAPI:encodeNamespace value='<%=";
	protected final String TEXT_18 = ".TEXT%>'/>\">";
	protected final String TEXT_19 = "</LABEL><BR>" + NL + "    <INPUT class=\"wpsEditField\"  name=\"<portletAPI:encodeNamespace value='<%=";
	protected final String TEXT_20 = ".TEXT%>'/>\" value=\"<%=value%>\" type=\"text\"/><BR>" + NL + "    <INPUT class=\"wpsButtonText\" name=\"<portletAPI:encodeNamespace value='<%=";
	protected final String TEXT_21 = ".SUBMIT%>'/>\" value=\"";
	protected final String TEXT_22 = "\" type=\"submit\"/>" + NL + "    <INPUT class=\"wpsButtonText\" name=\"<portletAPI:encodeNamespace value='<%=";
	protected final String TEXT_23 = ".CANCEL%>'/>\" value=\"";
	/**
	 * Ends the form and opens the else branch, so the localized error text that generate appends
	 * next appears only when getData returns null. TEXT_25 then closes that branch and the sample
	 * DIV.
	 */
	protected final String TEXT_24 = "\" type=\"submit\"/>" + NL + "  </FORM>" + NL + "<%" + NL + "  }" + NL + "else {" + NL + "  %>";
	protected final String TEXT_25 = "<%" + NL + "  }" + NL + "%>" + NL + "<% /******** End of sample code *********/ %>" + NL + "</DIV>" + NL;
	protected final String TEXT_26 = NL + "<H3 style=\"margin-bottom: 3px\">";
	protected final String TEXT_27 = "</H3>";
	protected final String TEXT_28 = NL;
	/**
	 * Opens the max-event form, whose field is pre-filled from sessionBean.getMaxEvent(). It
	 * therefore relies on the sessionBean scriptlet built from TEXT_4 to TEXT_7.
	 */
	protected final String TEXT_29 = NL + "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<% /******** Start of sample code ********/ %>" + NL + NL + "  <FORM method=\"POST\" action=\"<portletAPI:createURI><portletAPI:URIAction name='<%=";
	protected final String TEXT_30 = ".MAX_EVENT_ACTION%>'/></portletAPI:createURI>\">" + NL + "    <LABEL class=\"wpsLabelText\"   for=\"<portletAPI:encodeNamespace value='<%=";
	protected final String TEXT_31 = ".TEXT%>'/>\">";
	protected final String TEXT_32 = ":</LABEL><BR>" + NL + "    <INPUT class=\"wpsEditField\"  name=\"<portletAPI:encodeNamespace value='<%=";
	protected final String TEXT_33 = ".TEXT%>'/>\" value=\"<%=sessionBean.getMaxEvent()%>\" type=\"text\"/><BR>" + NL + "    <INPUT class=\"wpsButtonText\" name=\"<portletAPI:encodeNamespace value='<%=";
	protected final String TEXT_34 = ".SUBMIT%>'/>\" value=\"";
	protected final String TEXT_35 = "\" type=\"submit\"/>" + NL + "    <INPUT class=\"wpsButtonText\" name=\"<portletAPI:encodeNamespace value='<%=";
	protected final String TEXT_36 = ".CANCEL%>'/>\" value=\"";
	protected final String TEXT_37 = "\" type=\"submit\"/>" + NL + "  </FORM>" + NL + NL + "<% /******** End of sample code *********/ %>" + NL + "</DIV>";
	/**
	 * Closes the DIV opened by TEXT_8, and is written whatever the flags are.
	 */
	protected final String TEXT_38 = NL + "</DIV>";
	protected final String TEXT_39 = NL;

	/**
	 * Appends fragments strictly in TEXT order. Many fragments end partway through a tag,
	 * attribute or scriptlet, so moving a single append breaks the emitted JSP.
	 */
	public String generate(IDataModel model, boolean isSmartPhone)
	{
		StringBuffer stringBuffer = new StringBuffer();
	
final String packageName = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PACKAGE");
final String classPrefix = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.CLASSPFX");
final String sessionBeanClass = NamingConventions.getPortletSessionBeanName(classPrefix);
// eCount turns on the session-bean scriptlet and, inside the custom-code block, the max-event
// form.
final boolean eventEdit = model.getBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.eCount");
final boolean isGenCustom = model.getBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST");

// get CharSet to use for NLS conversion
String charsetName = null;
// The charset chosen here is declared as pageEncoding and is also passed to each localized-label
// lookup, so the two agree.
charsetName = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
if (charsetName == null || charsetName.length() < 1) {  // no preferred charset available, fall back to ISO-8859-1
	charsetName = "ISO-8859-1";
}


stringBuffer.append(TEXT_1);
stringBuffer.append(charsetName);
stringBuffer.append(TEXT_2);
stringBuffer.append(packageName);
stringBuffer.append(TEXT_3);
	// Declares sessionBean only when eventEdit is set. The only emitted use of it, in the
	// max-event form, is guarded by the same flag.
	if ( eventEdit ) {
stringBuffer.append(TEXT_4);
stringBuffer.append(sessionBeanClass);
stringBuffer.append(TEXT_5);
stringBuffer.append(sessionBeanClass);
stringBuffer.append(TEXT_6);
stringBuffer.append(classPrefix);
stringBuffer.append(TEXT_7);
	}
stringBuffer.append(TEXT_8);
stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",charsetName, "JSPContent_Welcome"));
stringBuffer.append(TEXT_9);
stringBuffer.append(TEXT_10);
stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",charsetName, "JSPContent_Sample", "JSPContent_EditMode"));
stringBuffer.append(TEXT_11);
// Everything up to the brace before TEXT_38 sits in this block, including the eventEdit section.
// With isGenCustom false, the page holds only the welcome heading and the sample line.
if (isGenCustom)	{
stringBuffer.append(TEXT_12);
stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",charsetName, "JSPContent_PortletData"));
stringBuffer.append(TEXT_13);
stringBuffer.append(TEXT_14);
stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",charsetName, "JSPContent_Sample_Form", "JSPContent_EditMode"));
stringBuffer.append(TEXT_15);
// classPrefix qualifies each emitted constant. For example, Foo gives Foo.EDIT_NAME,
// Foo.EDIT_ACTION, Foo.TEXT, Foo.SUBMIT and Foo.CANCEL.
stringBuffer.append(classPrefix);
stringBuffer.append(TEXT_16);
stringBuffer.append(classPrefix);
stringBuffer.append(TEXT_17);
stringBuffer.append(classPrefix);
stringBuffer.append(TEXT_18);
stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",charsetName, "JSPContent_NewValue"));
stringBuffer.append(TEXT_19);
stringBuffer.append(classPrefix);
stringBuffer.append(TEXT_20);
stringBuffer.append(classPrefix);
stringBuffer.append(TEXT_21);
stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",charsetName, "JSPContent_Save"));
stringBuffer.append(TEXT_22);
stringBuffer.append(classPrefix);
stringBuffer.append(TEXT_23);
stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",charsetName, "JSPContent_Cancel"));
stringBuffer.append(TEXT_24);
stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",charsetName, "JSPContent_Error2"));
stringBuffer.append(TEXT_25);
	// Nested in the isGenCustom block, so the event section needs both flags.
	if ( eventEdit ) {
stringBuffer.append(TEXT_26);
stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",charsetName, "JSPContent_Event"));
stringBuffer.append(TEXT_27);
stringBuffer.append(TEXT_28);
stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",charsetName, "JSPContent_MaxCount"));
stringBuffer.append(TEXT_29);
stringBuffer.append(classPrefix);
stringBuffer.append(TEXT_30);
stringBuffer.append(classPrefix);
stringBuffer.append(TEXT_31);
stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",charsetName, "JSPContent_Max_Count"));
stringBuffer.append(TEXT_32);
stringBuffer.append(classPrefix);
stringBuffer.append(TEXT_33);
stringBuffer.append(classPrefix);
stringBuffer.append(TEXT_34);
stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",charsetName, "JSPContent_Save"));
stringBuffer.append(TEXT_35);
stringBuffer.append(classPrefix);
stringBuffer.append(TEXT_36);
stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",charsetName, "JSPContent_Cancel"));
stringBuffer.append(TEXT_37);
	}
	}
stringBuffer.append(TEXT_38);
// Ends the output with one line separator.
stringBuffer.append(TEXT_39);
return stringBuffer.toString();
	}
}
