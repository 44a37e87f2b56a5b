/*
 * Emits a legacy actionPerformed(ActionEvent) method stub that logs a debug line and then reads
 * the action string and request into locals without using them further. create supplies the line
 * separator through the static nl field. generate returns the fixed text plus one trailing NL and
 * ignores intf.
 */
package com.ibm.etools.portlet.credentialvault.templates;

public class LegacyActionPerformedMethodTemplate implements IGenerationTemplate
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
  protected final String TEXT_1 = "/**" + NL + " * @see org.apache.jetspeed.portlet.event.ActionListener#actionPerformed(ActionEvent)" + NL + " */" + NL + "public void actionPerformed(ActionEvent event) throws PortletException {" + NL + "\tif( getPortletLog().isDebugEnabled() )" + NL + "\t\tgetPortletLog().debug(\"ActionListener - actionPerformed called\");" + NL + "\t// ActionEvent handler" + NL + "\tString actionString = event.getActionString();" + NL + "\tPortletRequest request = event.getRequest();" + NL + "}";
  /**
   * Trailing separator, so the next generated member starts on a fresh line.
   */
  protected final String TEXT_2 = NL;

  @Override
  public String generate(IGenerationInterface intf)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
