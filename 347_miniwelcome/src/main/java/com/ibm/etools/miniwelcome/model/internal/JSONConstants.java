package com.ibm.etools.miniwelcome.model.internal;

/**
 * Key names shared by the JSON written to the page data file and the script that reads it.
 */
public class JSONConstants {

	// The top level JSON tag for the list of tabs
	public static final String TABS = "miniWelcomeTabs"; //$NON-NLS-1$
	public static final String PREFERENCES = "preferences"; //$NON-NLS-1$
	/**
	 * Values mirror the extension attribute names used by RegistryReader, so the page sees the
	 * same names.
	 */
	public static final String OPEN_ON_PROJ_CREATE = "openOnProjCreate"; //$NON-NLS-1$

	// Tab attributes
	public static final String ID = "id"; //$NON-NLS-1$
	public static final String LABEL = "label"; //$NON-NLS-1$
	public static final String DESCRIPTION = "description"; //$NON-NLS-1$
	public static final String TUTORIALS = "tutorials"; //$NON-NLS-1$
	public static final String SORT_ORDER = "sortOrder"; //$NON-NLS-1$
	public static final String OPTIONS = "options"; //$NON-NLS-1$

	// Tab Option attribute(s)
	public static final String SHOW_TOOLBAR = "showToolBar";  //$NON-NLS-1$
	
	// Tutorial attributes
	public static final String SUB_LABEL = "subLabel"; //$NON-NLS-1$
	public static final String TUTORIAL_LNK = "tutorialLink"; //$NON-NLS-1$
	public static final String PROJECT_LNK = "projectLink"; //$NON-NLS-1$

	public static final String IS_NEW = "isNew"; //$NON-NLS-1$
	public static final String PLACEMENT = "placement"; //$NON-NLS-1$


}
