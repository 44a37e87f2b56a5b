/*
 * Produces the source of a JSP edit page for shared credential slots. The page has a form whose
 * selector lists slot names from the portal's shared slot lookup, plus user id and password
 * inputs, followed by a table of each slot's stored user id and password with a Delete link. An
 * instance comes from create, which fixes the line separator used in every fragment. generate then
 * joins those fragments with the portlet class name from the context and constant names, and it
 * picks one of two password cells from the context's show-password flag.
 */
package com.ibm.etools.portlet.credentialvault.templates;

public class JSRJSPSharedEditTemplate implements IGenerationTemplate {
  /**
   * Set by create only while the constructor runs, so that the NL initializer can pick up the
   * requested separator.
   */
  protected static String nl;
  /**
   * Synchronized so that the set, construct and reset steps on the shared static nl cannot
   * interleave between callers. Without the reset, a later direct new would inherit a stale
   * separator.
   */
  public static synchronized JSRJSPSharedEditTemplate create(String lineSeparator) {
    // NL takes its value from nl while the instance is being constructed
    nl = lineSeparator;
    JSRJSPSharedEditTemplate result = new JSRJSPSharedEditTemplate();
    nl = null;
    return result;
  }

  /**
   * Because NL is declared before the TEXT fields, it is assigned first and every fragment uses
   * it. With nl null, it falls back to the line.separator system property.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<H3 style=\"margin-bottom: 3px\">Shared Credentials Settings</H3>" + NL + "Set user credentials to be stored in the shared credential vaults." + NL + "<FORM method=\"POST\" action=\"<portlet:actionURL />\">" + NL + "	<LABEL for=\"<%=";
  protected final String TEXT_2 = ".";
  protected final String TEXT_3 = "%>\">Select slot name:</LABEL><BR>" + NL + "	<SELECT name=\"<%=";
  protected final String TEXT_4 = ".";
  /**
   * The scriptlet here declares ids. The table code in TEXT_15 and TEXT_20 loops over the same
   * variable, so these fragments must stay in order in one page.
   */
  protected final String TEXT_5 = "%>\">" + NL + "<%" + NL + "	String[] ids = com.ibm.portal.PortletSecretManager.getSharedSlotNames(portletConfig);" + NL + "	if (ids != null) {" + NL + "		for (int i=0; i<ids.length; i++) { " + NL + "%>" + NL + "		<OPTION value=\"<%=ids[i] %>\"><%=ids[i] %></OPTION>" + NL + "<%  	}" + NL + "	}" + NL + "%>" + NL + "	</SELECT><BR>" + NL + "	<LABEL for=\"<%=";
  protected final String TEXT_6 = ".";
  protected final String TEXT_7 = "%>\">Enter user id:</LABEL><BR>" + NL + "	<INPUT name=\"<%=";
  protected final String TEXT_8 = ".";
  protected final String TEXT_9 = "%>\" type=\"text\"><BR>" + NL + "	<LABEL for=\"<%=";
  protected final String TEXT_10 = ".";
  protected final String TEXT_11 = "%>\">Enter password:</LABEL><BR>" + NL + "	<INPUT name=\"<%=";
  protected final String TEXT_12 = ".";
  protected final String TEXT_13 = "%>\" type=\"password\"><BR>" + NL + "	<INPUT name=\"<%=";
  protected final String TEXT_14 = ".";
  /**
   * Inside the generated loop, a slot whose id is null or empty is skipped. A slot is shown with
   * its values only when its credential has a non-empty user id; otherwise it falls to the else
   * row in TEXT_20.
   */
  protected final String TEXT_15 = "%>\" value=\"Save\" type=\"submit\"/>" + NL + "</FORM><BR>" + NL + "<table width=\"50%\" border=1>" + NL + "  <tr><th>Slot ID</th><th>User ID</th><th>Password</th></tr>" + NL + "<%" + NL + "	if (ids != null) {" + NL + "		for (int i=0; i<ids.length; i++) {" + NL + "			String oneID = ids[i];" + NL + "			if (oneID == null || oneID.length() == 0)" + NL + "				continue;" + NL + "				" + NL + "		    // Retrieve user credentials" + NL + "	      	com.ibm.portal.Credential credential = com.ibm.portal.PortletSecretManager.getSharedCredential(renderRequest, oneID);" + NL + "	      	" + NL + "	      	if (credential != null && credential.getUserId() != null && !credential.getUserId().equals(\"\")) {" + NL + "%>" + NL + "  <tr>" + NL + "    <td><%=oneID %></td>" + NL + "    <td><%=credential.getUserId() %></td>";
  protected final String TEXT_16 = NL + "    <td><%=new String(credential.getPassword()) %></td>";
  protected final String TEXT_17 = NL + "    <% String pwd = new String(credential.getPassword());" + NL + "       if (pwd != null && !pwd.equals(\"\"))" + NL + "          pwd = \"***\";" + NL + "    %>" + NL + "    <td><%=pwd %></td>";
  protected final String TEXT_18 = NL + "	<td><a href=\"<portlet:actionURL><portlet:param name=\"<%=";
  protected final String TEXT_19 = ".";
  protected final String TEXT_20 = " %>\" value=\"<%=oneID %>\" /></portlet:actionURL>\">Delete</a></td>" + NL + "  </tr>" + NL + "<% 			} else {" + NL + "%>" + NL + "  <tr><td><%=oneID %></td><td colspan=3>Use the form above to configure user id and password.</td></tr>" + NL + "<%			}" + NL + "		}" + NL + "	}" + NL + "%>" + NL + "</table>" + NL + "</DIV>";
  protected final String TEXT_21 = NL;

  /**
   * Every form field name comes out as "<%=portletClass.NAME%>". For example, com.x.P gives
   * <%=com.x.P.CV_PASSWORD%> for the password input. The output ends with TEXT_21, a single NL.
   */
  public String generate(IGenerationInterface intf) {
    StringBuffer stringBuffer = new StringBuffer();
    IGenerationInterface context = intf;
    String portletClass = context.getPortletClass();
    // Read once, so the generated page embeds exactly one password cell variant.
    boolean password = context.showPassword();
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_2);
    stringBuffer.append("CV_SLOTNAME");
    stringBuffer.append(TEXT_3);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_4);
    stringBuffer.append("CV_SLOTNAME");
    stringBuffer.append(TEXT_5);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_6);
    stringBuffer.append("CV_USERID");
    stringBuffer.append(TEXT_7);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_8);
    stringBuffer.append("CV_USERID");
    stringBuffer.append(TEXT_9);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_10);
    stringBuffer.append("CV_PASSWORD");
    stringBuffer.append(TEXT_11);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_12);
    stringBuffer.append("CV_PASSWORD");
    stringBuffer.append(TEXT_13);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_14);
    stringBuffer.append("SET_SHARED_CV_ACTION");
    stringBuffer.append(TEXT_15);
    // If true, the plain stored password is emitted. If false, a scriptlet that shows *** for a
    // non-empty password is emitted. Both start with NL and fall between the user id cell and the
    // Delete cell.
    if (password) {
    stringBuffer.append(TEXT_16);
    } else {
    stringBuffer.append(TEXT_17);
    }
    // The Delete link's parameter name comes from portletClass.DELETE_SHARED_CV_ACTION, and its
    // value is the row's slot id. TEXT_20 then closes the row, loops, table and DIV.
    stringBuffer.append(TEXT_18);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_19);
    stringBuffer.append("DELETE_SHARED_CV_ACTION");
    stringBuffer.append(TEXT_20);
    stringBuffer.append(TEXT_21);
    return stringBuffer.toString();
  }
}
