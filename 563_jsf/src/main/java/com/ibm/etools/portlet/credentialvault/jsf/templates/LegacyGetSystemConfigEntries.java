/*
 * Produces the source text of a getSystemEntries method that maps each system slot reference in
 * the portlet config to a ReferencedWPCredentialEntry. Each entry carries the reference name and
 * the slot name resolved for the current request. The emitted loop fetches no credential and
 * catches no exception, and the result's length always equals the number of references returned.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class LegacyGetSystemConfigEntries implements IFacesGenerationTemplate {
protected static String nl;
public static synchronized LegacyGetSystemConfigEntries create(String lineSeparator)
{
  nl = lineSeparator;
  LegacyGetSystemConfigEntries result = new LegacyGetSystemConfigEntries();
  nl = null;
  return result;
}

public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
protected final String TEXT_1 = "	public ReferencedWPCredentialEntry[] getSystemEntries() {" + NL + "		String[] names = WPPortletSecretManager.getSystemSlotReferences(getPortletConfig());" + NL + "		ReferencedWPCredentialEntry[] systemEntries = new ReferencedWPCredentialEntry[names.length];" + NL + "		for (int i=0; i<names.length; i++) {" + NL + "			systemEntries[i] = new ReferencedWPCredentialEntry();" + NL + "			systemEntries[i].setReferenceName(names[i]);" + NL + "			systemEntries[i].setSlotName(WPPortletSecretManager.getSystemSlotNameByReference(getPortletRequest(), names[i]));" + NL + "		}" + NL + "		" + NL + "		return systemEntries;" + NL + "	}";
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
