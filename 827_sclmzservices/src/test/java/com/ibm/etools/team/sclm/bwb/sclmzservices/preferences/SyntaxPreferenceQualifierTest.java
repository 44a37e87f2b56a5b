package com.ibm.etools.team.sclm.bwb.sclmzservices.preferences;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The local syntax check settings a member overrides are kept as its persistent properties: the
 * z/OS build ones (PRE_PBBLD..., navigator ids) under the navigator's qualifier, the SCLM ones
 * under the SCLM provider's.
 */
public class SyntaxPreferenceQualifierTest {

	@Test
	public void buildSettingsUseTheNavigatorQualifier() {
		assertEquals("com.ibm.ftt.ui.views.navigator",
				SyntaxPreferencePropertyStore.getDefaultQualifiedName("PRE_PBBLDLOCALCOMPILEOPTS").getQualifier());
		assertEquals("com.ibm.ftt.ui.views.navigator",
				SyntaxPreferencePropertyStore.getDefaultQualifiedName("com.ibm.ftt.ui.views.navigator.PRE_PBBLDPREPROC").getQualifier());
	}

	@Test
	public void sclmSettingsUseTheProviderQualifier() {
		assertEquals("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider",
				SyntaxPreferencePropertyStore.getDefaultQualifiedName("sclm.custom.syslib").getQualifier());
		assertEquals("sclm.custom.syslib", SyntaxPreferencePropertyStore.getDefaultQualifiedName("sclm.custom.syslib").getLocalName());
	}
}
