/*
 * Emits the shared-credential counterpart of the private action fragment. The generated block
 * stores a user ID and password in a shared vault slot when the set parameter is present, and
 * deletes a shared slot when the delete parameter is present. Its lines start two tabs deep, so
 * the text is meant to sit inside a method body. create fixes the line separator through the
 * static nl handoff before the instance fields are built, and generate interleaves the TEXT_
 * pieces with unquoted constant names.
 */
package com.ibm.etools.portlet.credentialvault.templates;

public class JSRSharedProcessActionTemplate implements IGenerationTemplate
{
  protected static String nl;
  /**
   * Setting and clearing nl happen together under the lock, so the separator given here applies
   * only to this one instance.
   */
  public static synchronized JSRSharedProcessActionTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    JSRSharedProcessActionTemplate result = new JSRSharedProcessActionTemplate();
    nl = null;
    return result;
  }

  /**
   * Falls back to the line.separator system property when nl is null, for example when create is
   * passed null or the class is constructed directly.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "\t\tif( request.getParameter(";
  protected final String TEXT_2 = ") != null ) {" + NL + "\t\t\t// Set userId/password text in the credential vault" + NL + "\t      \tString slotName   = request.getParameter(";
  protected final String TEXT_3 = ");" + NL + "\t      \tString userID   = request.getParameter(";
  protected final String TEXT_4 = ");" + NL + "\t      \tString password = request.getParameter(";
  /**
   * The generated check skips the save unless slot name, user ID and password are all non-null and
   * the last two are not blank after trimming. Any exception from the vault call is logged, not
   * rethrown.
   */
  protected final String TEXT_5 = ");" + NL + "\t\t\t// save only if both parameters are set" + NL + "\t\t\tif(slotName != null && userID!=null && password!=null && !userID.trim().equals(\"\") && !password.trim().equals(\"\")) {" + NL + "\t\t\t\ttry {" + NL + "\t\t\t\t\tPortletSecretManager.setSharedCredential(request, slotName, new Credential(userID, password.toCharArray()));" + NL + "\t\t\t\t}" + NL + "\t\t\t\tcatch (Exception e) {" + NL + "\t\t\t    \tgetPortletContext().log(\"Error on PortletSecretManager.setSharedCredential(): \"+e.getMessage());" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t}" + NL + "\t\tif( request.getParameter(";
  protected final String TEXT_6 = ") != null ) {" + NL + "\t\t\t// delete userId/password from the credential vault" + NL + "\t      \tString slotID   = request.getParameter(";
  protected final String TEXT_7 = ");" + NL + "\t\t\tif(slotID != null && !slotID.trim().equals(\"\")) {" + NL + "\t\t\t\ttry {" + NL + "\t\t\t\t\tPortletSecretManager.deleteSharedCredential(request, slotID);" + NL + "\t\t\t\t}" + NL + "\t\t\t\tcatch (Exception e) {" + NL + "\t\t\t    \tgetPortletContext().log(\"Error on PortletSecretManager.deleteSharedCredential(): \"+e.getMessage());" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t}";

  @Override
  public String generate(IGenerationInterface intf)
  {
    StringBuffer stringBuffer = new StringBuffer();
     stringBuffer.append(TEXT_1);
    stringBuffer.append("SET_SHARED_CV_ACTION");
    stringBuffer.append(TEXT_2);
    stringBuffer.append("CV_SLOTNAME");
    stringBuffer.append(TEXT_3);
    stringBuffer.append("CV_USERID");
    stringBuffer.append(TEXT_4);
    stringBuffer.append("CV_PASSWORD");
    stringBuffer.append(TEXT_5);
    // Used twice: once here as the trigger parameter, and once after TEXT_6 as the parameter that
    // holds the slot ID to delete.
    stringBuffer.append("DELETE_SHARED_CV_ACTION");
    stringBuffer.append(TEXT_6);
    stringBuffer.append("DELETE_SHARED_CV_ACTION");
    stringBuffer.append(TEXT_7);
    return stringBuffer.toString();
  }
}
