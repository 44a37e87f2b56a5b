/*
 * Generates the source of a read-only JSP page listing system credentials. For each system slot
 * reference, the page shows the reference, its resolved slot name, the credential's user id and a
 * password cell; if no user id is found, it shows a "Credential not found." row instead. create
 * fixes the line separator used in the fragments. generate needs only the context's show-password
 * flag, because none of the fragments insert the portlet class.
 */
package com.ibm.etools.portlet.credentialvault.templates;

public class JSRJSPSystemEditTemplate implements IGenerationTemplate {
  /**
   * Holds the separator passed to create while the instance is constructed, and is null at all
   * other times.
   */
  protected static String nl;
  /**
   * Synchronized so that concurrent callers cannot swap the static nl before their own constructor
   * reads it.
   */
  public static synchronized JSRJSPSystemEditTemplate create(String lineSeparator) {
    // NL takes its value from nl while the instance is being constructed
    nl = lineSeparator;
    JSRJSPSystemEditTemplate result = new JSRJSPSystemEditTemplate();
    nl = null;
    return result;
  }

  /**
   * Declared before the TEXT fields, so it is set first. It falls back to the line.separator
   * system property when nl is null.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The table is emitted only when ids is non-null. This fragment stops in the middle of a row
   * after the user id cell, so one password fragment and then TEXT_4 must follow it.
   */
  protected final String TEXT_1 = "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<H3 style=\"margin-bottom: 3px\">System Credentials Settings</H3>" + NL + "The following system credentials have been retrieved from the credential vaults.<BR>" + NL + "<%" + NL + "	String[] ids = com.ibm.portal.PortletSecretManager.getSystemSlotReferences(portletConfig);" + NL + "	if (ids != null) {" + NL + "%>" + NL + "<table width=\"50%\" border=1>" + NL + "  <tr><th>Reference Name</th><th>Slot ID</th><th>User ID</th><th>Password</th></tr>" + NL + "<%" + NL + "		for (int i=0; i<ids.length; i++) { " + NL + "			String oneID = ids[i];" + NL + "			if (oneID == null || oneID.length() == 0)" + NL + "				continue;" + NL + "				" + NL + "		    // Retrieve user credentials" + NL + "	      	com.ibm.portal.Credential credential = com.ibm.portal.PortletSecretManager.getSystemCredential(renderRequest, oneID);" + NL + "	      	" + NL + "	      	String slotName = com.ibm.portal.PortletSecretManager.getSystemSlotNameByReference(renderRequest, oneID);" + NL + "	      	if (credential != null && credential.getUserId() != null && !credential.getUserId().equals(\"\")) {" + NL + "%>" + NL + "  <tr>" + NL + "    <td><%=oneID %></td>" + NL + "    <td><%=slotName%></td>" + NL + "    <td><%=credential.getUserId() %></td>";
  protected final String TEXT_2 = NL + "    <td><%=new String(credential.getPassword()) %></td>";
  protected final String TEXT_3 = NL + "    <% String pwd = new String(credential.getPassword());" + NL + "       if (pwd != null && !pwd.equals(\"\"))" + NL + "          pwd = \"***\";" + NL + "    %>" + NL + "    <td><%=pwd %></td>";
  protected final String TEXT_4 = NL + "  </tr>" + NL + "<% 			} else {" + NL + "%>" + NL + "  <tr><td><%=oneID %></td><td><%=slotName%></td><td colspan=2>Credential not found.</td></tr>" + NL + "<%			}" + NL + "		}" + NL + "	}" + NL + "%>" + NL + "</table>" + NL + "</DIV>";
  protected final String TEXT_5 = NL;

  public String generate(IGenerationInterface intf) {
    StringBuffer stringBuffer = new StringBuffer();
    IGenerationInterface context = intf;
    context.getPortletClass();
    // Decides which password cell is written into the generated page, once for all rows.
    boolean password = context.showPassword();
    
    stringBuffer.append(TEXT_1);
    // If true, the cell prints the stored password text. If false, a scriptlet prints *** when the
    // password is non-empty.
    if (password) {
    stringBuffer.append(TEXT_2);
    } else {
    stringBuffer.append(TEXT_3);
    }
    // TEXT_4 closes the row, adds the "Credential not found." row for a missing user id, and
    // closes the loop, table and DIV. TEXT_5 adds a final line separator.
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    return stringBuffer.toString();
  }
}
