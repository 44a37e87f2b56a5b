package com.ibm.etools.websphere.wrd.v51.looseconfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LooseConfigModuleLocatorTest {

	/** Without a module the server's loose configuration gets no match and no archive map, not an exception. */
	@Test
	public void missingModulesGiveNoMatchAndNoMap() {
		LooseConfigModuleLocator locator = new LooseConfigModuleLocator();
		assertFalse(locator.isModuleInEar(null, "web"));
		assertNull(locator.retrieveLooseWebBinaryArchivesMap(null));
		assertNull(locator.getAbsolutePath(null));
	}
}
