/*
 * Holds relative paths to GIF icons as public static final strings, with no methods or state. The
 * same ten icon names (lang, apply, reset, copy, cut, paste, action, removeactn, editaction,
 * merge_tsk) appear in three parallel sets. Each set points into its own folder under icons/full.
 * One extra filter icon exists only in elcl16.
 */
package com.ibm.etools.qev.internal;

/**
 * Provider of icons.
 */
public class QEVPluginImages {
	
	//
	// Define the path to plugin icon...
	//
	public static final String IMG_ELCL_FILTER					= "icons/full/elcl16/filter.gif"; //$NON-NLS-1$

	//
	// Standard icons...
	//
    public static final String IMG_DLCL_LANG                    = "icons/full/dlcl16/lang.gif"; //$NON-NLS-1$
	/**
	 * First set, in the dlcl16 folder; each constant name ends with the file's base name in upper
	 * case, so IMG_DLCL_APPLY maps to apply.gif, and the three sets use the same suffixes and file
	 * names, differing only in prefix and folder.
	 */
	public static final String IMG_DLCL_APPLY					= "icons/full/dlcl16/apply.gif"; //$NON-NLS-1$
	public static final String IMG_DLCL_RESET					= "icons/full/dlcl16/reset.gif"; //$NON-NLS-1$
	public static final String IMG_DLCL_COPY	 				= "icons/full/dlcl16/copy.gif"; //$NON-NLS-1$
	public static final String IMG_DLCL_CUT 					= "icons/full/dlcl16/cut.gif"; //$NON-NLS-1$
	public static final String IMG_DLCL_PASTE	 				= "icons/full/dlcl16/paste.gif"; //$NON-NLS-1$
	public static final String IMG_DLCL_ACTION                  = "icons/full/dlcl16/action.gif"; //$NON-NLS-1$
	public static final String IMG_DLCL_REMOVEACTN              = "icons/full/dlcl16/removeactn.gif"; //$NON-NLS-1$
	public static final String IMG_DLCL_EDITACTION              = "icons/full/dlcl16/editaction.gif"; //$NON-NLS-1$
	public static final String IMG_DLCL_MERGE_TSK               = "icons/full/dlcl16/merge_tsk.gif"; //$NON-NLS-1$
	
	/**
	 * Second set: the CLCL constants point into the folder spelled clc16, so the GIF files must
	 * sit in that folder for these paths to resolve.
	 */
	public static final String IMG_CLCL_LANG                    = "icons/full/clc16/lang.gif"; //$NON-NLS-1$
	public static final String IMG_CLCL_APPLY					= "icons/full/clc16/apply.gif"; //$NON-NLS-1$
	public static final String IMG_CLCL_RESET					= "icons/full/clc16/reset.gif"; //$NON-NLS-1$
	public static final String IMG_CLCL_COPY	 				= "icons/full/clc16/copy.gif"; //$NON-NLS-1$
	public static final String IMG_CLCL_CUT						= "icons/full/clc16/cut.gif"; //$NON-NLS-1$
	public static final String IMG_CLCL_PASTE	 				= "icons/full/clc16/paste.gif"; //$NON-NLS-1$
	public static final String IMG_CLCL_ACTION                  = "icons/full/clc16/action.gif"; //$NON-NLS-1$
	public static final String IMG_CLCL_REMOVEACTN              = "icons/full/clc16/removeactn.gif"; //$NON-NLS-1$
	public static final String IMG_CLCL_EDITACTION              = "icons/full/clc16/editaction.gif"; //$NON-NLS-1$
	public static final String IMG_CLCL_MERGE_TSK               = "icons/full/clc16/merge_tsk.gif"; //$NON-NLS-1$

	/**
	 * Third set, in elcl16, the same folder used by IMG_ELCL_FILTER above, which has no DLCL or
	 * CLCL counterpart.
	 */
	public static final String IMG_ELCL_LANG                    = "icons/full/elcl16/lang.gif"; //$NON-NLS-1$
	public static final String IMG_ELCL_APPLY					= "icons/full/elcl16/apply.gif"; //$NON-NLS-1$
	public static final String IMG_ELCL_RESET					= "icons/full/elcl16/reset.gif"; //$NON-NLS-1$
	public static final String IMG_ELCL_COPY	 				= "icons/full/elcl16/copy.gif"; //$NON-NLS-1$
	public static final String IMG_ELCL_CUT 					= "icons/full/elcl16/cut.gif"; //$NON-NLS-1$
	public static final String IMG_ELCL_PASTE	 				= "icons/full/elcl16/paste.gif"; //$NON-NLS-1$
	public static final String IMG_ELCL_ACTION                  = "icons/full/elcl16/action.gif"; //$NON-NLS-1$
	public static final String IMG_ELCL_REMOVEACTN              = "icons/full/elcl16/removeactn.gif"; //$NON-NLS-1$
	public static final String IMG_ELCL_EDITACTION              = "icons/full/elcl16/editaction.gif"; //$NON-NLS-1$
	/**
	 * Last entry of the third set; an icon added to one set has a matching entry in the other two
	 * only if it is added there explicitly.
	 */
	public static final String IMG_ELCL_MERGE_TSK               = "icons/full/elcl16/merge_tsk.gif"; //$NON-NLS-1$
	

}
