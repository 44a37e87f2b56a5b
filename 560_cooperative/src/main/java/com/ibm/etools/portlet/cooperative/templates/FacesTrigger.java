/*
 * Generates the body of a JSF action method that copies a resolved value to the place chosen by
 * location and then returns an empty string. create fixes the line separator as in the other
 * templates. generate then chains the TEXT parts around the two caller strings, picking one branch
 * by location.
 */
package com.ibm.etools.portlet.cooperative.templates;

public class FacesTrigger
{
  protected static String nl;
  public static synchronized FacesTrigger create(String lineSeparator)
  {
    nl = lineSeparator;
    FacesTrigger result = new FacesTrigger();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "	";
  protected final String TEXT_2 = NL + " 	getRequestScope().put(\"";
  protected final String TEXT_3 = "\", resolveExpression(\"";
  protected final String TEXT_4 = "\"));" + NL + " 	";
  protected final String TEXT_5 = NL + " 	getSessionScope().put(\"";
  protected final String TEXT_6 = "\", resolveExpression(\"";
  protected final String TEXT_7 = "\"));" + NL + " 	";
  protected final String TEXT_8 = NL + " 	ActionResponse actionResponse = (ActionResponse) ((ActionResponseWrapper) (getFacesContext()" + NL + " 		.getExternalContext().getResponse())).getPortletResponse();" + NL + " 	actionResponse.setRenderParameter(\"";
  protected final String TEXT_9 = "\", (String) resolveExpression(\"";
  protected final String TEXT_10 = "\"));" + NL + " 	";
  protected final String TEXT_11 = "return \"\";";

  /**
   * propertyParam and value are placed inside Java string literals without escaping, so neither
   * may hold a double quote or backslash; value is the argument passed to resolveExpression in the
   * generated code.
   */
  public String generate(String propertyParam, String value, int location)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // 0 and 2: request scope, 3: session scope, 4: render parameter
    if (location == 0 || location == 2)
    {
      stringBuffer.append(TEXT_2);
      stringBuffer.append(propertyParam);
      stringBuffer.append(TEXT_3);
      stringBuffer.append(value);
      stringBuffer.append(TEXT_4);
    } else if (location == 3)
    {
      // For generate("city", "#{bean.city}", 3) the emitted statement is
      // getSessionScope().put("city", resolveExpression("#{bean.city}")); on its own tab-indented
      // line.
      stringBuffer.append(TEXT_5);
      stringBuffer.append(propertyParam);
      stringBuffer.append(TEXT_6);
      stringBuffer.append(value);
      stringBuffer.append(TEXT_7);
    } else if (location == 4)
    {
      // The render-parameter branch casts the response to ActionResponseWrapper to reach the
      // portlet ActionResponse, and casts the resolved value to String because setRenderParameter
      // takes one.
      stringBuffer.append(TEXT_8);
      stringBuffer.append(propertyParam);
      stringBuffer.append(TEXT_9);
      stringBuffer.append(value);
      stringBuffer.append(TEXT_10);
    }
    // Any other location, such as 1, yields only the leading tab and this return, so nothing is
    // stored.
    stringBuffer.append(TEXT_11);
    return stringBuffer.toString();
  }
}
