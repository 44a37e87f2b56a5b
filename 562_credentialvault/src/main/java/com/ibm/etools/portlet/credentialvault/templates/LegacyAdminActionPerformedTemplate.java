/*
 * Emits the body for a legacy actionPerformed handler, with two branches chosen by comparing a
 * constant against the actionString local. The first branch stores an administrative user ID and
 * password in a vault slot; the second points an administrative slot reference at a slot name.
 * Both branches also require the CV_SUBMIT parameter, and failures are logged only when error
 * logging is enabled. The fragment relies on locals named actionString and request, which the stub
 * emitted by LegacyActionPerformedMethodTemplate declares.
 */
package com.ibm.etools.portlet.credentialvault.templates;

public class LegacyAdminActionPerformedTemplate implements IGenerationTemplate
{
  protected static String nl;
  public static synchronized LegacyAdminActionPerformedTemplate create(String lineSeparator)
  {
    // nl is read by the NL initializer of the instance built on the next line and then cleared.
    // The lock keeps concurrent create calls from mixing separators.
    nl = lineSeparator;
    LegacyAdminActionPerformedTemplate result = new LegacyAdminActionPerformedTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Opens an if whose condition calls equals on a constant and passes actionString; with the
   * constant on the left, a null actionString makes equals return false.
   */
  protected final String TEXT_1 = "\t\tif( ";
  protected final String TEXT_2 = ".equals(actionString) ) {" + NL + "\t\t\tif( request.getParameter(";
  protected final String TEXT_3 = ")!=null ) {" + NL + "\t\t\t\t// Set userId/password text in the credential vault" + NL + "\t\t      \tString slotName   = request.getParameter(";
  protected final String TEXT_4 = ");" + NL + "\t\t      \tString userID   = request.getParameter(";
  protected final String TEXT_5 = ");" + NL + "\t\t      \tString password = request.getParameter(";
  /**
   * The generated save runs only if slot name, user ID and password are non-null and the last two
   * are not blank after trim. TEXT_6 ends by opening the second if, which TEXT_7 completes.
   */
  protected final String TEXT_6 = ");" + NL + "\t\t\t\t// save only if both parameters are set" + NL + "\t\t\t\tif(slotName != null && userID!=null && password!=null && !userID.trim().equals(\"\") && !password.trim().equals(\"\")) {" + NL + "\t\t\t\t\ttry {" + NL + "\t\t\t\t\t\tWPPortletSecretManager.setAdminCredential(request, slotName, new WPCredential(userID, password.toCharArray()));" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t\tcatch (Exception e) {" + NL + "\t\t\t\t    \tif( getPortletLog().isErrorEnabled() )" + NL + "\t\t\t\t    \t\tgetPortletLog().error(\"Error on WPPortletSecretManager.setAdminCredential(): \"+e.getMessage());" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t}" + NL + "\t\tif( ";
  protected final String TEXT_7 = ".equals(actionString) ) {" + NL + "\t\t\tif( request.getParameter(";
  protected final String TEXT_8 = ")!=null ) {" + NL + "\t\t\t\t// set the required vault reference to the actual vault slot name created by administrator" + NL + "\t\t      \tString slotID   = request.getParameter(";
  protected final String TEXT_9 = ");" + NL + "\t\t      \tString slotRef   = request.getParameter(";
  protected final String TEXT_10 = ");" + NL + "\t\t\t\tif(slotID != null && !slotID.trim().equals(\"\") && slotRef != null && !slotRef.trim().equals(\"\")) {" + NL + "\t\t\t\t\ttry {" + NL + "\t\t\t\t\t\tWPPortletSecretManager.setAdminSlotReference(request, slotRef, slotID);" + NL + "\t\t\t\t\t} catch (Exception e) {" + NL + "\t\t\t\t    \tif( getPortletLog().isErrorEnabled() )" + NL + "\t\t\t\t    \t\tgetPortletLog().error(\"Error on WPPortletSecretManager.setAdminSlotReference(): \"+e.getMessage());" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t}";

  @Override
  public String generate(IGenerationInterface intf)
  {
    StringBuffer stringBuffer = new StringBuffer();
     stringBuffer.append(TEXT_1);
    stringBuffer.append("SET_ADMIN_CV_ACTION");
    stringBuffer.append(TEXT_2);
    // CV_SUBMIT is the gating parameter in both branches, here and again in the second branch
    // below.
    stringBuffer.append("CV_SUBMIT");
    stringBuffer.append(TEXT_3);
    stringBuffer.append("CV_SLOTNAME");
    stringBuffer.append(TEXT_4);
    stringBuffer.append("CV_USERID");
    stringBuffer.append(TEXT_5);
    stringBuffer.append("CV_PASSWORD");
    stringBuffer.append(TEXT_6);
    stringBuffer.append("SET_ADMIN_REF_ACTION");
    stringBuffer.append(TEXT_7);
    // Trace: the tail of TEXT_6, then SET_ADMIN_REF_ACTION, TEXT_7 and CV_SUBMIT, gives if(
    // SET_ADMIN_REF_ACTION.equals(actionString) ) { if( request.getParameter(CV_SUBMIT)!=null ) {
    stringBuffer.append("CV_SUBMIT");
    stringBuffer.append(TEXT_8);
    stringBuffer.append("CV_SLOTNAME");
    stringBuffer.append(TEXT_9);
    stringBuffer.append("CV_SLOTREF");
    stringBuffer.append(TEXT_10);
    return stringBuffer.toString();
  }
}
