/*
 * Defines preference keys scoped by the plug-in identifier.
 */
package com.ibm.etools.siteedit.style.editor;

public interface IStyleDesignerConstants {

	public static final String PLUGIN_ID = "com.ibm.etools.siteedit.site.editor"; //$NON-NLS-1$
	/**
	 * Each key below is built as the plug-in identifier, a dot, then the key name.
	 */
	public static final String PREFIX = PLUGIN_ID + "."; //$NON-NLS-1$
	public static final String PRE_CHECK_SHOWTITLE = PREFIX + "preCheckShowTitle"; //$NON-NLS-1$
	public static final String PRE_CHECK_SHOWFILENAME = PREFIX + "preCheckShowFileName"; //$NON-NLS-1$
}
