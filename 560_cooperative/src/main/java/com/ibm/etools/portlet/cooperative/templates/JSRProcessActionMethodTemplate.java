/*
 * Produces the source of an empty processAction method for a standard portlet, with its doc
 * comment, for placing into a generated class; generate returns TEXT_1 as built for the separator
 * given to create.
 */
package com.ibm.etools.portlet.cooperative.templates;

public class JSRProcessActionMethodTemplate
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
  /**
   * Only IOException is fully qualified here, so the target class must import ActionRequest,
   * ActionResponse and PortletException itself.
   */
  protected final String TEXT_1 = "	/**" + NL + "	 * Process an action request." + NL + "	 * " + NL + "	 * @see javax.portlet.Portlet#processAction(javax.portlet.ActionRequest, javax.portlet.ActionResponse)" + NL + "	 */" + NL + "	public void processAction(ActionRequest request, ActionResponse response) throws PortletException, java.io.IOException {" + NL + NL + "	}";

  public String generate(String name)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
