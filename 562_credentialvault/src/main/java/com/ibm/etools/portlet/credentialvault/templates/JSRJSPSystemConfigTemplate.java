/*
 * Creates the text of a JSP configuration page that maps a system slot reference to an
 * administrative slot name. The page has a form with a selector of references from the portal's
 * system slot reference lookup, a text input for the slot name and a Save button. A table follows
 * that shows each reference beside the slot name it currently resolves to. create fixes the line
 * separator used in every fragment, and generate joins the fragments with the portlet class name
 * and constant field names.
 */
package com.ibm.etools.portlet.credentialvault.templates;

public class JSRJSPSystemConfigTemplate implements IGenerationTemplate {
  /**
   * Non-null only while create is building an instance. The NL initializer reads it.
   */
  protected static String nl;
  /**
   * Holding the class lock keeps the static nl set for this caller's constructor alone, and the
   * reset to null restores the system-separator default.
   */
  public static synchronized JSRJSPSystemConfigTemplate create(String lineSeparator) {
    // NL takes its value from nl while the instance is being constructed
    nl = lineSeparator;
    JSRJSPSystemConfigTemplate result = new JSRJSPSystemConfigTemplate();
    nl = null;
    return result;
  }

  /**
   * Assigned before the TEXT fields because it is declared first, so they all see the chosen
   * separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<H3 style=\"margin-bottom: 3px\">System Credentials Settings</H3>" + NL + "Use the form below to set the slot name that a required slot reference should point to." + NL + "<FORM method=\"POST\" action=\"<portlet:actionURL />\">" + NL + "	<LABEL for=\"<%=";
  protected final String TEXT_2 = ".";
  protected final String TEXT_3 = "%>\">Select reference name:</LABEL><BR>" + NL + "	<SELECT name=\"<%=";
  protected final String TEXT_4 = ".";
  /**
   * The scriptlet declares ids, which the table loop in TEXT_11 reads again. That loop skips a
   * null or empty reference and looks up the slot name of every remaining reference.
   */
  protected final String TEXT_5 = "%>\">" + NL + "<%" + NL + "	String[] ids = com.ibm.portal.PortletSecretManager.getSystemSlotReferences(portletConfig);" + NL + "	if (ids != null) {" + NL + "		for (int i=0; i<ids.length; i++) { " + NL + "%>" + NL + "		<OPTION value=\"<%=ids[i] %>\"><%=ids[i] %></OPTION>" + NL + "<%  	}" + NL + "	}" + NL + "%>" + NL + "	</SELECT><BR>" + NL + "	<LABEL for=\"<%=";
  protected final String TEXT_6 = ".";
  protected final String TEXT_7 = "%>\">Enter system slot name:</LABEL><BR>" + NL + "	<INPUT name=\"<%=";
  protected final String TEXT_8 = ".";
  protected final String TEXT_9 = "%>\" type=\"text\"><BR>" + NL + "	<INPUT name=\"<%=";
  protected final String TEXT_10 = ".";
  protected final String TEXT_11 = "%>\" value=\"Save\" type=\"submit\"/>" + NL + "</FORM><BR>" + NL + "<table width=\"50%\" border=1>" + NL + "  <tr><th>Reference Name</th><th>Administrative Slot Name</th></tr>" + NL + "<%" + NL + "	if (ids != null) {" + NL + "		for (int i=0; i<ids.length; i++) {" + NL + "			String oneID = ids[i];" + NL + "			if (oneID == null || oneID.length() == 0)" + NL + "				continue;" + NL + "				" + NL + "	      	String slotName = com.ibm.portal.PortletSecretManager.getSystemSlotNameByReference(renderRequest, oneID);" + NL + "%>" + NL + "  <tr><td><%=oneID %></td><td><%=slotName%></td></tr>" + NL + "<%		}" + NL + "	}" + NL + "%>" + NL + "</table>" + NL + "</DIV>";
  protected final String TEXT_12 = NL;

  /**
   * Unlike the edit templates, this has no password branch. Its output is always the same fragment
   * sequence with the portlet class inserted. Example: com.x.P makes the selector name
   * <%=com.x.P.CV_SLOTREF%>.
   */
  public String generate(IGenerationInterface intf) {
    StringBuffer stringBuffer = new StringBuffer();
    IGenerationInterface context = intf;
    String portletClass = context.getPortletClass();
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_2);
    stringBuffer.append("CV_SLOTREF");
    stringBuffer.append(TEXT_3);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_4);
    stringBuffer.append("CV_SLOTREF");
    stringBuffer.append(TEXT_5);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_6);
    // The text input reuses the CV_SLOTNAME constant for its name. The Save button's name then
    // comes from SET_SYSTEM_REF_ACTION.
    stringBuffer.append("CV_SLOTNAME");
    stringBuffer.append(TEXT_7);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_8);
    stringBuffer.append("CV_SLOTNAME");
    stringBuffer.append(TEXT_9);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_10);
    stringBuffer.append("SET_SYSTEM_REF_ACTION");
    stringBuffer.append(TEXT_11);
    // TEXT_11 closes the form, table and DIV. TEXT_12 adds only a trailing line separator.
    stringBuffer.append(TEXT_12);
    return stringBuffer.toString();
  }
}
