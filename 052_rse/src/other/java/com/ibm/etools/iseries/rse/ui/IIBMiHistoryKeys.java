package com.ibm.etools.iseries.rse.ui;

/**
 * The dialog history keys for the IBM i RSE plugin.
 */
public interface IIBMiHistoryKeys 
{
	/**
	 * Class Copyright
	 */		
	public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";
	/**
	 * Every key built from this prefix is the name under which dialog history is stored, so
	 * changing it orphans all previously saved entries.
	 */
	final String HISTORY_PREFIX = "com.ibm.etools.iseries.rse.ui."; //$NON-NLS-1$

	/**
	 * Generic prefix and keys
	 */
	final String GENERIC_PREFIX = HISTORY_PREFIX+"generic."; 
	/**
	 * Generic keys add "generic." after the prefix, so GENERIC_NAME_LIB is
	 * "com.ibm.etools.iseries.rse.ui.generic.lib" while NAME_LIB is
	 * "com.ibm.etools.iseries.rse.ui.lib", and the two histories never mix.
	 */
	final String GENERIC_NAME_LIB =GENERIC_PREFIX+"lib"; //$NON-NLS-1$
	final String GENERIC_NAME_LIB_NOLIBL = GENERIC_PREFIX+"libnolibl";//$NON-NLS-1$
	final String GENERIC_NAME_OBJ =GENERIC_PREFIX+"obj";//$NON-NLS-1$
	final String GENERIC_TYPE_OBJ = GENERIC_PREFIX+"objtype";//$NON-NLS-1$
	final String GENERIC_ATTR_OBJ = GENERIC_PREFIX+"objattr";//$NON-NLS-1$
	final String GENERIC_NAME_MBR = GENERIC_PREFIX+"mbr";//$NON-NLS-1$
	final String GENERIC_NAME_RCD = GENERIC_PREFIX+"rcd";//$NON-NLS-1$
	final String GENERIC_NAME_FLD = GENERIC_PREFIX+"fld";//$NON-NLS-1$
	final String GENERIC_TYPE_MBR = GENERIC_PREFIX+"mbrtype"; //$NON-NLS-1$
	final String GENERIC_NAME_CMD = GENERIC_PREFIX+"cmd";//$NON-NLS-1$
	final String GENERIC_NAME_FILE = GENERIC_PREFIX+"file"; //$NON-NLS-1$
	/**
	 * The file-type variants hang off GENERIC_NAME_FILE with a dot, for example
	 * "com.ibm.etools.iseries.rse.ui.generic.file.src".
	 */
	final String GENERIC_NAME_FILE_SRC = GENERIC_NAME_FILE+".src";//$NON-NLS-1$
	final String GENERIC_NAME_FILE_DTA = GENERIC_NAME_FILE+".dta";//$NON-NLS-1$
	final String GENERIC_NAME_FILE_SRC_DTA = GENERIC_NAME_FILE+".srcordta";//$NON-NLS-1$
	final String GENERIC_NAME_FILE_DSPF = GENERIC_NAME_FILE+ ".dspf";//$NON-NLS-1$
	final String GENERIC_NAME_FILE_PRTF = GENERIC_NAME_FILE+".prtf";//$NON-NLS-1$
	final String GENERIC_NAME_FILE_DSPF_PRTF = GENERIC_NAME_FILE+".dspforprtf";//$NON-NLS-1$
	final String GENERIC_NAME_MSGF = GENERIC_PREFIX+"msgf";//$NON-NLS-1$
	final String GENERIC_NAME_DTAQ = GENERIC_PREFIX+"dtaq"; //$NON-NLS-1$
	final String GENERIC_NAME_DTAARA = GENERIC_PREFIX+"dtaara";//$NON-NLS-1$
	final String GENERIC_NAME_JOBD = GENERIC_PREFIX+"jobd";//$NON-NLS-1$
	final String GENERIC_NAME_PGM = GENERIC_PREFIX+"pgm"; //$NON-NLS-1$
	final String GENERIC_NAME_SRVPGM = GENERIC_PREFIX+"srvpgm";//$NON-NLS-1$
	final String GENERIC_NAME_PGM_SRVPGM = GENERIC_PREFIX+"pgmorsrvpgm";//$NON-NLS-1$
	final String GENERIC_NAME_MODULE = GENERIC_PREFIX+"module"; //$NON-NLS-1$
	
	/**
	 * Job keys
	 */
	final String JOB_NAME = "com.ibm.etools.iseries.rse.ui.generic.job.name"; //$NON-NLS-1$
	/**
	 * The job keys are full literals that spell out the generic prefix rather than building on
	 * GENERIC_PREFIX, so changing HISTORY_PREFIX does not move them.
	 */
	final String JOB_USER = "com.ibm.etools.iseries.rse.ui.generic.job.user"; //$NON-NLS-1$
	final String JOB_NUMBER = "com.ibm.etools.iseries.rse.ui.generic.job.number"; //$NON-NLS-1$
	final String JOB_CURR_USERID = "com.ibm.etools.iseries.rse.ui.generic.job.curr_userid"; //$NON-NLS-1$
	final String JOB_SUBSYSTEM = "com.ibm.etools.iseries.rse.ui.generic.job.subsystem"; //$NON-NLS-1$
	
	/**
	 * The dynamic attach keys are also literals and sit in the "generic.dynamicAttach." namespace,
	 * apart from the job keys.
	 */
	final String KEY_NAME = "com.ibm.etools.iseries.rse.ui.generic.dynamicAttach.key"; //$NON-NLS-1$
	final String RELEASE_JOB_COMMAND = "com.ibm.etools.iseries.rse.ui.generic.dynamicAttach.cmd"; //$NON-NLS-1$

	/**
	 * History keys
	 */
	/**
	 * In case a dialog somewhere need to encode a container (e.g. any library container) 
	 * the main library of which can be modified.
	 */
	final String NAME_LIB = HISTORY_PREFIX+"lib"; //$NON-NLS-1$
	/**
	 * In case a dialog somewhere need to encode a container (e.g. any library container) 
	 * the main library of which can be modified but that is NOT checked to be in the library list.
	 */
	final String NAME_LIB_NOLIBL = HISTORY_PREFIX+"libnolibl";//$NON-NLS-1$
	/**
	 * In case a dialog somewhere need to encode an object container
	 * the main object of which can be modified.
	 */
	final String NAME_OBJ = HISTORY_PREFIX+"obj";//$NON-NLS-1$
	/**
	 * The type of an object container the main object of which can be modified
	 */
	final String TYPE_OBJ = HISTORY_PREFIX+"objtype"; //$NON-NLS-1$
	/**
	 * The object attribute of an object container the main object of which can be modified
	 */
	final String ATTR_OBJ = HISTORY_PREFIX+"objattr";//$NON-NLS-1$
	/**
	 * In case a dialog somewhere need to encode a member container
	 * the main member of which can be modified.
	 */
	final String NAME_MBR = HISTORY_PREFIX+"mbr";//$NON-NLS-1$
	/**
	 * The type of a member container the main member of which can be modified
	 */
	final String TYPE_MBR = HISTORY_PREFIX+"mbrtype";//$NON-NLS-1$
	/**
	 * In case a dialog somewhere need to encode a record string.
	 */
	final String NAME_RCD = HISTORY_PREFIX+"rcd";//$NON-NLS-1$
	/**
	 * In case a dialog somewhere need to encode a field string.
	 */
	final String NAME_FLD = HISTORY_PREFIX+"fld";//$NON-NLS-1$
	/**
	 * In case a dialog somewhere need to encode a command string.
	 */
	final String NAME_CMD = HISTORY_PREFIX+"cmd";//$NON-NLS-1$

	/**
	 * These are supposed to be extended by suffix them with a .XXX for the file type
	 */
	final String NAME_FILE = HISTORY_PREFIX+"file"; //$NON-NLS-1$
	/**
	 * Unlike the generic variants, these are built on HISTORY_PREFIX and not on NAME_FILE, so
	 * NAME_FILE_SRC is "com.ibm.etools.iseries.rse.ui.src" with no "file." segment.
	 */
	final String NAME_FILE_SRC = HISTORY_PREFIX+"src";//$NON-NLS-1$
	final String NAME_FILE_DTA = HISTORY_PREFIX+"dta";//$NON-NLS-1$
	final String NAME_FILE_SRC_DTA = HISTORY_PREFIX+"srcordta";//$NON-NLS-1$
	final String NAME_FILE_DSPF = HISTORY_PREFIX+ "dspf";//$NON-NLS-1$
	final String NAME_FILE_PRTF = HISTORY_PREFIX+"prtf";//$NON-NLS-1$
	final String NAME_FILE_DSPF_PRTF = HISTORY_PREFIX+"dspforprtf";//$NON-NLS-1$
	
	final String NAME_MSGF = HISTORY_PREFIX+"msgf";//$NON-NLS-1$
	final String NAME_DTAQ = HISTORY_PREFIX+"dtaq"; //$NON-NLS-1$
	final String NAME_DTAARA = HISTORY_PREFIX+"dtaara";//$NON-NLS-1$
	final String NAME_JOBD = HISTORY_PREFIX+"jobd";//$NON-NLS-1$
	final String NAME_AUTL = HISTORY_PREFIX+"autl"; //$NON-NLS-1$
	/**
	 * The authority list keys nest under "autl.", giving "...ui.autl.crtaut" and "...ui.autl.aut",
	 * which stay separate from NAME_AUTL itself.
	 */
	final String NAME_AUTL_CRTAUT = HISTORY_PREFIX+"autl.crtaut"; //$NON-NLS-1$
	final String NAME_AUTL_AUT = HISTORY_PREFIX+"autl.aut"; //$NON-NLS-1$
	final String NAME_ASPDEV = HISTORY_PREFIX+"aspdev"; //$NON-NLS-1$
	final String NAME_ASPGRP = HISTORY_PREFIX+"aspgrp";//$NON-NLS-1$
	/**
	 * Keys are compared as exact strings, so the mixed case in "connectionCCSID" and "libNoCurlib"
	 * must be kept as written.
	 */
	final String NAME_ConnectionCCSID = HISTORY_PREFIX+"connectionCCSID";//$NON-NLS-1$
	final String NAME_LIB_NOCURLIB = HISTORY_PREFIX+"libNoCurlib";//$NON-NLS-1$
	final String NAME_PGM = HISTORY_PREFIX+"pgm"; //$NON-NLS-1$
	final String NAME_SRVPGM = HISTORY_PREFIX+"srvpgm";//$NON-NLS-1$
	final String NAME_PGM_SRVPGM = HISTORY_PREFIX+"pgmorsrvpgm";//$NON-NLS-1$
	final String NAME_MODULE = HISTORY_PREFIX+"module"; //$NON-NLS-1$

	/**
	 * The find string
	 */
	final String STRING_FIND = HISTORY_PREFIX + "findString"; //$NON-NLS-1$

	/**
	 * History keys for save/restore
	 */
	final String SAVF_LIB_HISTORY_KEY = HISTORY_PREFIX + "savf.lib"; //$NON-NLS-1$
	/**
	 * The object key ends in "savf.names", not "savf.obj", so renaming it to match the constant
	 * would lose saved history.
	 */
	final String SAVF_OBJ_HISTORY_KEY = HISTORY_PREFIX + "savf.names"; //$NON-NLS-1$
	final String SAVF_SAVELIB_HISTORY_KEY = HISTORY_PREFIX + "savf.savedlib"; //$NON-NLS-1$
	final String SAVF_RSTLIB_HISTORY_KEY = HISTORY_PREFIX + "savf.rstlib"; //$NON-NLS-1$
		
	/**
	 * Spooled file keys
	 */
	final String SPLF_USER = "com.ibm.etools.iseries.rse.ui.generic.splf.user"; //$NON-NLS-1$
	/**
	 * The spooled file keys are literals under "generic.splf.", and the output queue library key
	 * nests under the output queue key as "splf.outq.lib".
	 */
	final String SPLF_FILE = "com.ibm.etools.iseries.rse.ui.generic.splf.file"; //$NON-NLS-1$
	final String SPLF_OUTQ = "com.ibm.etools.iseries.rse.ui.generic.splf.outq"; //$NON-NLS-1$
	final String SPLF_OUTQLIB = "com.ibm.etools.iseries.rse.ui.generic.splf.outq.lib"; //$NON-NLS-1$
}
