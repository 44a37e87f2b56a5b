/*
 * Generates a fixed Java source fragment that handles the system-reference action. When the submit
 * parameter is present, the fragment maps a slot reference from the request to an
 * administrator-created slot name through setSystemSlotReference. The line separator is passed in
 * through the same static nl handoff that create performs.
 */
package com.ibm.etools.portlet.credentialvault.templates;

public class LegacySystemActionPerformedTemplate implements IGenerationTemplate {
 
  /**
  * <p>Creates a new instance of the template class, using the given 
  * line separator (or the system line separator if it is null) for the generated text.</p>
  */  
  public static synchronized LegacySystemActionPerformedTemplate create(String lineSeparator) {
      // The NL initializer reads nl during construction, so nl is set first and cleared
      // afterwards, under the class lock.
      nl = lineSeparator;
      LegacySystemActionPerformedTemplate result = new LegacySystemActionPerformedTemplate();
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
  protected final String TEXT_2 = ".equals(actionString) ) {" + NL + "\t\t\tif( request.getParameter(";
  protected final String TEXT_3 = ")!=null ) {" + NL + "\t\t\t\t// set the required vault reference to the actual vault slot name created by administrator" + NL + "\t\t      \tString slotID   = request.getParameter(";
  protected final String TEXT_4 = ");" + NL + "\t\t      \tString slotRef   = request.getParameter(";
  /**
   * The emitted code calls setSystemSlotReference only when both slot values are non-null and
   * non-blank after trimming, and it only logs any exception.
   */
  protected final String TEXT_5 = ");" + NL + "\t\t\t\tif(slotID != null && !slotID.trim().equals(\"\") && slotRef != null && !slotRef.trim().equals(\"\")) {" + NL + "\t\t\t\t\ttry {" + NL + "\t\t\t\t\t\tWPPortletSecretManager.setSystemSlotReference(request, slotRef, slotID);" + NL + "\t\t\t\t\t} catch (Exception e) {" + NL + "\t\t\t\t    \tif( getPortletLog().isErrorEnabled() )" + NL + "\t\t\t\t    \t\tgetPortletLog().error(\"Error on WPPortletSecretManager.setSystemSlotReference(): \"+e.getMessage());" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t}";
  //End Template
  
  public String generate(IGenerationInterface intf) {
    // intf is unused. Each unquoted name becomes an identifier in the output, e.g.
    // request.getParameter(CV_SLOTREF).
    StringBuffer stringBuffer = new StringBuffer();
    
	stringBuffer.append(TEXT_1);
	stringBuffer.append("SET_SYSTEM_REF_ACTION");
	stringBuffer.append(TEXT_2);
	stringBuffer.append("CV_SUBMIT");
	stringBuffer.append(TEXT_3);
	stringBuffer.append("CV_SLOTNAME");
	stringBuffer.append(TEXT_4);
	stringBuffer.append("CV_SLOTREF");
	stringBuffer.append(TEXT_5);

    return stringBuffer.toString();
  }
  
}
