/*
 * Shared extension strings and direction codes for the SCA importer; the archive builder compares
 * entry names against the SCA import and export extensions with endsWith.
 */
package com.ibm.etools.msg.importer.scdl;

public interface ISCDLImporterConstants {

	public static String ZIP_IMPORT_EXTENSION_CONSTANT = "zip"; //$NON-NLS-1$
	/**
	 * Holds the same value as ZIP_IMPORT_EXTENSION_CONSTANT, so a check against either accepts the
	 * same files.
	 */
	public static String PI_EXTENSION_CONSTANT = "zip"; //$NON-NLS-1$
	public static String EAR_IMPORT_EXTENSION_CONSTANT = "ear"; //$NON-NLS-1$
	public static String SCA_IMPORT_EXTENSION_CONSTANT = "import"; //$NON-NLS-1$
	public static String SCA_EXPORT_EXTENSION_CONSTANT = "export"; //$NON-NLS-1$
	public static String MB_SCA_IMPORT_EXTENSION_CONSTANT = "insca"; //$NON-NLS-1$
	public static String MB_SCA_EXPORT_EXTENSION_CONSTANT = "outsca"; //$NON-NLS-1$

	/**
	 * Three distinct codes, 0 to 2: no restriction, inbound only, outbound only.
	 */
	public static int NO_DIRECTION_RESTRICTION_ON_IMPORT = 0;
	public static int ONLY_ALLOW_INBOUND_TO_BE_IMPORT = 1;
	public static int ONLY_ALLOW_OUTBOUND_TO_BE_IMPORT = 2;

}
