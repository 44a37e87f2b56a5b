/*
 * Produces a Java source fragment for a portlet's action handling: it stores an administrative
 * credential and an administrative slot reference through PortletSecretManager. The create factory
 * passes the chosen line separator into construction through a static field, and each instance
 * copies it into NL. generate then joins the fixed text pieces with names from ICVConstants. Each
 * name is inserted without quotes, so the generated code reads it as an identifier, for example
 * request.getParameter(SET_ADMIN_CV_ACTION). The fragment expects a request variable and a
 * getPortletContext() method to be in scope where it is placed.
 */
package com.ibm.etools.portlet.credentialvault.templates;

import com.ibm.etools.portlet.credentialvault.ICVConstants;

public class JSRAdminProcessActionTemplate
  implements IGenerationTemplate {
  
  /**
   * Carries the separator from create to the NL initializer; it holds a value only while create
   * runs.
   */
  protected static String nl;

  /**
   * Creates an instance of the class
   * @param lineSeparator the line separator to use in the generated code
   */
  public static synchronized JSRAdminProcessActionTemplate create(String lineSeparator) {
    // The method is synchronized, so concurrent create calls cannot see each other's separator. An
    // instance built directly with new sees nl as null and falls back to the line.separator system
    // property.
    nl = lineSeparator;
    JSRAdminProcessActionTemplate result = new JSRAdminProcessActionTemplate();
    nl = null;
    return result;
  }

  /**
   * Line separator used in generation.
   */
  public final String NL  = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$

  /**
   * The pieces alternate with inserted names: TEXT_1 ends inside request.getParameter(, and each
   * following piece starts by closing that call.
   */
  protected final String TEXT_1 = "\t\tif( request.getParameter("; //$NON-NLS-1$
  protected final String TEXT_2 = ") != null ) {" + NL + "\t\t\t// Set userId/password text in the credential vault" + NL + "\t      \tString slotName   = request.getParameter("; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  protected final String TEXT_3 = ");" + NL + "\t      \tString userID   = request.getParameter("; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_4 = ");" + NL + "\t      \tString password = request.getParameter("; //$NON-NLS-1$ //$NON-NLS-2$
  /**
   * Saves only when slot, user id and password are all present and the user id and password are
   * not blank after trim. Failures are logged instead of propagated, and the piece ends by opening
   * the slot-reference test.
   */
  protected final String TEXT_5 = ");" + NL + "\t\t\t// save only if both parameters are set" + NL + "\t\t\tif(slotName != null && userID!=null && password!=null && !userID.trim().equals(\"\") && !password.trim().equals(\"\")) {" + NL + "\t\t\t\ttry {" + NL + "\t\t\t\t\tPortletSecretManager.setAdminCredential(request, slotName, new Credential(userID, password.toCharArray()));" + NL + "\t\t\t\t}" + NL + "\t\t\t\tcatch (Exception e) {" + NL + "\t\t\t    \tgetPortletContext().log(\"Error on PortletSecretManager.setAdminCredential(): \"+e.getMessage());" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t}" + NL + "\t\tif( request.getParameter("; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_6 = ") != null ) {" + NL + "\t\t\t// set the required vault reference to the actual vault slot name created by administrator" + NL + "\t      \tString slotID   = request.getParameter("; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  protected final String TEXT_7 = ");" + NL + "\t      \tString slotRef   = request.getParameter("; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_8 = ");" + NL + "\t\t\tif(slotID != null && !slotID.trim().equals(\"\") && slotRef != null && !slotRef.trim().equals(\"\")) {" + NL + "\t\t\t\ttry {" + NL + "\t\t\t\t\tPortletSecretManager.setAdminSlotReference(request, slotRef, slotID);" + NL + "\t\t\t\t} catch (Exception e) {" + NL + "\t\t\t    \tgetPortletContext().log(\"Error on PortletSecretManager.setAdminSlotReference(): \"+e.getMessage());" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t}"; //$NON-NLS-1$ //$NON-NLS-2$

  /**
   * The argument is never read, so the output depends only on NL and the constants. The appends
   * must follow TEXT_ order; for example, TEXT_1 + SET_ADMIN_CV_ACTION + TEXT_2 yields if(
   * request.getParameter(SET_ADMIN_CV_ACTION) != null ) {.
   */
  public String generate(IGenerationInterface intf) {
    final StringBuffer stringBuffer = new StringBuffer();
   
    stringBuffer.append(TEXT_1);
    stringBuffer.append(ICVConstants.ACTION__SET_ADMIN);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(ICVConstants.FIELD__SLOTNAME);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(ICVConstants.FIELD__USERID);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(ICVConstants.FIELD__PASSWORD);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(ICVConstants.ACTION__SET_ADMIN_REF);
    stringBuffer.append(TEXT_6);
    // The slot name field is read into slotID and the slot reference field into slotRef, which
    // setAdminSlotReference receives in the order (slotRef, slotID).
    stringBuffer.append(ICVConstants.FIELD__SLOTNAME);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(ICVConstants.FIELD__SLOTREF);
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
