/*
 * Generates the text of a JSP edit page for a portlet's private credential vault slots, using what
 * an IGenerationInterface supplies. An instance comes from create, which fixes its line separator.
 * generate then joins constant text chunks with the portlet class name and constant names in a
 * fixed order. The emitted JSP offers a form to set a slot's user id and password, then a table of
 * each slot's stored credentials with a Delete link per configured slot. The showPassword flag
 * picks plain or masked password cells.
 */
package com.ibm.etools.portlet.credentialvault.templates;

public class LegacyJSPPrivateEditTemplate implements IGenerationTemplate {

  /**
   * Carries the separator from create into the NL initializer; it is non-null only during create.
   */
  protected static String nl;
  /**
   * Synchronized so concurrent callers cannot swap the shared nl before the constructor reads it.
   * Clearing it afterwards leaves a plain new instance on the system separator.
   */
  public static synchronized LegacyJSPPrivateEditTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    LegacyJSPPrivateEditTemplate result = new LegacyJSPPrivateEditTemplate();
    nl = null;
    return result;
  } 

  /**
   * Fixed per instance, so all chunks share one separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Chunks ending in an open JSP expression are completed by generate with class name, dot and
   * constant, so their append order is fixed.
   */
  protected final String TEXT_1 = "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<H3 style=\"margin-bottom: 3px\">Private Credentials Settings</H3>" + NL + "Set user credentials to be stored in the portlet private credential vaults." + NL + "<FORM method=\"POST\" action=\"<portletAPI:createURI><portletAPI:URIAction name='<%=";
  protected final String TEXT_2 = ".";
  protected final String TEXT_3 = "%>'/></portletAPI:createURI>\">" + NL + "\t<LABEL class=\"wpsLabelText\" for=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_4 = ".";
  protected final String TEXT_5 = "%>'/>\">Select slot name:</LABEL><BR>" + NL + "\t<SELECT class=\"wpsEditField\" name=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_6 = ".";
  /**
   * The emitted scriptlet fills ids from the private slot names; the table loop in TEXT_17 reads
   * the same variable.
   */
  protected final String TEXT_7 = "%>'/>\">" + NL + "<%" + NL + "\tString[] ids = com.ibm.wps.WPPortletSecretManager.getPrivateSlotNames(portletConfig);" + NL + "\tif (ids != null) {" + NL + "\t\tfor (int i=0; i<ids.length; i++) { " + NL + "%>" + NL + "\t\t<OPTION value=\"<%=ids[i] %>\"><%=ids[i] %></OPTION>" + NL + "<%  \t}" + NL + "\t}" + NL + "%>" + NL + "\t</SELECT><BR>" + NL + "\t<LABEL class=\"wpsLabelText\"   for=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_8 = ".";
  protected final String TEXT_9 = "%>'/>\">Enter user id:</LABEL><BR>" + NL + "\t<INPUT class=\"wpsEditField\"  name=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_10 = ".";
  protected final String TEXT_11 = "%>'/>\" type=\"text\"><BR>" + NL + "\t<LABEL class=\"wpsLabelText\"   for=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_12 = ".";
  protected final String TEXT_13 = "%>'/>\">Enter password:</LABEL><BR>" + NL + "\t<INPUT class=\"wpsEditField\"  name=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_14 = ".";
  protected final String TEXT_15 = "%>'/>\" type=\"password\"><BR>" + NL + "\t<INPUT class=\"wpsButtonText\" name=\"<portletAPI:encodeNamespace value='<%=";
  protected final String TEXT_16 = ".";
  /**
   * The emitted loop skips null or empty ids. A failed credential lookup leaves credential null,
   * and the row shows the configure message instead.
   */
  protected final String TEXT_17 = "%>'/>\" value=\"Save\" type=\"submit\"/>" + NL + "</FORM><BR>" + NL + "<table width=\"50%\" border=1>" + NL + "  <tr><th>Slot ID</th><th>User ID</th><th>Password</th></tr>" + NL + "<%" + NL + "\tif (ids != null) {" + NL + "\t\tfor (int i=0; i<ids.length; i++) {" + NL + "\t\t\tString oneID = ids[i];" + NL + "\t\t\tif (oneID == null || oneID.length() == 0)" + NL + "\t\t\t\tcontinue;" + NL + "\t\t\t\t" + NL + "\t\t    // Retrieve user credentials" + NL + "\t      \tcom.ibm.wps.WPCredential credential = null;" + NL + "\t      \ttry {" + NL + "\t\t   \t\tcredential = com.ibm.wps.WPPortletSecretManager.getPrivateCredential(portletRequest, oneID);" + NL + "\t      \t} catch( Exception e) {" + NL + "\t      \t\t" + NL + "\t      \t}" + NL + "\t      \t" + NL + "\t      \tif (credential != null && credential.getUserId() != null && !credential.getUserId().equals(\"\")) {" + NL + "%>" + NL + "  <tr>" + NL + "    <td><%=oneID %></td>" + NL + "    <td><%=credential.getUserId() %></td>";

  protected final String TEXT_18 = NL + "    <td><%=new String(credential.getPassword()) %></td>";

  /**
   * A non-empty password prints as "***"; an empty one stays empty.
   */
  protected final String TEXT_19 = NL + "    <% String pwd = new String(credential.getPassword());" + NL + "       if (pwd != null && !pwd.equals(\"\"))" + NL + "          pwd = \"***\";" + NL + "    %>" + NL + "    <td><%=pwd %></td>";

  /**
   * Opens the Delete cell; generate completes it with the delete action and the name of the slot
   * parameter.
   */
  protected final String TEXT_20 = NL + "    <td><a href=\"<portletAPI:createURI><portletAPI:URIAction name='<%=";
  protected final String TEXT_21 = ".";
  protected final String TEXT_22 = " %>'/><portletAPI:URIParameter name=\"<%=";
  protected final String TEXT_23 = ".";
  /**
   * Closes the row and the braces opened in TEXT_17. The configure row spans three cells, covering
   * the user, password and Delete columns of a configured row.
   */
  protected final String TEXT_24 = " %>\" value=\"<%=oneID %>\" /></portletAPI:createURI>\">Delete</a></td>" + NL + "  </tr>" + NL + "<% \t\t\t} else {" + NL + "%>" + NL + "  <tr><td><%=oneID %></td><td colspan=3>Use the form above to configure user id and password.</td></tr>" + NL + "<%\t\t\t}" + NL + "\t\t}" + NL + "\t}" + NL + "%>" + NL + "</table>" + NL + "</DIV>";

  protected final String TEXT_25 = NL;

  public String generate(IGenerationInterface intf)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
	IGenerationInterface context = intf;

    // The same class name prefixes the form fields and the Delete link; a null value is appended
    // as "null".
    String portletClass = context.getPortletClass();
	boolean password = context.showPassword();

    stringBuffer.append(TEXT_1);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_2);
    stringBuffer.append("SET_PRIVATE_CV_ACTION");
    stringBuffer.append(TEXT_3);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_4);
    stringBuffer.append("CV_SLOTNAME");
    stringBuffer.append(TEXT_5);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_6);
    stringBuffer.append("CV_SLOTNAME");
    stringBuffer.append(TEXT_7);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_8);
    stringBuffer.append("CV_USERID");
    stringBuffer.append(TEXT_9);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_10);
    stringBuffer.append("CV_USERID");
    stringBuffer.append(TEXT_11);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_12);
    stringBuffer.append("CV_PASSWORD");
    stringBuffer.append(TEXT_13);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_14);
    stringBuffer.append("CV_PASSWORD");
    stringBuffer.append(TEXT_15);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_16);
    stringBuffer.append("CV_SUBMIT");
    stringBuffer.append(TEXT_17);
    // True prints the stored password; false masks it.
    if (password) {
    stringBuffer.append(TEXT_18);
    } else {
    stringBuffer.append(TEXT_19);
    }
    // With portletClass demo.VaultPortlet, this builds
    // <%=demo.VaultPortlet.DELETE_PRIVATE_CV_ACTION %> plus a parameter named by CV_SLOTNAME
    // carrying oneID. The slot therefore arrives under the same parameter name as the form's
    // select.
    stringBuffer.append(TEXT_20);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_21);
    stringBuffer.append("DELETE_PRIVATE_CV_ACTION");
    stringBuffer.append(TEXT_22);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_23);
    stringBuffer.append("CV_SLOTNAME");
    stringBuffer.append(TEXT_24);
    stringBuffer.append(TEXT_25);
    return stringBuffer.toString();
  }
}
