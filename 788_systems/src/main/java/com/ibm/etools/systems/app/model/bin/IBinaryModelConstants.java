/*
 * Holds the binary model's relationship type string. Its value starts with a capital letter,
 * unlike the core constants.
 */
package com.ibm.etools.systems.app.model.bin;

public interface IBinaryModelConstants {

	public final String copyright = "© Copyright Sample Vendor 2003, 2006."; //$NON-NLS-1$

	// ---------------------------------
	// Binary relationship types
	// ---------------------------------
	public static final String USES_RELATIONSHIP = "Uses"; //$NON-NLS-1$
	
}
