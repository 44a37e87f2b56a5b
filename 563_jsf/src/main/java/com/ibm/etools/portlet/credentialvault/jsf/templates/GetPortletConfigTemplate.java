/*
 * Emits the Java source of a getPortletConfig method, followed by a line separator. The method
 * looks up #{portletConfig} through a value binding on the faces context and casts the result to
 * Map. create fixes the separator, and generate ignores its context, so every call returns the
 * same text.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class GetPortletConfigTemplate implements IFacesGenerationTemplate
{
	protected static String nl;

	public static synchronized GetPortletConfigTemplate create(String lineSeparator)
	{
		nl = lineSeparator;
		GetPortletConfigTemplate result = new GetPortletConfigTemplate();
		nl = null;
		return result;
	}

	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "\tprotected Map getPortletConfig() {" + NL + "\t\treturn (Map) getFacesContext().getApplication()" + NL + "\t\t\t\t.createValueBinding(\"#{portletConfig}\").getValue(getFacesContext());" + NL + "\t}";
	protected final String TEXT_2 = NL;

	public String generate(IFacesGenerationInterface context)
	{
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		stringBuffer.append(TEXT_2);
		return stringBuffer.toString();
	}
}
