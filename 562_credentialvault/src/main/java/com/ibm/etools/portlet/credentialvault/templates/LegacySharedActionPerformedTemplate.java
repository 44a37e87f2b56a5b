/*
 * Generates a fixed Java source fragment for portlet action handling: one block stores a shared
 * credential built from request parameters on the set action, and one deletes the credential for a
 * slot on the delete action. The create factory passes the line separator through a static field
 * that the instance initializers read, and generate joins the text pieces with identifier names.
 */
package com.ibm.etools.portlet.credentialvault.templates;

public class LegacySharedActionPerformedTemplate implements IGenerationTemplate {
 
  /**
  * <p>Creates a new instance of the template class, using the given 
  * line separator (or the system line separator if it is null) for the generated text.</p>
  */  
  public static synchronized LegacySharedActionPerformedTemplate create(String lineSeparator) {
      // The NL initializer reads the static nl during construction, so it must be set before new;
      // synchronized keeps concurrent calls from mixing separators.
      nl = lineSeparator;
      LegacySharedActionPerformedTemplate result = new LegacySharedActionPerformedTemplate();
      // Clearing nl makes a later plain constructor call fall back to the system line separator.
      nl = null;
      return result;
  }
  
  /**
   * system line separator
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  
  /**
   * <p>system line separator placeholder</p>
   */
  protected static String nl;

  //Begin Template
  protected final String TEXT_1 = "\t\tif( ";
  /**
   * Instance initializers run in textual order, so NL is already set when these fragments
   * concatenate it.
   */
  protected final String TEXT_2 = ".equals(actionString) ) {" + NL + "\t\t\tif( request.getParameter(";
  protected final String TEXT_3 = ")!=null ) {" + NL + "\t\t\t\t// Set userId/password text in the credential vault" + NL + "\t\t      \tString slotName   = request.getParameter(";
  protected final String TEXT_4 = ");" + NL + "\t\t      \tString userID   = request.getParameter(";
  protected final String TEXT_5 = ");" + NL + "\t\t      \tString password = request.getParameter(";
  /**
   * The emitted code saves only when all three parameters are non-null and the user ID and
   * password are non-blank after trimming; exceptions are logged, not rethrown.
   */
  protected final String TEXT_6 = ");" + NL + "\t\t\t\t// save only if both parameters are set" + NL + "\t\t\t\tif(slotName != null && userID!=null && password!=null && !userID.trim().equals(\"\") && !password.trim().equals(\"\")) {" + NL + "\t\t\t\t\ttry {" + NL + "\t\t\t\t\t\tWPPortletSecretManager.setSharedCredential(request, slotName, new WPCredential(userID, password.toCharArray()));" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t\tcatch (Exception e) {" + NL + "\t\t\t\t    \tif( getPortletLog().isErrorEnabled() )" + NL + "\t\t\t\t    \t\tgetPortletLog().error(\"Error on WPPortletSecretManager.setSharedCredential(): \"+e.getMessage());" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t}" + NL + "\t\tif( ";
  protected final String TEXT_7 = ".equals(actionString) ) {" + NL + "\t\t\t// delete userId/password from the credential vault" + NL + "\t      \tString slotID   = request.getParameter(";
  protected final String TEXT_8 = ");" + NL + "\t\t\tif(slotID != null && !slotID.trim().equals(\"\")) {" + NL + "\t\t\t\ttry {" + NL + "\t\t\t\t\tWPPortletSecretManager.deleteSharedCredential(request, slotID);" + NL + "\t\t\t\t}" + NL + "\t\t\t\tcatch (Exception e) {" + NL + "\t\t\t    \tif( getPortletLog().isErrorEnabled() )" + NL + "\t\t\t    \t\tgetPortletLog().error(\"Error on WPPortletSecretManager.deleteSharedCredential(): \"+e.getMessage());" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t}";
  //End Template
  
  public String generate(IGenerationInterface intf) {
    // intf is not read. Each name is appended unquoted, so it becomes an identifier in the output,
    // e.g. SET_SHARED_CV_ACTION.equals(actionString).
    StringBuffer stringBuffer = new StringBuffer();

	stringBuffer.append(TEXT_1);
	stringBuffer.append("SET_SHARED_CV_ACTION");
	stringBuffer.append(TEXT_2);
	stringBuffer.append("CV_SUBMIT");
	stringBuffer.append(TEXT_3);
	stringBuffer.append("CV_SLOTNAME");
	stringBuffer.append(TEXT_4);
	stringBuffer.append("CV_USERID");
	stringBuffer.append(TEXT_5);
	stringBuffer.append("CV_PASSWORD");
	stringBuffer.append(TEXT_6);
	stringBuffer.append("DELETE_SHARED_CV_ACTION");
	stringBuffer.append(TEXT_7);
	stringBuffer.append("CV_SLOTNAME");
	stringBuffer.append(TEXT_8);

    return stringBuffer.toString();
  }
  
}
