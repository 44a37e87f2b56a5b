package com.ibm.etools.mft.ibmnodes.editors.sca.soap;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

import com.ibm.etools.mft.sca.scdlmodel.AbstractSCABindingInformation;

/** SCAUtils' check of a node value against the SCA definition's value for the same property. */
public class SCAUtilsTest {

	private static AbstractSCABindingInformation binding(final boolean conformance, final Map values) {
		return new AbstractSCABindingInformation() {
			public boolean supportsPropertyConformanceWithSCDL() { return conformance; }
			public Map getPropertiesFromSCDLforValidation() { return values; }
		};
	}

	@Test
	public void valueDifferentFromSCDL() {
		Map values = Collections.singletonMap("port", "Port1");
		assertFalse(SCAUtils.isValueDifferentFromSCDL(binding(true, values), "Port1", "port"));
		assertTrue(SCAUtils.isValueDifferentFromSCDL(binding(true, values), "port1", "port"));
		// Missing from the definition: only a non-blank node value differs.
		assertFalse(SCAUtils.isValueDifferentFromSCDL(binding(true, values), "  ", "service"));
		assertTrue(SCAUtils.isValueDifferentFromSCDL(binding(true, values), "S", "service"));
		// Nothing to check against counts as different.
		assertTrue(SCAUtils.isValueDifferentFromSCDL(binding(false, values), "Port1", "port"));
		assertTrue(SCAUtils.isValueDifferentFromSCDL(binding(true, null), "Port1", "port"));
		assertTrue(SCAUtils.isValueDifferentFromSCDL(null, "Port1", "port"));
	}
}
