/*
 * String constants for the core relationship types. Both values are all lowercase, unlike the
 * capitalised value in IBinaryModelConstants.
 */
package com.ibm.etools.systems.app.model;

public interface IModelConstants {

	public final String copyright = "© Copyright Sample Vendor 2003, 2006."; //$NON-NLS-1$

	// ---------------------------------
	// Relationship types
	// ---------------------------------
	public static final String RELATIONSHIP_INVOKES_TYPE = "invokes"; //$NON-NLS-1$
	public static final String RELATIONSHIP_IMPLICIT_TYPE = "implicit"; //$NON-NLS-1$

}
