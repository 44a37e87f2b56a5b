package com.ibm.etools.unix.cobol.projects.metadata;

/**
 * Keys of the COBOL build settings kept per project (see CobolMetadata).
 */
public interface ICobolMetadata {

	/** Build directory, relative to the project (the remote working directory of the build). */
	public static final String KEY_BUILD_DIRECTORY = "buildDirectory"; //$NON-NLS-1$

	/** Command that builds the project. */
	public static final String KEY_BUILD_COMMAND = "buildCommand"; //$NON-NLS-1$

	/** Command that cleans the project. */
	public static final String KEY_BUILD_CLEAN_COMMAND = "buildCleanCommand"; //$NON-NLS-1$

	/** Copybook locations, joined with ':'. */
	public static final String KEY_COPYBOOK_LOCATIONS = "copybookLocations"; //$NON-NLS-1$
}
