package com.ibm.etools.siteedit.style.editor;

/**
 * Lists the element and attribute names used in the preference XML, plus the string forms of
 * boolean values.
 */
public interface StylePreferenceNames {
	/* keys in the preference file */
	
	public static final String APPEARANCE = "appearance"; //$NON-NLS-1$
	public static final String SHOWTITLE = "showTitle"; //$NON-NLS-1$
	public static final String SHOWFILENAME = "showFilename"; //$NON-NLS-1$
	public static final String USETHUMBNAIL = "useThumbnail"; //$NON-NLS-1$
	
	/**
	 * Colour attribute names. The defaults built by StylePreferenceManager do not set them.
	 */
	public static final String SITEBGCOLOR = "siteBgColor"; //$NON-NLS-1$
	public static final String GROUPBGCOLOR = "groupBgColor"; //$NON-NLS-1$
	public static final String PAGEBGCOLOR = "pageBgColor"; //$NON-NLS-1$
	public static final String SELECTEDPAGEBGCOLOR = "selectedPageBgColor"; //$NON-NLS-1$

	/**
	 * Must match Boolean's string form, since reads compare against "true".
	 */
	public static final String BOOL_TRUE = "true";	//$NON-NLS-1$
	public static final String BOOL_FALSE = "false";//$NON-NLS-1$
}
