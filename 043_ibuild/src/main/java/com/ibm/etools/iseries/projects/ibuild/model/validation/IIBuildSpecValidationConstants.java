/*
 * Defines the target object type strings used in build specification validation, each beginning
 * with an asterisk, and gathers them into one array.
 */
package com.ibm.etools.iseries.projects.ibuild.model.validation;

/**
 * Constants used during build specification validation.
 */
public interface IIBuildSpecValidationConstants
{
	public static final String copyright = "(C) Copyright IBM Corp 2009."; //$NON-NLS-1$

	/**
	 * *NONE is listed alongside the real types, so a check against ALL_TARGET_TYPES accepts it.
	 */
	static public final String TARGET_TYPE_NONE = "*NONE";

	static public final String TARGET_TYPE_PGM = "*PGM";

	static public final String TARGET_TYPE_SRVPGM = "*SRVPGM";

	static public final String TARGET_TYPE_MODULE = "*MODULE";

	static public final String TARGET_TYPE_MSGF = "*MSGF";

	static public final String TARGET_TYPE_PF = "*PF";

	static public final String TARGET_TYPE_LF = "*LF";

	static public final String TARGET_TYPE_DSPF = "*DSPF";

	static public final String TARGET_TYPE_PNLGRP = "*PNLGRP";
	
	static public final String TARGET_TYPE_PRTF = "*PRTF";
	
	static public final String TARGET_TYPE_MENU = "*MENU";
	
	static public final String TARGET_TYPE_CLD = "*CLD";
	
	/**
	 * Holds all twelve constants above in declaration order; a new type must also be added here to
	 * be found through this array.
	 */
	static public final String ALL_TARGET_TYPES[] = { 
		TARGET_TYPE_NONE, 
		TARGET_TYPE_PGM, 
		TARGET_TYPE_SRVPGM, 
		TARGET_TYPE_MODULE, 
		TARGET_TYPE_MSGF, 
		TARGET_TYPE_PF, 
		TARGET_TYPE_LF, 
		TARGET_TYPE_DSPF, 
		TARGET_TYPE_PNLGRP,
		TARGET_TYPE_PRTF,
		TARGET_TYPE_MENU,
		TARGET_TYPE_CLD };
	
}
