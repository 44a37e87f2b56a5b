/*
 * Builds the source text of a JSP view page that shows a message form. The page posts a text field
 * to a class named from the wizard's class prefix plus "MessageSender". generate reads the package
 * and class prefix from the data model and settles one page encoding. It then appends fixed
 * fragments in order, filling the gaps with localized labels, the encoding, the package and the
 * sender class name. The result is one string.
 */
package com.ibm.etools.portlet.wizard.ibm.ext.basic.templates;

import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;

public class BasicLegacyMsgSenderViewPageTemplate implements IPortletResourceTemplate
{
  /**
   * Static handoff for the line separator, read only by the NL field initializer while create is
   * constructing an instance; outside create it is null.
   */
  protected static String nl;
  /**
   * Synchronized because nl is shared static state: set it, construct so NL captures it, then
   * reset it so a later plain construction falls back to the system separator.
   */
  public static synchronized BasicLegacyMsgSenderViewPageTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    BasicLegacyMsgSenderViewPageTemplate result = new BasicLegacyMsgSenderViewPageTemplate();
    nl = null;
    return result;
  }

  /**
   * Fixed per instance at construction time; every TEXT_n that embeds NL is initialized after this
   * field, so all fragments use the same separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : (nl);
  protected final String TEXT_1 = "<%@page language=\"java\" session=\"false\" contentType=\"text/html\" pageEncoding=\"";
  protected final String TEXT_2 = "\" import=\"";
  /**
   * Ends the import attribute with ".*" so the page imports the whole generated package; the H3
   * opened at its end is closed by TEXT_4.
   */
  protected final String TEXT_3 = ".*\" %>" + NL + "<%@taglib uri=\"/WEB-INF/tld/portlet.tld\" prefix=\"portletAPI\" %>" + NL + "     " + NL + "<portletAPI:init/>" + NL + NL + " " + NL + "<DIV style=\"margin: 6px\">" + NL + NL + "<H3 style=\"margin-bottom: 3px\">";
  protected final String TEXT_4 = "</H3>";
  protected final String TEXT_5 = NL;
  protected final String TEXT_6 = "<BR>" + NL + "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<% /******** Start of sample code ********/ %>" + NL + NL + "  <FORM method=\"POST\" action=\"<%=portletRequest.getAttribute(";
  protected final String TEXT_7 = ".ACTION_URI)%>\">" + NL + "    <LABEL class=\"wpsLabelText\"   for=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_8 = ".TEXT%>'/>\">";
  protected final String TEXT_9 = ":</LABEL><BR>" + NL + "    <INPUT class=\"wpsEditField\"  name=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_10 = ".TEXT%>'/>\" type=\"text\"/>" + NL + "    <INPUT class=\"wpsButtonText\" name=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_11 = ".SUBMIT%>'/>\" value=\"";
  protected final String TEXT_12 = "\" type=\"submit\"/>" + NL + "  </FORM>" + NL + NL + "<% /******** End of sample code *********/ %>" + NL + "</DIV>" + NL + NL + "</DIV>";
  protected final String TEXT_13 = NL;

  public String generate(org.eclipse.wst.common.frameworks.datamodel.IDataModel model, boolean isSmartPhone)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    String packageName = com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PACKAGE");
    String classPrefix = com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.CLASSPFX");
    // For a class prefix "Demo" this gives "DemoMessageSender", which the page then uses for its
    // ACTION_URI, TEXT and SUBMIT constants.
    String msgSender = classPrefix + "MessageSender";
    
    String encoding = null;
	// A null or empty preference falls back to ISO-8859-1; the same name goes into pageEncoding
	// and into every localized lookup, so both follow one setting.
	encoding = com.ibm.etools.portlet.wizard.internal.util.FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
	if (encoding == null || encoding.length()<1)
		encoding="ISO-8859-1";
    // The append order is the page's text order; each fragment ends exactly where the next
    // inserted value must begin, so adding or moving a value means splitting a TEXT_n at that
    // point.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(encoding);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Message"));
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_MessageString"));
    stringBuffer.append(TEXT_6);
    // The sender name is inserted four times: form action, label target, input name and
    // submit-button name.
    stringBuffer.append(msgSender);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(msgSender);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Enter_Msg"));
    stringBuffer.append(TEXT_9);
    stringBuffer.append(msgSender);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(msgSender);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Submit"));
    stringBuffer.append(TEXT_12);
    stringBuffer.append(TEXT_13);
    return stringBuffer.toString();
  }
}
