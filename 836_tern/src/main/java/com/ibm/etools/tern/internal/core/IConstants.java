/*
 * Shared constants for the Tern metadata file name and the JSDT web facet id.
 */
package com.ibm.etools.tern.internal.core;

public interface IConstants {
	
	String TERN_METADATA_FILE = ".tern-project"; //$NON-NLS-1$

	String JSDT_FACET_ID = "wst.jsdt.web"; //$NON-NLS-1$
}
