/*
 * Builds Java source for an action handler that saves or deletes a private credential, chosen by
 * comparing SET_PRIVATE_CV_ACTION or DELETE_PRIVATE_CV_ACTION with actionString. The emitted code
 * expects actionString, request and getPortletLog to be in scope where it is inserted. The
 * constant names are appended unqualified, unlike in the JSP templates, so they must resolve in
 * that enclosing class. Output depends only on the line separator chosen through create.
 */
package com.ibm.etools.portlet.credentialvault.templates;

public class LegacyPrivateActionPerformedTemplate implements IGenerationTemplate {

  /**
   * Carries the separator from create to the initializers. When it is null, the system
   * line.separator is used.
   */
  protected static String nl;
  /**
   * Synchronized because nl is static, and reset to null so direct construction falls back to the
   * system separator.
   */
  public static synchronized LegacyPrivateActionPerformedTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    LegacyPrivateActionPerformedTemplate result = new LegacyPrivateActionPerformedTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "if( ";
  protected final String TEXT_2 = ".equals(actionString) ) {" + NL + "	if( request.getParameter(";
  protected final String TEXT_3 = ")!=null ) {" + NL + "		// Set userId/password text in the credential vault" + NL + "      	String slotName   = request.getParameter(";
  protected final String TEXT_4 = ");" + NL + "      	String userID   = request.getParameter(";
  protected final String TEXT_5 = ");" + NL + "      	String password = request.getParameter(";
  /**
   * The save runs only when CV_SUBMIT is present, all three parameters are non-null, and the user
   * id and password are non-blank after trimming. An exception from setPrivateCredential is logged
   * at error level and not rethrown.
   */
  protected final String TEXT_6 = ");" + NL + "		// save only if both parameters are set" + NL + "		if(slotName != null && userID!=null && password!=null && !userID.trim().equals(\"\") && !password.trim().equals(\"\")) {" + NL + "			try {" + NL + "				WPPortletSecretManager.setPrivateCredential(request, slotName, new WPCredential(userID, password.toCharArray()));" + NL + "			}" + NL + "			catch (Exception e) {" + NL + "		    	if( getPortletLog().isErrorEnabled() )" + NL + "		    		getPortletLog().error(\"Error on WPPortletSecretManager.setPrivateCredential(): \"+e.getMessage());" + NL + "			}" + NL + "		}" + NL + "	}" + NL + "}" + NL + "if( ";
  protected final String TEXT_7 = ".equals(actionString) ) {" + NL + "	// delete userId/password from the credential vault" + NL + "  	String slotID   = request.getParameter(";
  /**
   * Delete reads the slot from the same CV_SLOTNAME parameter the save branch uses and skips null
   * or blank values. Failures are logged, not rethrown.
   */
  protected final String TEXT_8 = ");" + NL + "	if(slotID != null && !slotID.trim().equals(\"\")) {" + NL + "		try {" + NL + "			WPPortletSecretManager.deletePrivateCredential(request, slotID);" + NL + "		}" + NL + "		catch (Exception e) {" + NL + "	    	if( getPortletLog().isErrorEnabled() )" + NL + "	    		getPortletLog().error(\"Error on WPPortletSecretManager.deletePrivateCredential(): \"+e.getMessage());" + NL + "		}" + NL + "	}" + NL + "}";

  public String generate (
    		IGenerationInterface intf
  ) {
    // No context values are read, so every call returns the same text for a given instance.
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    stringBuffer.append( "SET_PRIVATE_CV_ACTION" );
    stringBuffer.append(TEXT_2);
    stringBuffer.append( "CV_SUBMIT" );
    stringBuffer.append(TEXT_3);
    stringBuffer.append( "CV_SLOTNAME" );
    stringBuffer.append(TEXT_4);
    stringBuffer.append( "CV_USERID" );
    stringBuffer.append(TEXT_5);
    stringBuffer.append( "CV_PASSWORD" );
    stringBuffer.append(TEXT_6);
    stringBuffer.append( "DELETE_PRIVATE_CV_ACTION" );
    stringBuffer.append(TEXT_7);
    stringBuffer.append( "CV_SLOTNAME" );
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
