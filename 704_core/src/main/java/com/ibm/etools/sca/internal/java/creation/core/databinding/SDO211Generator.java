/*
 * Runs the same generation as the JAXB generator, but with SDO enabled.
 */
package com.ibm.etools.sca.internal.java.creation.core.databinding;

public class SDO211Generator extends JAXB20Generator {
	@Override
	protected boolean useSDO() {
		return true;
	}
}
