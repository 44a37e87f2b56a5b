/*
 * Produces the source text of a getAdminEntries method. The method reads the portlet's
 * administrative slot references from its config and, for each one, builds a
 * ReferencedWPCredentialEntry holding the reference name and the slot name it maps to for the
 * current request. The emitted array has the same length as the reference list, so zero references
 * give an empty array, and no credentials are looked up.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class LegacyGetAdminConfigEntries implements IFacesGenerationTemplate {
protected static String nl;
public static synchronized LegacyGetAdminConfigEntries create(String lineSeparator)
{
  nl = lineSeparator;
  LegacyGetAdminConfigEntries result = new LegacyGetAdminConfigEntries();
  nl = null;
  return result;
}

public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
protected final String TEXT_1 = "	public ReferencedWPCredentialEntry[] getAdminEntries() {" + NL + "		String[] names = WPPortletSecretManager.getAdminSlotReferences(getPortletConfig());" + NL + "		ReferencedWPCredentialEntry[] adminEntries = new ReferencedWPCredentialEntry[names.length];" + NL + "		for (int i=0; i<names.length; i++) {" + NL + "			adminEntries[i] = new ReferencedWPCredentialEntry();" + NL + "			adminEntries[i].setReferenceName(names[i]);" + NL + "			" + NL + "			String slotname = WPPortletSecretManager.getAdminSlotNameByReference(getPortletRequest(), names[i]);" + NL + "			adminEntries[i].setSlotName(slotname);" + NL + "		}" + NL + "		" + NL + "		return adminEntries;" + NL + "	}";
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
