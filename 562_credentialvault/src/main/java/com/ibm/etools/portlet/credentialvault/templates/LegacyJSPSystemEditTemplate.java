/*
 * Builds a read-only JSP fragment listing system credentials: for each system slot reference it
 * shows the resolved slot name, user id and password, or "Credential not found." It contains no
 * form or action URLs. Apart from the line separator fixed through create and NL, the only input
 * that changes the output is the context's showPassword flag, which picks one of two password
 * cells.
 */
package com.ibm.etools.portlet.credentialvault.templates;

public class LegacyJSPSystemEditTemplate implements IGenerationTemplate {

  /**
   * Handed from create to the field initializers. A null value means the system line.separator is
   * used.
   */
  protected static String nl;
  /**
   * Synchronized because nl is static, and reset so later plain constructions use the system
   * separator.
   */
  public static synchronized LegacyJSPSystemEditTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    LegacyJSPSystemEditTemplate result = new LegacyJSPSystemEditTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The table is emitted only when ids is non-null. A row shows the credential only when its user
   * id is non-empty; otherwise TEXT_4 emits the fallback row.
   */
  protected final String TEXT_1 = "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<H3 style=\"margin-bottom: 3px\">System Credentials Settings</H3>" + NL + "The following system credentials have been retrieved from the credential vaults.<BR>" + NL + "<%" + NL + "	String[] ids = com.ibm.wps.WPPortletSecretManager.getSystemSlotReferences(portletConfig);" + NL + "	if (ids != null) {" + NL + "%>" + NL + "<table width=\"50%\" border=1>" + NL + "  <tr><th>Reference Name</th><th>Slot ID</th><th>User ID</th><th>Password</th></tr>" + NL + "<%" + NL + "		for (int i=0; i<ids.length; i++) { " + NL + "			String oneID = ids[i];" + NL + "			if (oneID == null || oneID.length() == 0)" + NL + "				continue;" + NL + "				" + NL + "		    // Retrieve user credentials" + NL + "	      	com.ibm.wps.WPCredential credential = null;" + NL + "	      	try {" + NL + "		   		credential = com.ibm.wps.WPPortletSecretManager.getSystemCredential(portletRequest, oneID);" + NL + "	      	} catch( Exception e) {" + NL + "	      		" + NL + "	      	}" + NL + "	      	" + NL + "	      	String slotName = com.ibm.wps.WPPortletSecretManager.getSystemSlotNameByReference(portletRequest, oneID);" + NL + "	      	if (credential != null && credential.getUserId() != null && !credential.getUserId().equals(\"\")) {" + NL + "%>" + NL + "  <tr>" + NL + "    <td><%=oneID %></td>" + NL + "    <td><%=slotName%></td>" + NL + "    <td><%=credential.getUserId() %></td>";
  protected final String TEXT_2 =  NL + "    <td><%=new String(credential.getPassword()) %></td>";
  /**
   * Masks any non-empty password as "***" and leaves an empty one empty.
   */
  protected final String TEXT_3 =  NL + "    <% String pwd = new String(credential.getPassword());" + NL + "       if (pwd != null && !pwd.equals(\"\"))" + NL + "          pwd = \"***\";" + NL + "    %>" + NL + "    <td><%=pwd %></td>";
  /**
   * The fallback row spans two columns to cover the user id and password headers. This text also
   * closes the branch, loop and if opened in TEXT_1.
   */
  protected final String TEXT_4 =  NL + "  </tr>" + NL + "<% 			} else {" + NL + "%>" + NL + "  <tr><td><%=oneID %></td><td><%=slotName%></td><td colspan=2>Credential not found.</td></tr>" + NL + "<%			}" + NL + "		}" + NL + "	}" + NL + "%>" + NL + "</table>" + NL + "</DIV>";
  protected final String TEXT_5 = NL;

  public String generate (
    		IGenerationInterface intf
  ) {
    StringBuffer stringBuffer = new StringBuffer();
    //----------------------------------------------------------------
    // LOCAL VARS
    //----------------------------------------------------------------
    IGenerationInterface context = intf;
    String portletClass =  context.getPortletClass();
    boolean password =  context.showPassword();

    stringBuffer.append(TEXT_1);
     // Exactly one of the two password cells is emitted between TEXT_1 and TEXT_4.
     if (password) { 
    stringBuffer.append(TEXT_2);
     } else { 
    stringBuffer.append(TEXT_3);
    }
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    return stringBuffer.toString();
  }
}
