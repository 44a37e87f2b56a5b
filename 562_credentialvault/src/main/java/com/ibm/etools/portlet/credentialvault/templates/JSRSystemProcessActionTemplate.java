/*
 * Emits a code fragment that, when the SET_SYSTEM_REF_ACTION request parameter is present, points
 * a system slot reference at a slot name taken from the request. create sets the line separator
 * through the static nl field before construction. generate fills three places in the TEXT_ pieces
 * with unquoted constant names and ignores intf.
 */
package com.ibm.etools.portlet.credentialvault.templates;

public class JSRSystemProcessActionTemplate implements IGenerationTemplate
{
  protected static String nl;
  public static synchronized JSRSystemProcessActionTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    JSRSystemProcessActionTemplate result = new JSRSystemProcessActionTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "\t\tif( request.getParameter(";
  protected final String TEXT_2 = ") != null ) {" + NL + "\t\t\t// set the required vault reference to the actual vault slot name created by administrator" + NL + "\t      \tString slotID   = request.getParameter(";
  protected final String TEXT_3 = ");" + NL + "\t      \tString slotRef   = request.getParameter(";
  /**
   * The generated call runs only when both slot ID and reference are non-null and not blank after
   * trim. It passes the reference first and the slot ID second.
   */
  protected final String TEXT_4 = ");" + NL + "\t\t\tif(slotID != null && !slotID.trim().equals(\"\") && slotRef != null && !slotRef.trim().equals(\"\")) {" + NL + "\t\t\t\ttry {" + NL + "\t\t\t\t\tPortletSecretManager.setSystemSlotReference(request, slotRef, slotID);" + NL + "\t\t\t\t} catch (Exception e) {" + NL + "\t\t\t    \tgetPortletContext().log(\"Error on PortletSecretManager.setSystemSlotReference(): \"+e.getMessage());" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t}";

  @Override
  public String generate(IGenerationInterface intf)
  {
    StringBuffer stringBuffer = new StringBuffer();
     stringBuffer.append(TEXT_1);
    stringBuffer.append("SET_SYSTEM_REF_ACTION");
    stringBuffer.append(TEXT_2);
    // Example of the output so far: if( request.getParameter(SET_SYSTEM_REF_ACTION) != null ) {
    // ... String slotID = request.getParameter(CV_SLOTNAME);
    stringBuffer.append("CV_SLOTNAME");
    stringBuffer.append(TEXT_3);
    stringBuffer.append("CV_SLOTREF");
    stringBuffer.append(TEXT_4);
    return stringBuffer.toString();
  }
}
