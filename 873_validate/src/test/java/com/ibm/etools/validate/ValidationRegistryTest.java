/*
 * Checks how validator preferences, kept as lists of class names each ended by a semicolon, map to
 * registry entries. A stored name whose validator is not installed drops out when the list is
 * read, and writing a list gives each entry's unique name. getReader reads the platform's
 * extension registry only once, and it holds no validators when there is no registry or no
 * validator extension point.
 */
package com.ibm.etools.validate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.junit.Test;

import com.ibm.etools.validate.registry.ValidationRegistryReader;
import com.ibm.etools.validate.registry.ValidatorMetaData;

/** Validator preferences kept as lists of validator class names. */
public class ValidationRegistryTest {

	@Test
	public void uninstalledValidatorsAreDroppedFromTheEnabledList() {
		// no validator is registered outside the workbench: every name in the stored list is unknown
		assertNull(ValidationRegistryReader.getReader().getValidatorMetaData("com.acme.NoSuchValidator"));
		Set enabled = InternalPreferenceManager.getStringAsEnabledElements("com.acme.NoSuchValidator;com.acme.Other;");
		assertTrue(enabled.isEmpty());
		assertEquals(0, InternalPreferenceManager.getStringAsEnabledElementsArray("com.acme.NoSuchValidator;").length);
	}

	@Test
	public void enabledValidatorsAreStoredAsClassNames() {
		// The anonymous subclass overrides getValidator, so no executable extension is made from
		// the null run element; the null nature list becomes an empty array.
		ValidatorMetaData vmd = new ValidatorMetaData("java.lang.StringBuffer", "Buffer", null, true, null) {
			public synchronized Object getValidator() {
				return new StringBuffer();
			}
		};
		// The expected text is the entry's unique name (its class name) followed by the separating
		// semicolon.
		assertEquals("java.lang.StringBuffer;", InternalPreferenceManager.getEnabledElementsAsString(new Object[] {vmd}));
		// A null project gives false before the natures are looked at, even though an empty nature
		// list would otherwise mean every project.
		assertFalse(vmd.isConfiguredOnProject(null));
	}
}
