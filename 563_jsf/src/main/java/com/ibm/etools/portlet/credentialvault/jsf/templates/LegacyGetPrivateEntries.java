/*
 * Produces the source text of a getPrivateEntries method that turns each private slot name from
 * the portlet config into a WPCredentialEntry and tries to attach the stored credential. The
 * emitted array holds one entry per slot name, in the same order. A credential is attached only
 * when it is non-null and has a non-null user ID, and a PortletException for one slot adds a
 * global message without stopping the others.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class LegacyGetPrivateEntries implements IFacesGenerationTemplate {
protected static String nl;
public static synchronized LegacyGetPrivateEntries create(String lineSeparator)
{
  nl = lineSeparator;
  LegacyGetPrivateEntries result = new LegacyGetPrivateEntries();
  nl = null;
  return result;
}

public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
protected final String TEXT_1 = "	public WPCredentialEntry[] getPrivateEntries() {" + NL + "		String[] names = WPPortletSecretManager.getPrivateSlotNames(getPortletConfig());" + NL + "		WPCredentialEntry[] privateEntries = new WPCredentialEntry[names.length];" + NL + "		for (int i=0; i<names.length; i++) {" + NL + "			privateEntries[i] = new WPCredentialEntry();" + NL + "			privateEntries[i].setSlotName(names[i]);" + NL + "			" + NL + "			try {" + NL + "				WPCredential cred = WPPortletSecretManager.getPrivateCredential(getPortletRequest(), names[i]);" + NL + "				if (cred != null && cred.getUserId() != null) {" + NL + "					privateEntries[i].setCredential(cred);" + NL + "				}" + NL + "			} catch (PortletException e) {" + NL + "				getFacesContext().addMessage(null, new FacesMessage(\"Error during credential retrieval. \" + e.getMessage()));" + NL + "			}" + NL + "		}" + NL + "		" + NL + "		return privateEntries;" + NL + "	}";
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
