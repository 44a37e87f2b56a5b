/*
 * Defines the string keys under which entered values are kept as history, each built by appending
 * a short dotted suffix to one shared package-style prefix. The keys fall into two families: those
 * built on GENERIC_PREFIX, which inserts a "generic." segment, and those built directly on
 * HISTORY_PREFIX, so the same suffix in each family gives two different keys. Every member is a
 * compile-time constant, so classes that reference one hold its literal value and must be
 * recompiled when that value changes.
 */
package com.ibm.etools.iseries.rse.ui;

public interface IIBMiHistoryKeys {
	public final static String Copyright =
		"(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";

	/**
	 * Root of every key below; changing it changes all derived keys at once, since each one is
	 * concatenated from it.
	 */
	public final static String HISTORY_PREFIX = "com.ibm.etools.iseries.rse.ui.";
	/**
	 * Adds the "generic." segment, so for example GENERIC_NAME_LIB is
	 * "com.ibm.etools.iseries.rse.ui.generic.lib" while NAME_LIB is
	 * "com.ibm.etools.iseries.rse.ui.lib", keeping the two families apart even where their
	 * suffixes match.
	 */
	public final static String GENERIC_PREFIX = HISTORY_PREFIX + "generic.";
	//	generic prefilters of the keys
	public final static String GENERIC_NAME_LIB =
		GENERIC_PREFIX + "lib";
	public final static String GENERIC_NAME_LIB_NOLIBL =
		GENERIC_PREFIX + "libnolibl";
	public final static String GENERIC_NAME_OBJ =
		GENERIC_PREFIX + "obj";
	public final static String GENERIC_TYPE_OBJ =
		GENERIC_PREFIX + "objtype";
	public final static String GENERIC_ATTR_OBJ =
		GENERIC_PREFIX + "objattr";
	public final static String GENERIC_NAME_MBR =
		GENERIC_PREFIX + "mbr";
	public final static String GENERIC_NAME_RCD =
		GENERIC_PREFIX + "rcd";
	public final static String GENERIC_NAME_FLD =
		GENERIC_PREFIX + "fld";
	public final static String GENERIC_TYPE_MBR =
		GENERIC_PREFIX + "mbrtype";
	public final static String GENERIC_TEXT_MBR =
		GENERIC_PREFIX + "mbrtext";
	public final static String GENERIC_NAME_CMD =
		GENERIC_PREFIX + "cmd";
	public final static String GENERIC_NAME_FILE =
		GENERIC_PREFIX + "file";
	/**
	 * The generic file keys nest their subtypes under "file.", whereas the matching non-generic
	 * keys such as NAME_FILE_SRC use bare suffixes like "src", so suffixes cannot be copied
	 * between the two families.
	 */
	public final static String GENERIC_NAME_FILE_SRC =
		GENERIC_PREFIX + "file.src";
	public final static String GENERIC_NAME_FILE_DTA =
		GENERIC_PREFIX + "file.dta";
	public final static String GENERIC_NAME_FILE_SRC_DTA =
		GENERIC_PREFIX + "file.srcordta";
	public final static String GENERIC_NAME_FILE_DSPF =
		GENERIC_PREFIX + "file.dspf";
	public final static String GENERIC_NAME_FILE_PRTF =
		GENERIC_PREFIX + "file.prtf";
	public final static String GENERIC_NAME_FILE_DSPF_PRTF =
		GENERIC_PREFIX + "file.dspforprtf";
	public final static String GENERIC_NAME_MSGF =
		GENERIC_PREFIX + "msgf";
	public final static String GENERIC_NAME_DTAQ =
		GENERIC_PREFIX + "dtaq";
	public final static String GENERIC_NAME_DTAARA =
		GENERIC_PREFIX + "dtaara";
	public final static String GENERIC_NAME_JOBD =
		GENERIC_PREFIX + "jobd";
	public final static String GENERIC_NAME_PGM =
		GENERIC_PREFIX + "pgm";
	public final static String GENERIC_NAME_SRVPGM =
		GENERIC_PREFIX + "srvpgm";
	public final static String GENERIC_NAME_PGM_SRVPGM =
		GENERIC_PREFIX + "pgmorsrvpgm";
	public final static String GENERIC_NAME_MODULE =
		GENERIC_PREFIX + "module";

	/**
	 * The job keys are also built on GENERIC_PREFIX, so each of their values begins with the
	 * generic segment followed by "job.".
	 */
	public final static String JOB_NAME = GENERIC_PREFIX + "job.name";
	public final static String JOB_USER = GENERIC_PREFIX + "job.user";
	public final static String JOB_NUMBER = GENERIC_PREFIX + "job.number";
	public final static String JOB_CURR_USERID =
		GENERIC_PREFIX+"job.curr_userid";
	public final static String JOB_SUBSYSTEM =
		GENERIC_PREFIX+"job.subsystem";

	// history keys for dynamic attach
	public final static String KEY_NAME = GENERIC_PREFIX + "dynamicAttach.key";
	/**
	 * Like KEY_NAME, this key sits under "dynamicAttach." in the generic family.
	 */
	public final static String RELEASE_JOB_COMMAND =
		GENERIC_PREFIX + "dynamicAttach.cmd";

	// non-generic history keys
	public final static String NAME_LIB =
		HISTORY_PREFIX + "lib";
	/**
	 * Each suffix in this group must differ from the others, because two constants with the same
	 * suffix on HISTORY_PREFIX would produce one and the same key.
	 */
	public final static String NAME_LIB_NOLIBL =
		HISTORY_PREFIX + "libnolibl";
	public final static String NAME_OBJ =
		HISTORY_PREFIX + "obj";
	public final static String TYPE_OBJ =
		HISTORY_PREFIX + "objtype";
	public final static String ATTR_OBJ =
		HISTORY_PREFIX + "objattr";
	public final static String NAME_MBR =
		HISTORY_PREFIX + "mbr";
	public final static String TYPE_MBR =
		HISTORY_PREFIX + "mbrtype";
	public final static String NAME_RCD =
		HISTORY_PREFIX + "rcd";
	public final static String NAME_FLD =
		HISTORY_PREFIX + "fld";
	public final static String NAME_CMD =
		HISTORY_PREFIX + "cmd";
	public final static String NAME_FILE =
		HISTORY_PREFIX + "file";
	public final static String NAME_FILE_SRC =
		HISTORY_PREFIX + "src";
	public final static String NAME_FILE_DTA =
		HISTORY_PREFIX + "dta";
	public final static String NAME_FILE_SRC_DTA =
		HISTORY_PREFIX + "srcordta";
	public final static String NAME_FILE_DSPF =
		HISTORY_PREFIX + "dspf";
	public final static String NAME_FILE_PRTF =
		HISTORY_PREFIX + "prtf";
	public final static String NAME_FILE_DSPF_PRTF =
		HISTORY_PREFIX + "dspforprtf";
	public final static String NAME_MSGF =
		HISTORY_PREFIX + "msgf";
	public final static String NAME_DTAQ =
		HISTORY_PREFIX + "dtaq";
	public final static String NAME_DTAARA =
		HISTORY_PREFIX + "dtaara";
	public final static String NAME_JOBD =
		HISTORY_PREFIX + "jobd";
	public final static String NAME_AUTL =
		HISTORY_PREFIX + "autl";
	/**
	 * Sub-keys of the NAME_AUTL key add a further dotted segment, giving
	 * "com.ibm.etools.iseries.rse.ui.autl.crtaut", a different string from NAME_AUTL's value.
	 */
	public final static String NAME_AUTL_CRTAUT =
		HISTORY_PREFIX + "autl.crtaut";	
	public final static String NAME_AUTL_AUT =
		HISTORY_PREFIX + "autl.aut";	
	public final static String NAME_ASPDEV =
		HISTORY_PREFIX + "aspdev";	
	public final static String NAME_ASPGRP =
		HISTORY_PREFIX + "aspgrp";
	public final static String NAME_ConnectionCCSID = 
		HISTORY_PREFIX + "connectionCCSID";	
	public final static String NAME_LIB_NOCURLIB =
		HISTORY_PREFIX + "libNoCurlib";	
	public final static String NAME_PGM =
		HISTORY_PREFIX + "pgm";
	public final static String NAME_SRVPGM =
		HISTORY_PREFIX + "srvpgm";
	public final static String NAME_PGM_SRVPGM =
		HISTORY_PREFIX + "pgmorsrvpgm";
	public final static String NAME_MODULE =
		HISTORY_PREFIX + "module";															
	public final static String STRING_FIND =
		HISTORY_PREFIX + "findString";
	/**
	 * The SAVF_ keys share a "savf." segment directly on HISTORY_PREFIX.
	 */
	public final static String SAVF_LIB_HISTORY_KEY = 
		HISTORY_PREFIX + "savf.lib";	
	public final static String SAVF_OBJ_HISTORY_KEY = 
		HISTORY_PREFIX + "savf.names";	
	public final static String SAVF_SAVELIB_HISTORY_KEY = 
		HISTORY_PREFIX + "savf.savedlib";	
	public final static String SAVF_RSTLIB_HISTORY_KEY = 
		HISTORY_PREFIX + "savf.rstlib";
	
	/**
	 * Although placed after the non-generic group, the SPLF_ keys are built on GENERIC_PREFIX, so
	 * their values contain the generic segment.
	 */
	public final static String SPLF_USER = 
		GENERIC_PREFIX + "splf.user";	
	public final static String SPLF_FILE = 
		GENERIC_PREFIX + "splf.file";	
	public final static String SPLF_OUTQ = 
		GENERIC_PREFIX + "splf.outq";	
	/**
	 * The value is SPLF_OUTQ's string with ".lib" appended; the two remain distinct keys.
	 */
	public final static String SPLF_OUTQLIB = 
		GENERIC_PREFIX + "splf.outq.lib";													
}
