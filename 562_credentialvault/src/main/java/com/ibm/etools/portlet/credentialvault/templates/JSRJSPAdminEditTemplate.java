/*
 * Produces a JSP fragment for entering a user id and password into an administrative credential
 * slot, followed by a table that lists each administrative slot reference with its slot name and
 * stored credential. create hands the line separator to NL through a static field. generate joins
 * fixed text with the portlet class name from the generation interface and names from
 * ICVConstants. showPassword on that interface decides whether the password cell prints the stored
 * password or a masked value. The generated JSP expects portletConfig, renderRequest and a
 * resolvable PortletException type.
 */
package com.ibm.etools.portlet.credentialvault.templates;

import com.ibm.etools.portlet.credentialvault.ICVConstants;

public class JSRJSPAdminEditTemplate
  implements IGenerationTemplate {
  
  /**
   * Is set only while create constructs an instance; otherwise it is null, and NL uses the system
   * separator.
   */
  protected static String nl;

  /**
   * Creates an instance of the class
   * @param lineSeparator the line separator to use in the generated code
   */
  public static synchronized JSRJSPAdminEditTemplate create(String lineSeparator) {
    nl = lineSeparator;
    JSRJSPAdminEditTemplate result = new JSRJSPAdminEditTemplate();
    nl = null;
    return result;
  }

  /**
   * Line separator used in generation.
   */
  public final String NL  = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$

  /**
   * Expression suffix that encodes a string for HTML output in the generated JSP.
   */
  private static final String ESCAPE_HTML = ".replace(\"&\", \"&amp;\").replace(\"<\", \"&lt;\").replace(\">\", \"&gt;\").replace(\"\\\"\", \"&quot;\").replace(\"'\", \"&#39;\")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$

  protected final String TEXT_1 = "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<H3 style=\"margin-bottom: 3px\">Administrative Credentials Settings</H3>" + NL + "Set user credentials to be stored in the administrative credential vaults." + NL + "<FORM method=\"POST\" action=\"<portlet:actionURL />\">" + NL + "\t<LABEL for=\"<%="; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_2 = ".";
  /**
   * The select is named after the slot name field, so the chosen reference is what gets submitted
   * as the slot.
   */
  protected final String TEXT_3 = "%>\">Select slot name:</LABEL><BR>" + NL + "\t<SELECT name=\"<%="; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_4 = ".";
  protected final String TEXT_5 = "%>\">" + NL + "<%" + NL + "\tString[] ids = com.ibm.portal.PortletSecretManager.getAdminSlotReferences(portletConfig);" + NL + "\tif (ids != null) {" + NL + "\t\tfor (int i=0; i<ids.length; i++) { " + NL + "%>" + NL + "\t\t<OPTION value=\"<%=String.valueOf(ids[i])" + ESCAPE_HTML + " %>\"><%=String.valueOf(ids[i])" + ESCAPE_HTML + " %></OPTION>" + NL + "<%  \t}" + NL + "\t}" + NL + "%>" + NL + "\t</SELECT><BR>" + NL + "\t<LABEL for=\"<%="; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_6 = ".";
  protected final String TEXT_7 = "%>\">Enter user id:</LABEL><BR>" + NL + "\t<INPUT name=\"<%="; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_8 = ".";
  protected final String TEXT_9 = "%>\" type=\"text\"><BR>" + NL + "\t<LABEL for=\"<%="; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_10 = ".";
  protected final String TEXT_11 = "%>\">Enter password:</LABEL><BR>" + NL + "\t<INPUT name=\"<%="; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_12 = ".";
  protected final String TEXT_13 = "%>\" type=\"text\"><BR>" + NL + "\t<INPUT name=\"<%="; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_14 = ".";
  /**
   * For each reference, a getAdminCredential failure whose cause is
   * CredentialSecretNotSetException is swallowed and leaves credential null, which sends the row
   * to the else branch in TEXT_18. Any other PortletException is rethrown. A row counts as
   * configured only when its user id is non-null and non-empty. This piece stops after the user id
   * cell so that one of two password cells can follow.
   */
  protected final String TEXT_15 = "%>\" value=\"Save\" type=\"submit\"/>" + NL + "</FORM><BR>" + NL + "<table width=\"50%\" border=1>" + NL + "  <tr><th>Reference Name</th><th>Slot ID</th><th>User ID</th><th>Password</th></tr>" + NL + "<%" + NL + "\tif (ids != null) {" + NL + "\t\tfor (int i=0; i<ids.length; i++) {" + NL + "\t\t\tString oneID = ids[i];" + NL + "\t\t\tif (oneID == null || oneID.length() == 0)" + NL + "\t\t\t\tcontinue;" + NL + "\t\t\t\t" + NL + "\t\t    // Retrieve user credentials" + NL + "\t      \tcom.ibm.portal.Credential credential = null;" + NL + "\t      \ttry {" + NL + "\t      \t\tcredential = com.ibm.portal.PortletSecretManager.getAdminCredential(renderRequest, oneID);" + NL + "\t        } catch (PortletException e) {" + NL + "\t        \tif (!(e.getCause() instanceof com.ibm.portal.portlet.service.credentialvault.CredentialSecretNotSetException))" + NL + "\t        \t\tthrow e;" + NL + "\t        }" + NL + "\t      \t" + NL + "\t      \tString slotName = com.ibm.portal.PortletSecretManager.getAdminSlotNameByReference(renderRequest, oneID);" + NL + "\t      \tif (credential != null && credential.getUserId() != null && !credential.getUserId().equals(\"\")) {" + NL + "%>" + NL + "  <tr>" + NL + "    <td><%=oneID" + ESCAPE_HTML + " %></td>" + NL + "    <td><%=String.valueOf(slotName)" + ESCAPE_HTML + "%></td>" + NL + "    <td><%=credential.getUserId()" + ESCAPE_HTML + " %></td>"; //$NON-NLS-1$ //$NON-NLS-2$
  /**
   * Used when showPassword is true: prints the stored password, HTML-escaped like the other cells.
   */
  protected final String TEXT_16 = NL + "    <td><%=new String(credential.getPassword())" + ESCAPE_HTML + " %></td>"; //$NON-NLS-1$
  /**
   * Used otherwise: a non-empty password shows as ***, and an empty one leaves the cell blank.
   */
  protected final String TEXT_17 = NL + "    <% String pwd = new String(credential.getPassword());" + NL + "       if (pwd != null && !pwd.equals(\"\"))" + NL + "          pwd = \"***\";" + NL + "    %>" + NL + "    <td><%=pwd %></td>"; //$NON-NLS-1$ //$NON-NLS-2$
  /**
   * Both password variants end with a complete cell, so this piece can close the row. It also
   * supplies the row for unconfigured references, which tells the user to fill in the form.
   */
  protected final String TEXT_18 = NL + "  </tr>" + NL + "<% \t\t\t} else {" + NL + "%>" + NL + "  <tr><td><%=oneID" + ESCAPE_HTML + " %></td><td><%=String.valueOf(slotName)" + ESCAPE_HTML + "%></td><td colspan=2>Use the form above to configure user id and password.</td></tr>" + NL + "<%\t\t\t}" + NL + "\t\t}" + NL + "\t}" + NL + "%>" + NL + "</table>" + NL + "</DIV>"; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_19 = NL;

  public String generate(IGenerationInterface intf) {
    final StringBuffer stringBuffer = new StringBuffer();
    IGenerationInterface context = intf;
    String portletClass = context.getPortletClass();
    // Read once; it only chooses between TEXT_16 and TEXT_17.
    boolean password = context.showPassword();
        
    stringBuffer.append(TEXT_1);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(ICVConstants.FIELD__SLOTNAME);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(ICVConstants.FIELD__SLOTNAME);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(ICVConstants.FIELD__USERID);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(ICVConstants.FIELD__USERID);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(ICVConstants.FIELD__PASSWORD);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_12);
    stringBuffer.append(ICVConstants.FIELD__PASSWORD);
    stringBuffer.append(TEXT_13);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_14);
    // Names the submit button after the set-admin action, which is the parameter the fragment from
    // JSRAdminProcessActionTemplate tests before saving a credential.
    stringBuffer.append(ICVConstants.ACTION__SET_ADMIN);
    stringBuffer.append(TEXT_15);
    
    // Exactly one password cell is appended, so each configured row has four cells, matching the
    // four table headers.
    if (password) 
        stringBuffer.append(TEXT_16);
    else 
        stringBuffer.append(TEXT_17);

    stringBuffer.append(TEXT_18);
    stringBuffer.append(TEXT_19);
    return stringBuffer.toString();
  }
}
