package com.ibm.etools.webtools.cea.scriptgrammar.core.widget;

/**
 * The constants name the attributes of a requirement element, which the getters read.
 */
public interface IWidgetRequirements {
	public static final String TYPE = "type"; //$NON-NLS-1$
	public static final String NAME = "name"; //$NON-NLS-1$
	/**
	 * Key is version but holds the minimum; getMinVersion gives null when none is required.
	 */
	public static final String MIN_VERSION = "version"; //$NON-NLS-1$
	public static final String SOURCE = "src"; //$NON-NLS-1$
	/**
	 * getPreloads may return null or an empty array, so callers must check for both.
	 */
	public static final String PRELOAD = "preload"; //$NON-NLS-1$
	
	/** return the type of the requirement */
	public abstract String getType();
	/** return the name of the requirement (id or lib name) */
	public abstract String getName();
	/** return the minimum version of the requirement (or NULL if no min version required) */
	public abstract String getMinVersion();
	/** return the location of the src of the asset (eg lib url, if applicable) */
	public abstract String getSource();
	/** return the list of preloads associated with the requirement (if any) (may return 0 length, may return NULL) */
	public abstract String[] getPreloads();

}
