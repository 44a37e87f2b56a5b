/*
 * Generates the source of a legacy portlet's configure-mode JSP. The output is a page directive
 * carrying the chosen encoding and package import, a localized heading and intro, and, when the
 * custom-generation flag is set, a sample form that reads a portlet setting and posts a new value.
 * generate interleaves the fixed fragments TEXT_n with data-model values and messages from
 * WizardNLSUtil. The same encoding fills pageEncoding and also decides whether localized or
 * root-bundle text is written.
 */
package com.ibm.etools.portlet.wizard.ibm.ext.basic.templates;

import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicLegacyConfigPageTemplate implements IPortletResourceTemplate {
  /**
   * Hand-off slot for create: it is set, read by the NL initializer during construction, then
   * cleared. The method is synchronized so parallel calls cannot swap separators. Plain
   * construction falls back to the system line.separator.
   */
  protected static String nl;
  public static synchronized BasicLegacyConfigPageTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    BasicLegacyConfigPageTemplate result = new BasicLegacyConfigPageTemplate();
    nl = null;
    return result;
  } 

  /**
   * NL must be declared before the TEXT fields because instance initializers run in declaration
   * order and several fragments concatenate NL.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The TEXT fragments only make a valid JSP when appended in the exact order generate uses; each
   * break between fragments is where a computed value goes.
   */
  protected final String TEXT_1 = "<%@page language=\"java\" session=\"false\" contentType=\"text/html\" pageEncoding=\"";
  protected final String TEXT_2 = "\" import=\"org.apache.jetspeed.portlet.*,";
  protected final String TEXT_3 = ".*\" %>" + NL + "<%@taglib uri=\"/WEB-INF/tld/portlet.tld\" prefix=\"portletAPI\" %>" + NL + "    " + NL + "<portletAPI:init/>" + NL + "  " + NL + "  " + NL + "<DIV style=\"margin: 6px\">" + NL + "" + NL + "<H3 style=\"margin-bottom: 3px\">";
  protected final String TEXT_4 = "</H3>";
  protected final String TEXT_5 = NL;
  protected final String TEXT_6 = "<BR>";
  protected final String TEXT_7 = NL + "<H3 style=\"margin-bottom: 3px\">";
  protected final String TEXT_8 = "</H3>";
  protected final String TEXT_9 = NL;
  /**
   * The class prefix is inserted between this fragment and the next, so the generated code names
   * constants of that class. For example, prefix MyPortlet yields MyPortlet.CONFIG_NAME.
   */
  protected final String TEXT_10 = NL + "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<% /******** Start of sample code ********/ %>" + NL + "  <% " + NL + "  PortletSettings settings = portletRequest.getPortletSettings();" + NL + "  if( settings!=null ) {" + NL + "    String value = (String)settings.getAttribute(";
  protected final String TEXT_11 = ".CONFIG_NAME);" + NL + "    if( value==null ) value=\"\";" + NL + "   %> " + NL + "  <FORM method=\"POST\" action=\"<portletAPI:createURI><portletAPI:URIAction name='<%=";
  protected final String TEXT_12 = ".CONFIG_ACTION%>'/></portletAPI:createURI>\">" + NL + "    <LABEL class=\"wpsLabelText\"   for=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_13 = ".TEXT%>'/>\">";
  protected final String TEXT_14 = "</LABEL><BR>" + NL + "    <INPUT class=\"wpsEditField\"  name=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_15 = ".TEXT%>'/>\" value=\"<%=value%>\" type=\"text\"/><BR>" + NL + "    <INPUT class=\"wpsButtonText\" name=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_16 = ".SUBMIT%>'/>\" value=\"";
  protected final String TEXT_17 = "\" type=\"submit\"/>" + NL + "    <INPUT class=\"wpsButtonText\" name=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_18 = ".CANCEL%>'/>\" value=\"";
  /**
   * Closes the form and opens the else branch, where the localized error text is written when the
   * request has no settings.
   */
  protected final String TEXT_19 = "\" type=\"submit\"/>" + NL + "  </FORM>" + NL + "<%" + NL + "  }" + NL + "else {" + NL + "  %>";
  protected final String TEXT_20 = "<%" + NL + "  }" + NL + "%>" + NL + "<% /******** End of sample code *********/ %>" + NL + "</DIV>";
  protected final String TEXT_21 = NL + "</DIV>";
  protected final String TEXT_22 = NL;

  public String generate(IDataModel model, boolean isSmartPhone)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
String packageName = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PACKAGE");
String classPrefix = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.CLASSPFX");
boolean isGenCustom = model.getBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST");

	// get the user preferred char set name as the default page encoding
	String encoding = null;
	// The page encoding comes from the user's JSP source charset preference, with ISO-8859-1 used
	// when that is null or empty.
	encoding = FileUtil
			.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
	if (encoding == null || encoding.length() < 1) {
		encoding = "ISO-8859-1";
	}


	stringBuffer.append(TEXT_1);
	stringBuffer.append( encoding );
	stringBuffer.append(TEXT_2);
	stringBuffer.append( packageName );
	stringBuffer.append(TEXT_3);
	stringBuffer.append( WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_Welcome") );
	stringBuffer.append(TEXT_4);
	stringBuffer.append(TEXT_5);
	// Two-key form: the {0} in JSPContent_Sample is filled with the text of
	// JSPContent_ConfigureMode.
	stringBuffer.append( WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_Sample","JSPContent_ConfigureMode") );
	stringBuffer.append(TEXT_6);
    // Without the flag, the page holds only the heading, the intro line, a line break and the
    // closing DIV.
    if(isGenCustom){

	stringBuffer.append(TEXT_7);
	stringBuffer.append( WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_Pref") );
	stringBuffer.append(TEXT_8);
	stringBuffer.append(TEXT_9);
	stringBuffer.append( WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_Sample_Form","JSPContent_ConfigureMode") );
	stringBuffer.append(TEXT_10);
	// classPrefix is appended six times in this block, once for every constant reference the
	// sample form makes.
	stringBuffer.append( classPrefix );
	stringBuffer.append(TEXT_11);
	stringBuffer.append( classPrefix );
	stringBuffer.append(TEXT_12);
	stringBuffer.append( classPrefix);
	stringBuffer.append(TEXT_13);
	stringBuffer.append( WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_NewValue") );
	stringBuffer.append(TEXT_14);
	stringBuffer.append( classPrefix );
	stringBuffer.append(TEXT_15);
	stringBuffer.append( classPrefix );
	stringBuffer.append(TEXT_16);
	stringBuffer.append( WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_Save") );
	stringBuffer.append(TEXT_17);
	stringBuffer.append( classPrefix );
	stringBuffer.append(TEXT_18);
	stringBuffer.append( WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_Cancel") );
	stringBuffer.append(TEXT_19);
	stringBuffer.append( WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_Error1") );
	stringBuffer.append(TEXT_20);
  }
	// Closes the outer DIV opened in TEXT_3 and is written whether or not the sample block was
	// generated.
	stringBuffer.append(TEXT_21);
	stringBuffer.append(TEXT_22);
	return stringBuffer.toString();
  }
}
