package com.ibm.etools.iseries.rse.ui.preferences;

import org.eclipse.rse.ui.ISystemPreferencesConstants;

/**
 * This interface contains the preference keys that we persist.
 */
public interface IBMiUIPreferenceConstants extends ISystemPreferencesConstants
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved.";
	
	
	/**
	 * Every key below is built from this prefix, so changing it orphans all stored values at once.
	 */
	public static final String ROOT = "com.ibm.etools.iseries.rse.ui.preferences."; //$NON-NLS-1$ 
	/**
	 * Lock table view
	 */
	public static final String LOCKTABLEVIEW = ROOT + "tableview.lock"; //$NON-NLS-1$
	/**
	 * Extra table view
	 */
	public static final String EXTRATABLEVIEW = ROOT + "extratableview"; //$NON-NLS-1$
	/**
	 * Display command table view
	 */
	public static final String DSPCMDTABLEVIEW = ROOT + "dspcmdtableview"; //$NON-NLS-1$


	// Table View common preferences

	/**
	 * use command line table view?
	 */
	public static final String TABLEVIEW_USE_CMDLINE = ROOT + "tableview.usecmdline"; //$NON-NLS-1$
	/**
	 * order of cols in members
	 */
	public static final String TABLEVIEW_MBROBJ_ORDER = ROOT + "tableview.mbrobj"; //$NON-NLS-1$
	/**
	 * order of cols in members added table view
	 */
	public static final String TABLEVIEW_MBRADD_ORDER = ROOT + "tableview.mbradd"; //$NON-NLS-1$
	/**
	 * order of cols in objects added table view
	 */
	public static final String TABLEVIEW_OBJADD_ORDER = ROOT + "tableview.objadd"; //$NON-NLS-1$
	/**
	 * state of the order
	 */
	public static final String TABLEVIEW_ORDER_STATE = ROOT + "tableview.order"; //$NON-NLS-1$
	/**
	 * state of the table (cols widths, etc)
	 */
	public static final String TABLEVIEW_RESTORE_STATE = ROOT + "tableview.restore"; //$NON-NLS-1$
	/**
	 * which column are we saving the type on
	 */
	public static final String TABLEVIEW_COLUMN_TYPE_MBR = ROOT + "tableview.coltypembr"; //$NON-NLS-1$
	/**
	 * which column are we saving the object type on
	 */
	public static final String TABLEVIEW_COLUMN_TYPE_OBJ = ROOT + "tableview.coltypeobj"; //$NON-NLS-1$	
	
	/**
	 * Compile commands.
	 */
	public static final String COMPILE_TYPE_SIZE = ROOT + "compile.type.size"; //$NON-NLS-1$
	/**
	 * Prefix for a numbered series of keys; the count lives under COMPILE_TYPE_SIZE, so the two
	 * must be written together.
	 */
	public static final String COMPILE_TYPE_PREFIX = ROOT + "compile.type.name.";  //$NON-NLS-1$
	
	/**
	 * How many searches for compile strings to do.
	 */
	public static final String COMPILE_FROM_SEARCH_MAX = ROOT + "compile.search.max";  //$NON-NLS-1$
	/**
	 * Fallback used when COMPILE_FROM_SEARCH_MAX has no stored value.
	 */
	public static final int COMPILE_FROM_SEARCH_MAX_DEFAULT = 100; 
	
	/**
	 * Last connection used in the open member dialog.
	 */
	public static final String OPEN_MEMBER_DIALOG_LAST_CONNECTION = ROOT + "open.member.last.connection";  //$NON-NLS-1$
	
    /**
     * Has RSE Intro been displayed already.
     */
    public static final String HAS_RSE_INTRO_DISPLAYED = ROOT + "hasRSEIntroDisplayed"; //$NON-NLS-1$
    
	/**
	 * Shared prefix for the table view date and time keys, e.g. the date format key ends in
	 * "tableview.date.datefmt".
	 */
	public static final String TABLEDATEROOT = ROOT + "tableview.date.";  //$NON-NLS-1$
	
	// date and time format and separators for the table view
	public static final String TABLEDATE_DATEFMT = TABLEDATEROOT + "datefmt";  //$NON-NLS-1$
	public static final String TABLEDATE_DATESEP = TABLEDATEROOT + "datesep";  //$NON-NLS-1$
	public static final String TABLEDATE_TIMEFMT = TABLEDATEROOT + "timefmt";  //$NON-NLS-1$
	public static final String TABLEDATE_TIMESEP = TABLEDATEROOT + "timesep";  //$NON-NLS-1$
	public static final String TABLEDATE_SHOWTIME = TABLEDATEROOT + "showtime";  //$NON-NLS-1$
	
    /**
     * Has the confusing system types been disabled already.
     */
    public static final String HAS_DISABLED_CONFUSING_SYSTEM_TYPES = ROOT + "has.disabled.confusing.system.types"; //$NON-NLS-1$
    
	/**
	 * User preference for whether the JAVA_HOME NOTSET warning is shown
	 */
	public static final String HIDE_ACS_JAVAHOME_NOTSET = ROOT + "hide.acs.javahome.notset"; //$NON-NLS-1$

	/**
	 * User preference for whether the contexts sub-system is hidden
	 */
	public static final String HIDE_CONTEXTS_SUBSYSTEM = ROOT + "hide.contexts.subsystem"; //$NON-NLS-1$

	/**
	 * Do not show warning dialog when performing text compare
	 */
	public static final String MSG_DO_NOT_SHOW_WARNING_AGAIN = ROOT + "textcompare.warning"; //$NON-NLS-1$

	/**
	 * Do not show warning dialog when performing source control operations on git enabled folders
	 */
	public static final String MSG_DO_NOT_SHOW_WARNING_AGAIN_GIT = ROOT + "sourcecontrol.warning"; //$NON-NLS-1$

}
