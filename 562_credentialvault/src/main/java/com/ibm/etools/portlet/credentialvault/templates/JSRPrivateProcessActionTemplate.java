/*
 * Produces a fixed Java code fragment for a JSR portlet action handler that stores or deletes a
 * private credential-vault entry, depending on which request parameters are present. create
 * installs a chosen line separator for the NL initializer. generate places bare constant names
 * between the TEXT_ pieces, so the output refers to constants that the receiving class must
 * define. The intf argument is not read.
 */
package com.ibm.etools.portlet.credentialvault.templates;

public class JSRPrivateProcessActionTemplate implements IGenerationTemplate
{
  /**
   * Handoff value read only by the NL initializer during construction; create sets it and clears
   * it under the class lock.
   */
  protected static String nl;
  /**
   * Synchronized so that two callers with different separators cannot see each other's value in
   * nl. Resetting nl to null afterwards makes a plain constructor call fall back to the system
   * separator.
   */
  public static synchronized JSRPrivateProcessActionTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    JSRPrivateProcessActionTemplate result = new JSRPrivateProcessActionTemplate();
    nl = null;
    return result;
  }

  /**
   * Must stay declared above the TEXT_ fields: instance initializers run in order, so a TEXT_
   * field placed earlier would concatenate a null NL as the text "null".
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "if( request.getParameter(";
  protected final String TEXT_2 = ") != null ) {" + NL + "\t// Set userId/password text in the credential vault" + NL + "  \tString slotName   = request.getParameter(";
  protected final String TEXT_3 = ");" + NL + "  \tString userID   = request.getParameter(";
  protected final String TEXT_4 = ");" + NL + "  \tString password = request.getParameter(";
  protected final String TEXT_5 = ");" + NL + "\t// save only if both parameters are set" + NL + "\tif(slotName != null && userID!=null && password!=null && !userID.trim().equals(\"\") && !password.trim().equals(\"\")) {" + NL + "\t\ttry {" + NL + "\t\t\tPortletSecretManager.setPrivateCredential(request, slotName, new Credential(userID, password.toCharArray()));" + NL + "\t\t}" + NL + "\t\tcatch (Exception e) {" + NL + "    \t\tgetPortletContext().log(\"Error on PortletSecretManager.setPrivateCredential(): \"+e.getMessage());" + NL + "\t\t}" + NL + "\t}" + NL + "}" + NL + "if( request.getParameter(";
  protected final String TEXT_6 = ") != null ) {" + NL + "\t// delete userId/password from the credential vault" + NL + "  \tString slotID   = request.getParameter(";
  protected final String TEXT_7 = ");" + NL + "\tif(slotID != null && !slotID.trim().equals(\"\")) {" + NL + "\t\ttry {" + NL + "\t\t\tPortletSecretManager.deletePrivateCredential(request, slotID);" + NL + "\t\t}" + NL + "\t\tcatch (Exception e) {" + NL + "\t    \tgetPortletContext().log(\"Error on PortletSecretManager.deletePrivateCredential(): \"+e.getMessage());" + NL + "\t\t}" + NL + "\t}" + NL + "}";

  @Override
  public String generate(IGenerationInterface intf)
  {
    StringBuffer stringBuffer = new StringBuffer();
     stringBuffer.append(TEXT_1);
    // Appended unquoted, so the output reads request.getParameter(SET_PRIVATE_CV_ACTION) and names
    // a constant rather than a string literal.
    stringBuffer.append("SET_PRIVATE_CV_ACTION");
    stringBuffer.append(TEXT_2);
    stringBuffer.append("CV_SLOTNAME");
    stringBuffer.append(TEXT_3);
    stringBuffer.append("CV_USERID");
    stringBuffer.append(TEXT_4);
    stringBuffer.append("CV_PASSWORD");
    stringBuffer.append(TEXT_5);
    // The delete branch is keyed on this parameter and, at the next append, also reads its slot ID
    // from the same parameter.
    stringBuffer.append("DELETE_PRIVATE_CV_ACTION");
    stringBuffer.append(TEXT_6);
    stringBuffer.append("DELETE_PRIVATE_CV_ACTION");
    stringBuffer.append(TEXT_7);
    return stringBuffer.toString();
  }
}
