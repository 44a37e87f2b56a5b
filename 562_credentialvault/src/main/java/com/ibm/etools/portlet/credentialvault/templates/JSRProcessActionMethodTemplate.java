/*
 * Emits a commented, empty processAction(ActionRequest, ActionResponse) method stub for a JSR
 * portlet class, indented by one tab. The text is fixed apart from NL, which create sets from the
 * caller's line separator or else the system default. generate ignores intf and returns the same
 * string on every call.
 */
package com.ibm.etools.portlet.credentialvault.templates;

public class JSRProcessActionMethodTemplate implements IGenerationTemplate
{
  protected static String nl;
  public static synchronized JSRProcessActionMethodTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    JSRProcessActionMethodTemplate result = new JSRProcessActionMethodTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "\t/**" + NL + "\t * Process an action request." + NL + "\t * " + NL + "\t * @see javax.portlet.Portlet#processAction(javax.portlet.ActionRequest, javax.portlet.ActionResponse)" + NL + "\t */" + NL + "\tpublic void processAction(ActionRequest request, ActionResponse response) throws PortletException, java.io.IOException {" + NL + "" + NL + "\t}";

  @Override
  public String generate(IGenerationInterface intf)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
