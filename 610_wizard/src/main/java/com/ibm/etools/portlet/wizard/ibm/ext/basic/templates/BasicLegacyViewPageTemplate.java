/*
 * Builds the source text of the JSP view page for the basic portlet. generate reads package, class
 * prefix, the derived session bean class name and four flags, and settles a page encoding. It
 * emits the page directives, a welcome heading and, when custom generation is on, optional form
 * and event-log sections. Those sections read a session bean that the page fetches from the
 * portlet session and print through an escapeHtml method declared in the page. The outer DIV
 * opened in TEXT_9 is closed by TEXT_29 on every path.
 */
package com.ibm.etools.portlet.wizard.ibm.ext.basic.templates;

import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;

public class BasicLegacyViewPageTemplate implements IPortletResourceTemplate
{
  /**
   * Same separator handoff as the other templates: set by create, read once by NL during
   * construction, then cleared.
   */
  protected static String nl;
  public static synchronized BasicLegacyViewPageTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    BasicLegacyViewPageTemplate result = new BasicLegacyViewPageTemplate();
    nl = null;
    return result;
  }

  /**
   * Every fragment below is built from this value, so one instance emits one kind of line break
   * throughout.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : (nl);
  protected final String TEXT_1 = "<%@page language=\"java\" session=\"false\" contentType=\"text/html\" pageEncoding=\"";
  /**
   * java.util.* is always imported; the event table in TEXT_28 needs ArrayList.
   */
  protected final String TEXT_2 = "\" import=\"java.util.*, ";
  protected final String TEXT_3 = ".*\"%>" + NL + "<%@taglib uri=\"/WEB-INF/tld/portlet.tld\" prefix=\"portletAPI\" %>" + NL + "     " + NL + "<portletAPI:init/>" + NL + " ";
  protected final String TEXT_4 = "  ";
  protected final String TEXT_5 = NL + "<%" + NL + "	";
  protected final String TEXT_6 = " sessionBean = (";
  protected final String TEXT_7 = ")portletRequest.getPortletSession().getAttribute(";
  /**
   * Declares escapeHtml in the page, replacing the five characters less-than, greater-than,
   * ampersand, double quote and apostrophe with entities; "a<b" becomes "a&lt;b". The session bean
   * is looked up under the SESSION_BEAN constant of the prefix-named class.
   */
  protected final String TEXT_8 = ".SESSION_BEAN);" + NL + "%>" + NL + "<%!" + NL + "	private static String escapeHtml(String text) {" + NL + "		StringBuffer buffer = new StringBuffer(text.length());" + NL + "		for (int i = 0; i < text.length(); i++) {" + NL + "			char c = text.charAt(i);" + NL + "			switch (c) {" + NL + "			case '<': buffer.append(\"&lt;\"); break;" + NL + "			case '>': buffer.append(\"&gt;\"); break;" + NL + "			case '&': buffer.append(\"&amp;\"); break;" + NL + "			case '\"': buffer.append(\"&quot;\"); break;" + NL + "			case '\\'': buffer.append(\"&#39;\"); break;" + NL + "			default: buffer.append(c);" + NL + "			}" + NL + "		}" + NL + "		return buffer.toString();" + NL + "	}" + NL + "%>" + NL;
  protected final String TEXT_9 = NL + "<DIV style=\"margin: 6px\">" + NL + NL + "<H3 style=\"margin-bottom: 3px\">";
  protected final String TEXT_10 = "</H3>";
  protected final String TEXT_11 = NL;
  protected final String TEXT_12 = "<BR>";
  protected final String TEXT_13 = NL + "<H3 style=\"margin-bottom: 3px\">";
  protected final String TEXT_14 = "</H3>";
  protected final String TEXT_15 = NL;
  /**
   * The generated scriptlet calls formText.length(), so the stored text must not be null; the
   * result line appears only when the text is non-empty.
   */
  protected final String TEXT_16 = NL + "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<% /******** Start of sample code ********/ %>" + NL + NL + "  <%" + NL + "  String formText = sessionBean.getFormText();" + NL + "  if( formText.length()>0 ) {" + NL + "    %>";
  protected final String TEXT_17 = "<%" + NL + "  }" + NL + "  %>" + NL + "  <FORM method=\"POST\" action=\"<portletAPI:createURI><portletAPI:URIAction name='<%=";
  protected final String TEXT_18 = ".FORM_ACTION%>'/></portletAPI:createURI>\">" + NL + "    <LABEL class=\"wpsLabelText\"   for=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_19 = ".TEXT%>'/>\">";
  protected final String TEXT_20 = ":</LABEL><BR>" + NL + "    <INPUT class=\"wpsEditField\"  name=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_21 = ".TEXT%>'/>\" type=\"text\"/>" + NL + "    <INPUT class=\"wpsButtonText\" name=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_22 = ".SUBMIT%>'/>\" value=\"";
  protected final String TEXT_23 = "\" type=\"submit\"/>" + NL + "  </FORM>" + NL + NL + "<% /******** End of sample code *********/ %>" + NL + "</DIV>" + NL;
  protected final String TEXT_24 = NL + "<H3 style=\"margin-bottom: 3px\">";
  protected final String TEXT_25 = "</H3>";
  protected final String TEXT_26 = NL;
  protected final String TEXT_27 = NL + "<BR>";
  /**
   * Rows alternate style by the low bit of the index: rows 0 and 2 get wpsTableRow, rows 1 and 3
   * wpsTableShdRow; an empty list shows one "No events are logged" row instead.
   */
  protected final String TEXT_28 = NL + "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<% /******** Start of sample code ********/ %>" + NL + NL + "  <TABLE><TBODY>" + NL + "    <TR>" + NL + "      <TH class=\"wpsTableHead\">List of recent events</TH>" + NL + "    </TR>" + NL + "    <% ArrayList eventList = sessionBean.getEventList();" + NL + "    if (eventList.size()==0 ) {" + NL + "    %>" + NL + "    <TR>" + NL + "      <TD class=\"wpsTableRow\">No events are logged</TD>" + NL + "    </TR>" + NL + "    <%" + NL + "    }" + NL + "    for (int i = 0; i < eventList.size(); i++) {" + NL + "    %>" + NL + "    <TR>" + NL + "      <TD class='<%=(i&1)==0?\"wpsTableRow\":\"wpsTableShdRow\"%>'><%=escapeHtml((String)eventList.get(i))%></TD>" + NL + "    </TR>" + NL + "    <%" + NL + "    }" + NL + "    %>" + NL + "  </TBODY></TABLE>" + NL + NL + "<% /******** End of sample code *********/ %>" + NL + "</DIV>";
  protected final String TEXT_29 = NL + "</DIV>";
  protected final String TEXT_30 = NL;

  public String generate(org.eclipse.wst.common.frameworks.datamodel.IDataModel model, boolean isSmartPhone)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    String packageName = com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PACKAGE");
    String classPrefix = com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.CLASSPFX");
    String sessionBeanClass = com.ibm.etools.portlet.wizard.internal.NamingConventions.getPortletSessionBeanName(classPrefix);
  	boolean addActionForm = model.getBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.fSample");
   	boolean addEventViewer = model.getBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.elViewer");
 	// eCount matters only inside the event-viewer branch; it adds one localized line before the
 	// table.
 	boolean eventEdit = model.getBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.eCount");
	boolean isGenCustom = model.getBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST");
	
    String encoding = null;
	encoding = com.ibm.etools.portlet.wizard.internal.util.FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
	// A null or empty preference falls back to ISO-8859-1, and this name feeds both pageEncoding
	// and every localized lookup.
	if (encoding == null || encoding.length()<1)
		encoding="ISO-8859-1";
    stringBuffer.append(TEXT_1);
    stringBuffer.append(encoding);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_3);
    // All sample content, including the sessionBean declaration, depends on GENERATECUST; without
    // it only the welcome heading and view-mode line are produced.
    if (isGenCustom){
    stringBuffer.append(TEXT_4);
      // sessionBean is declared only when a section that reads it follows; both sample sections
      // call methods on it, so this condition must match the later branches.
      if (addActionForm || addEventViewer){
    stringBuffer.append(TEXT_5);
    stringBuffer.append(sessionBeanClass);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(sessionBeanClass);
    stringBuffer.append(TEXT_7);
    // The attribute key constant is taken from the prefix class, while the cast uses the derived
    // bean class name.
    stringBuffer.append(classPrefix);
    stringBuffer.append(TEXT_8);
      }
    }
    stringBuffer.append(TEXT_9);
    stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Welcome"));
    stringBuffer.append(TEXT_10);
    stringBuffer.append(TEXT_11);
    // Two keys are passed here; the same two-key form is used for the max-count line later.
    stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample","JSPContent_ViewMode"));
    stringBuffer.append(TEXT_12);
      // Second test of GENERATECUST; it must agree with the earlier one or the sections would
      // reference an undeclared sessionBean.
      if( isGenCustom ){
		if( addActionForm ){
    stringBuffer.append(TEXT_13);
    stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample_Form8"));
    stringBuffer.append(TEXT_14);
    stringBuffer.append(TEXT_15);
    stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample_Form9"));
    stringBuffer.append(TEXT_16);
    // The argument is a JSP expression placed into the localized message, so the escaped form text
    // is printed at request time, not at generation time.
    stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Order_Result", "<%=escapeHtml(formText)%>"));
    stringBuffer.append(TEXT_17);
    // Unlike the message-sender page, the form's constants (FORM_ACTION, TEXT, SUBMIT) come from
    // the prefix class itself.
    stringBuffer.append(classPrefix);
    stringBuffer.append(TEXT_18);
    stringBuffer.append(classPrefix);
    stringBuffer.append(TEXT_19);
    stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Order"));
    stringBuffer.append(TEXT_20);
    stringBuffer.append(classPrefix);
    stringBuffer.append(TEXT_21);
    stringBuffer.append(classPrefix);
    stringBuffer.append(TEXT_22);
    stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Submit"));
    stringBuffer.append(TEXT_23);
		}
		if( addEventViewer ){
    stringBuffer.append(TEXT_24);
    stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample_Form10"));
    stringBuffer.append(TEXT_25);
    stringBuffer.append(TEXT_26);
    stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample_Form11"));
        // The max-count line goes after the event description and before the table.
        if( eventEdit ){
    stringBuffer.append(TEXT_27);
    stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_MaxCount_string", "JSPContent_EditMode"));
		}
    stringBuffer.append(TEXT_28);
      }
    }
    // Closes the DIV opened in TEXT_9 regardless of which sections were emitted.
    stringBuffer.append(TEXT_29);
    stringBuffer.append(TEXT_30);
    return stringBuffer.toString();
  }
}
