/*
 * Produces the source of an actionPerformed handler for the legacy portlet ActionListener
 * interface. The handler logs a debug line when debug is enabled and reads the action string and
 * request into locals for later editing. create fixes the line separator, and generate returns the
 * fixed text followed by one more separator.
 */
package com.ibm.etools.portlet.cooperative.templates;

public class LegacyActionPerformedMethodTemplate
{
  protected static String nl;
  public static synchronized LegacyActionPerformedMethodTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    LegacyActionPerformedMethodTemplate result = new LegacyActionPerformedMethodTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "/**" + NL + " * @see org.apache.jetspeed.portlet.event.ActionListener#actionPerformed(ActionEvent)" + NL + " */" + NL + "public void actionPerformed(ActionEvent event) throws PortletException {" + NL + "	if( getPortletLog().isDebugEnabled() )" + NL + "		getPortletLog().debug(\"ActionListener - actionPerformed called\");" + NL + "	// ActionEvent handler" + NL + "	String actionString = event.getActionString();" + NL + "	PortletRequest request = event.getRequest();" + NL + "}";
  protected final String TEXT_2 = NL;

  public String generate(String name)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // Adds one separator after the closing brace of the handler.
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
