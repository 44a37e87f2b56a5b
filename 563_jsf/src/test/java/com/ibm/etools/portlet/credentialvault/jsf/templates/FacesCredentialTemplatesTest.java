/*
 * Runs the JSF credential-slot templates against a stub generation context and checks pieces of
 * the generated text, not the whole output.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The JSF credential-slot page fragments: the page-code bean is named, and passwords are masked unless shown. */
public class FacesCredentialTemplatesTest {

	/**
	 * Fixed bean name and portlet class; only the showPassword flag changes between calls.
	 */
	private static IFacesGenerationInterface context(final boolean showPassword) {
		return new IFacesGenerationInterface() {
			public String getPageCodeBeanName() {
				return "pc_MyView";
			}

			public boolean showPassword() {
				return showPassword;
			}

			public String getPortletClass() {
				return "com.acme.MyPortlet";
			}
		};
	}

	@Test
	public void privateEditMasksPasswordsUnlessShown() {
		String masked = new FacesPrivateEditTemplate().generate(context(false));
		assertTrue(masked.contains("pc_MyView"));
		// With showPassword false the password is written as "***".
		assertTrue(masked.contains("***"));
		String shown = new FacesPrivateEditTemplate().generate(context(true));
		// With showPassword true the mask is gone and the page binds to the credential's
		// passwordAsString value instead.
		assertFalse(shown.contains("***"));
		assertTrue(shown.contains("#{varprivateEntries.credential.passwordAsString}"));
	}

	@Test
	public void sharedEntriesGetterReadsSharedSlots() {
		String code = LegacyGetSharedEntries.create("\n").generate(context(false));
		// The generated getter starts with a tab-indented method signature, using the "\n"
		// separator passed to create.
		assertTrue(code.startsWith("\tpublic WPCredentialEntry[] getSharedEntries() {"));
		assertTrue(code.contains("WPPortletSecretManager.getSharedSlotNames"));
	}
}
