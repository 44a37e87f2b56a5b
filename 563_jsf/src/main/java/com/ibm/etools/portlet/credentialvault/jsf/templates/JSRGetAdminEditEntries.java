/*
 * Emits a variant of getAdminEntries that also loads each admin credential for editing, beyond the
 * reference and slot names. Line breaks in the text use the separator from create or, failing
 * that, the system one.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class JSRGetAdminEditEntries implements IFacesGenerationTemplate {
		protected static String nl;
		public static synchronized JSRGetAdminEditEntries create(String lineSeparator)
		{
			nl = lineSeparator;
			JSRGetAdminEditEntries result = new JSRGetAdminEditEntries();
			nl = null;
			return result;
		}

		public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
		/**
		 * In the emitted loop, a credential is attached only when it and its user ID are non-null.
		 * A PortletException adds a message and the loop moves on, so that entry keeps just its
		 * names.
		 */
		protected final String TEXT_1 = "	public ReferencedCredentialEntry[] getAdminEntries() {" + NL + 
		"		String[] names = PortletSecretManager.getAdminSlotReferences(getPortletConfig());" + NL + 
		"		ReferencedCredentialEntry[] adminEntries = new ReferencedCredentialEntry[names.length];" + NL + 
		"		for (int i=0; i<names.length; i++) {" + NL + 
		"			adminEntries[i] = new ReferencedCredentialEntry();" + NL + 
		"			adminEntries[i].setReferenceName(names[i]);" + NL + 
		"			adminEntries[i].setSlotName(PortletSecretManager.getAdminSlotNameByReference(getPortletRequest(), names[i]));" + NL + 
		"			" + NL + 
		"			try {" + NL + 
		"				Credential cred = PortletSecretManager.getAdminCredential(getPortletRequest(), names[i]);" + NL + 
		"				if (cred != null && cred.getUserId() != null) {" + NL + 
		"					adminEntries[i].setCredential(cred);" + NL + 
		"				}" + NL + 
		"			} catch (PortletException e) {" + NL + 
		"				getFacesContext().addMessage(null, new FacesMessage(\"Error during credential retrieval. \" + e.getMessage()));" + NL + 
		"			}" + NL + 
		"		}" + NL + 
		"		" + NL + 
		"		return adminEntries;" + NL + 
		"	}";
		protected final String TEXT_2 = NL;

		@Override
		public String generate(IFacesGenerationInterface context) {
			// The context argument is not read, so the output is the same on every call.
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(TEXT_1);
			stringBuffer.append(TEXT_2);
			return stringBuffer.toString();
		}

}
