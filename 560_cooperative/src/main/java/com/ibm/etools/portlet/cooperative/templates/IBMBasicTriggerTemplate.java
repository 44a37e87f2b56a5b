/*
 * Generates an if block for a portlet action listener. When the named action matches the event's
 * action string, the block stores a fixed value as a request attribute or as a portlet session
 * attribute. create sets the line separator used by the TEXT parts, and generate fills the
 * caller's strings into the gaps between them.
 */
package com.ibm.etools.portlet.cooperative.templates;

public class IBMBasicTriggerTemplate
{
  protected static String nl;
  public static synchronized IBMBasicTriggerTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    IBMBasicTriggerTemplate result = new IBMBasicTriggerTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "	if(";
  protected final String TEXT_2 = ".equals(";
  protected final String TEXT_3 = ".getActionString())) {" + NL + "	 	// TODO Some manual editing of this value may be required to transfer the correct data." + NL + "	 	";
  protected final String TEXT_4 = NL + "	 	";
  protected final String TEXT_5 = ".getRequest().setAttribute(\"";
  protected final String TEXT_6 = "\", \"";
  protected final String TEXT_7 = "\");" + NL + "	 	";
  protected final String TEXT_8 = NL + "	 	";
  protected final String TEXT_9 = ".getRequest().getPortletSession().setAttribute(\"";
  protected final String TEXT_10 = "\", \"";
  protected final String TEXT_11 = "\");" + NL + "	 	";
  protected final String TEXT_12 = NL + "	 }";

  /**
   * paramName is the event expression and actionName the expression compared with its action
   * string; with "ACTION" and "event" the block opens with
   * if(ACTION.equals(event.getActionString())) {.
   */
  public String generate(String paramName, String jsrParamName, String actionName, String actionParam, String propertyName, String value, int location)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(actionName);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(paramName);
    stringBuffer.append(TEXT_3);
    // 0 and 2: request attribute, 3: portlet session attribute
    if (location == 0 || location == 2)
    {
      // Locations 0 and 2 share the request branch; location 4 matches neither branch here,
      // leaving the block with only its comment line.
      stringBuffer.append(TEXT_4);
      stringBuffer.append(paramName);
      stringBuffer.append(TEXT_5);
      stringBuffer.append(propertyName);
      stringBuffer.append(TEXT_6);
      // value is written between double quotes, so the attribute is always stored as a String
      // literal and must not contain a quote.
      stringBuffer.append(value);
      stringBuffer.append(TEXT_7);
    } else if (location == 3)
    {
      stringBuffer.append(TEXT_8);
      stringBuffer.append(paramName);
      stringBuffer.append(TEXT_9);
      stringBuffer.append(propertyName);
      stringBuffer.append(TEXT_10);
      stringBuffer.append(value);
      stringBuffer.append(TEXT_11);
    }
    // Closes the block whatever location was given.
    stringBuffer.append(TEXT_12);
    return stringBuffer.toString();
  }
}
