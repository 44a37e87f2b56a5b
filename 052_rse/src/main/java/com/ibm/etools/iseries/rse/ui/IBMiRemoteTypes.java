package com.ibm.etools.iseries.rse.ui;

/**
 * Type category names for IBM i remote objects.
 */
public class IBMiRemoteTypes
{
	public static String copyright = "\u00a9 Copyright IBM Corp 2008."; //$NON-NLS-1$
	
	// --------- JOBS ----------
	public static final String TYPECATEGORY_JOBS		= "JOBS"; //$NON-NLS-1$
	public static final String TYPECATEGORY_JOBCATS		= "JOBCATEGORYS"; //$NON-NLS-1$
	// --------- LIBRARIES OR OBJECT TYPES ----------
	public static final String TYPECATEGORY_CMDS		= "COMMANDS"; //$NON-NLS-1$
	public static final String TYPECATEGORY_LIBS		= "LIBRARIES"; //$NON-NLS-1$
	public static final String TYPECATEGORY_FILES		= "OBJECTFILES"; //$NON-NLS-1$
	public static final String TYPECATEGORY_OBJS		= "OBJECTS"; //$NON-NLS-1$
	/**
	 * Category names are matched as exact strings, so changing any value changes which objects are
	 * grouped.
	 */
	public static final String TYPECATEGORY_OBJS_WITHFILES = "OBJECT*"; //$NON-NLS-1$
	public static final String TYPECATEGORY_MBRS		= "MEMBERS"; //$NON-NLS-1$
	// --------- FILEs ----------
	public static final String TYPECATEGORY_RCDS		= "RECORDS"; //$NON-NLS-1$
	public static final String TYPECATEGORY_FLDS		= "FIELDS"; //$NON-NLS-1$
	public static final String TYPECATEGORY_MSGS		= "MESSAGES"; //$NON-NLS-1$
	public static final String TYPECATEGORY_MSGD		= "MESSAGE_DESCRIPTIONS"; //$NON-NLS-1$
	/**
	 * IFS category is lowercase while every other category is uppercase; the case must be kept as
	 * is.
	 */
	public static final String TYPECATEGORY_IFS         = "files"; //$NON-NLS-1$
	// --------- PROGRAMs ----------
	public static final String TYPECATEGORY_PROCEDURES  = "PROCEDURES"; //$NON-NLS-1$
	/**
	 * Module and internal module categories are distinct strings and must not be merged.
	 */
	public static final String TYPECATEGORY_MODULE  = "MODULE"; //$NON-NLS-1$
	public static final String TYPECATEGORY_MODULE_INTERNAL  = "MODULE_INTERNAL"; //$NON-NLS-1$


}
