/*
 * Generates a JSP page section for legacy portlets. It lets an administrator map a slot reference
 * to an administrative slot name, and it lists the current mappings. generate reads the portlet
 * class name from intf once and writes it before each constant, so every action, field name and
 * label target in the page is qualified as a constant of that class. The select list and the table
 * share the ids array declared in the first scriptlet, so TEXT_7 must stay ahead of TEXT_13.
 * create sets the line separator through the static nl field first.
 */
package com.ibm.etools.portlet.credentialvault.templates;

public class LegacyJSPAdminConfigTemplate implements IGenerationTemplate
{
  protected static String nl;
  public static synchronized LegacyJSPAdminConfigTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    LegacyJSPAdminConfigTemplate result = new LegacyJSPAdminConfigTemplate();
    nl = null;
    return result;
  }

  /**
   * Taken from nl when create supplied one, otherwise from the line.separator system property.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Ends inside a JSP expression, so the next two appends form the portlet class qualified
   * SET_ADMIN_REF_ACTION expression used as the form's action name.
   */
  protected final String TEXT_1 = "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<H3 style=\"margin-bottom: 3px\">Administrative Credentials Settings</H3>" + NL + "Use the form below to set the slot name that a required slot reference should point to." + NL + "<FORM method=\"POST\" action=\"<portletAPI:createURI><portletAPI:URIAction name='<%=";
  protected final String TEXT_2 = ".";
  protected final String TEXT_3 = "%>'/></portletAPI:createURI>\">" + NL + "\t<LABEL class=\"wpsLabelText\" for=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_4 = ".";
  protected final String TEXT_5 = "%>'/>\">Select reference name:</LABEL><BR>" + NL + "\t<SELECT class=\"wpsEditField\" name=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_6 = ".";
  /**
   * The generated scriptlet fetches the reference IDs once and emits one option per ID; a null
   * array leaves the select empty.
   */
  protected final String TEXT_7 = "%>'/>\">" + NL + "<%" + NL + "\tString[] ids = com.ibm.wps.WPPortletSecretManager.getAdminSlotReferences(portletConfig);" + NL + "\tif (ids != null) {" + NL + "\t\tfor (int i=0; i<ids.length; i++) { " + NL + "%>" + NL + "\t\t<OPTION value=\"<%=ids[i] %>\"><%=ids[i] %></OPTION>" + NL + "<%  \t}" + NL + "\t}" + NL + "%>" + NL + "\t</SELECT><BR>" + NL + "\t<LABEL class=\"wpsLabelText\"   for=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_8 = ".";
  protected final String TEXT_9 = "%>'/>\">Enter administrative slot name:</LABEL><BR>" + NL + "\t<INPUT class=\"wpsEditField\"  name=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_10 = ".";
  protected final String TEXT_11 = "%>'/>\" type=\"text\"><BR>" + NL + "\t<INPUT class=\"wpsButtonText\" name=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_12 = ".";
  /**
   * The table loop skips null or empty IDs and looks up the slot name for each remaining
   * reference. It reuses ids from the earlier scriptlet on the same page.
   */
  protected final String TEXT_13 = "%>'/>\" value=\"Save\" type=\"submit\"/>" + NL + "</FORM><BR>" + NL + "<table width=\"50%\" border=1>" + NL + "  <tr><th>Reference Name</th><th>Administrative Slot Name</th></tr>" + NL + "<%" + NL + "\tif (ids != null) {" + NL + "\t\tfor (int i=0; i<ids.length; i++) {" + NL + "\t\t\tString oneID = ids[i];" + NL + "\t\t\tif (oneID == null || oneID.length() == 0)" + NL + "\t\t\t\tcontinue;" + NL + "\t\t\t\t" + NL + "\t      \tString slotName = com.ibm.wps.WPPortletSecretManager.getAdminSlotNameByReference(portletRequest, oneID);" + NL + "%>" + NL + "  <tr><td><%=oneID %></td><td><%=slotName%></td></tr>" + NL + "<%\t\t}" + NL + "\t}" + NL + "%>" + NL + "</table>" + NL + "</DIV>";
  protected final String TEXT_14 = NL;

  @Override
  public String generate(IGenerationInterface intf)
  {
    StringBuffer stringBuffer = new StringBuffer();
    	   IGenerationInterface context=intf;
    	   // Read once and reused at all six insertion points. StringBuffer appends a null String
    	   // as the text null, so a missing class name would appear in every expression.
    	   String portletClass = context.getPortletClass();
    stringBuffer.append(TEXT_1);
    // Example: with portletClass com.example.MyPortlet, these three appends produce
    // <%=com.example.MyPortlet.SET_ADMIN_REF_ACTION%>.
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_2);
    stringBuffer.append("SET_ADMIN_REF_ACTION");
    stringBuffer.append(TEXT_3);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_4);
    stringBuffer.append("CV_SLOTREF");
    stringBuffer.append(TEXT_5);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_6);
    stringBuffer.append("CV_SLOTREF");
    stringBuffer.append(TEXT_7);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_8);
    stringBuffer.append("CV_SLOTNAME");
    stringBuffer.append(TEXT_9);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_10);
    stringBuffer.append("CV_SLOTNAME");
    stringBuffer.append(TEXT_11);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_12);
    stringBuffer.append("CV_SUBMIT");
    stringBuffer.append(TEXT_13);
    // Trailing separator after the closing DIV.
    stringBuffer.append(TEXT_14);
    return stringBuffer.toString();
  }
}
