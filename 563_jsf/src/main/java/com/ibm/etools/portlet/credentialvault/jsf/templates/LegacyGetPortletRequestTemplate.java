/*
 * Produces the source text of a protected getPortletRequest helper that casts the JSF external
 * context's request to PortletRequest. The methods emitted by the sibling templates call it
 * whenever they pass the request to WPPortletSecretManager.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class LegacyGetPortletRequestTemplate implements IFacesGenerationTemplate {
protected static String nl;
public static synchronized LegacyGetPortletRequestTemplate create(String lineSeparator)
{
  nl = lineSeparator;
  LegacyGetPortletRequestTemplate result = new LegacyGetPortletRequestTemplate();
  nl = null;
  return result;
}

public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
protected final String TEXT_1 = "	protected PortletRequest getPortletRequest() {" + NL + "		return (PortletRequest)getFacesContext().getExternalContext().getRequest();" + NL + "	}";
protected final String TEXT_2 = NL;

@Override
public String generate(IFacesGenerationInterface context)
{
  StringBuffer stringBuffer = new StringBuffer();
   stringBuffer.append(TEXT_1);
   stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
}
}
