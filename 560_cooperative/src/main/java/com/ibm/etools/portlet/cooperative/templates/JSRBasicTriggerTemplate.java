/*
 * Generates an if block for a standard portlet action method. When a request parameter equals the
 * action name, the block stores a fixed value as a request attribute, a portlet session attribute
 * or a render parameter. create fixes the line separator, and generate joins the caller's strings
 * with the TEXT parts in order.
 */
package com.ibm.etools.portlet.cooperative.templates;

public class JSRBasicTriggerTemplate
{
  protected static String nl;
  public static synchronized JSRBasicTriggerTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    JSRBasicTriggerTemplate result = new JSRBasicTriggerTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "	 if(";
  protected final String TEXT_2 = " != null && ";
  protected final String TEXT_3 = ".equals(";
  protected final String TEXT_4 = ".getParameter(";
  protected final String TEXT_5 = "))) {" + NL + "	 	// TODO Some manual editing of this value may be required to transfer the correct data." + NL + "	 	";
  protected final String TEXT_6 = NL + "	 	";
  protected final String TEXT_7 = ".setAttribute(\"";
  protected final String TEXT_8 = "\", \"";
  protected final String TEXT_9 = "\");" + NL + "	 	";
  protected final String TEXT_10 = NL + "	 	";
  protected final String TEXT_11 = ".getPortletSession().setAttribute(\"";
  protected final String TEXT_12 = "\", \"";
  protected final String TEXT_13 = "\");" + NL + "	 	";
  protected final String TEXT_14 = NL + "	 	";
  protected final String TEXT_15 = ".setRenderParameter(\"";
  protected final String TEXT_16 = "\", \"";
  protected final String TEXT_17 = "\");" + NL + "	 	";
  protected final String TEXT_18 = NL + "	 }";

  /**
   * paramName must name the request variable and actionParam a String expression for the parameter
   * name; for "ACTION", "request" and "\"action\"" the guard becomes if(ACTION != null &&
   * ACTION.equals(request.getParameter("action"))) {.
   */
  public String generate(String paramName, String jsrParamName, String actionName, String actionParam, String propertyName, String value, int location)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(actionName);
    stringBuffer.append(TEXT_2);
    // actionName appears twice, once for the null check and once for the comparison, so it should
    // be a plain variable or constant.
    stringBuffer.append(actionName);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(paramName);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(actionParam);
    stringBuffer.append(TEXT_5);
    // 0 and 2: request attribute, 3: portlet session attribute, 4: render parameter
    if (location == 0 || location == 2)
    {
      stringBuffer.append(TEXT_6);
      stringBuffer.append(paramName);
      stringBuffer.append(TEXT_7);
      stringBuffer.append(propertyName);
      stringBuffer.append(TEXT_8);
      stringBuffer.append(value);
      stringBuffer.append(TEXT_9);
    } else if (location == 3)
    {
      stringBuffer.append(TEXT_10);
      stringBuffer.append(paramName);
      stringBuffer.append(TEXT_11);
      stringBuffer.append(propertyName);
      stringBuffer.append(TEXT_12);
      stringBuffer.append(value);
      stringBuffer.append(TEXT_13);
    } else if (location == 4)
    {
      // Render parameters are set on the action response, so this branch uses jsrParamName as the
      // receiver instead of paramName.
      stringBuffer.append(TEXT_14);
      stringBuffer.append(jsrParamName);
      stringBuffer.append(TEXT_15);
      stringBuffer.append(propertyName);
      stringBuffer.append(TEXT_16);
      stringBuffer.append(value);
      stringBuffer.append(TEXT_17);
    }
    // Any location other than 0, 2, 3 or 4 yields a block holding only the comment line.
    stringBuffer.append(TEXT_18);
    return stringBuffer.toString();
  }
}
