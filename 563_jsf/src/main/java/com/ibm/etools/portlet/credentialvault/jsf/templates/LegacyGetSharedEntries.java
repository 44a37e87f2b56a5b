/*
 * Produces the source text of getSharedEntries, the shared-slot counterpart of getPrivateEntries.
 * It reads shared slot names from the portlet config, builds one WPCredentialEntry per name in
 * order, and attaches the credential from getSharedCredential when that credential and its user ID
 * are non-null. A failed lookup adds a global FacesMessage and leaves that entry without a
 * credential, so with three names and one failure the array still holds three entries.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class LegacyGetSharedEntries implements IFacesGenerationTemplate {
protected static String nl;
public static synchronized LegacyGetSharedEntries create(String lineSeparator)
{
  nl = lineSeparator;
  LegacyGetSharedEntries result = new LegacyGetSharedEntries();
  nl = null;
  return result;
}

public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
protected final String TEXT_1 = "	public WPCredentialEntry[] getSharedEntries() {" + NL + "		String[] names = WPPortletSecretManager.getSharedSlotNames(getPortletConfig());" + NL + "		WPCredentialEntry[] sharedEntries = new WPCredentialEntry[names.length];" + NL + "		for (int i=0; i<names.length; i++) {" + NL + "			sharedEntries[i] = new WPCredentialEntry();" + NL + "			sharedEntries[i].setSlotName(names[i]);" + NL + "			" + NL + "			try {" + NL + "				WPCredential cred = WPPortletSecretManager.getSharedCredential(getPortletRequest(), names[i]);" + NL + "				if (cred != null && cred.getUserId() != null) {" + NL + "					sharedEntries[i].setCredential(cred);" + NL + "				}" + NL + "			} catch (PortletException e) {" + NL + "				getFacesContext().addMessage(null, new FacesMessage(\"Error during credential retrieval. \" + e.getMessage()));" + NL + "			}" + NL + "		}" + NL + "		" + NL + "		return sharedEntries;" + NL + "	}";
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
