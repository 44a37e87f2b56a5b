/*
 * Produces a variant of getAdminEntries that also fetches the stored credential for each entry,
 * besides pairing each administrative reference with its slot name. An entry gets a credential
 * only when the lookup returns one with a non-null user ID. A PortletException for one reference
 * adds a global message and the loop carries on, leaving that entry's credential unset.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class LegacyGetAdminEditEntries implements IFacesGenerationTemplate {
protected static String nl;
public static synchronized LegacyGetAdminEditEntries create(String lineSeparator)
{
  nl = lineSeparator;
  LegacyGetAdminEditEntries result = new LegacyGetAdminEditEntries();
  nl = null;
  return result;
}

public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
/**
 * The emitted method has the same name and signature as the one from LegacyGetAdminConfigEntries,
 * so the two outputs cannot both be placed in one class.
 */
protected final String TEXT_1 = "	public ReferencedWPCredentialEntry[] getAdminEntries() {" + NL + "		String[] names = WPPortletSecretManager.getAdminSlotReferences(getPortletConfig());" + NL + "		ReferencedWPCredentialEntry[] adminEntries = new ReferencedWPCredentialEntry[names.length];" + NL + "		for (int i=0; i<names.length; i++) {" + NL + "			adminEntries[i] = new ReferencedWPCredentialEntry();" + NL + "			adminEntries[i].setReferenceName(names[i]);" + NL + "			adminEntries[i].setSlotName(WPPortletSecretManager.getAdminSlotNameByReference(getPortletRequest(), names[i]));" + NL + "			" + NL + "			try {" + NL + "				WPCredential cred = WPPortletSecretManager.getAdminCredential(getPortletRequest(), names[i]);" + NL + "				if (cred != null && cred.getUserId() != null) {" + NL + "					adminEntries[i].setCredential(cred);" + NL + "				}" + NL + "			} catch (PortletException e) {" + NL + "				getFacesContext().addMessage(null, new FacesMessage(\"Error during credential retrieval. \" + e.getMessage()));" + NL + "			}" + NL + "		}" + NL + "		" + NL + "		return adminEntries;" + NL + "	}";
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
