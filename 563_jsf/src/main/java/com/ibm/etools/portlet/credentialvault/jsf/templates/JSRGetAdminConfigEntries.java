/*
 * Supplies the source of a getter that builds one ReferencedCredentialEntry per administrative
 * slot reference, filling in the reference name and the slot name looked up for it. The separator
 * chosen in create is fixed into NL and the template at construction.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class JSRGetAdminConfigEntries implements IFacesGenerationTemplate {
		protected static String nl;
		public static synchronized JSRGetAdminConfigEntries create(String lineSeparator)
		{
			nl = lineSeparator;
			JSRGetAdminConfigEntries result = new JSRGetAdminConfigEntries();
			nl = null;
			return result;
		}

		public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
		/**
		 * The emitted array has exactly names.length entries, so zero references give an empty
		 * array. The reference list comes from the portlet config, while each slot-name lookup
		 * uses the request.
		 */
		protected final String TEXT_1 = "	public ReferencedCredentialEntry[] getAdminEntries() {" + NL + 
		"		String[] names = PortletSecretManager.getAdminSlotReferences(getPortletConfig());" + NL + 
		"		ReferencedCredentialEntry[] adminEntries = new ReferencedCredentialEntry[names.length];" + NL + 
		"		for (int i=0; i<names.length; i++) {" + NL + 
		"			adminEntries[i] = new ReferencedCredentialEntry();" + NL + 
		"			adminEntries[i].setReferenceName(names[i]);" + NL + 
		"			" + NL + 
		"			String slotname = PortletSecretManager.getAdminSlotNameByReference(getPortletRequest(), names[i]);" + NL + 
		"			adminEntries[i].setSlotName(slotname);" + NL + 
		"		}" + NL + 
		"		" + NL + 
		"		return adminEntries;" + NL + 
		"	}";
		protected final String TEXT_2 = NL;

		@Override
		public String generate(IFacesGenerationInterface context) {
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(TEXT_1);
			stringBuffer.append(TEXT_2);
			return stringBuffer.toString();
		}

}
