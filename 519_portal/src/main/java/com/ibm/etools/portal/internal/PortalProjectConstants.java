/*
 * Holds the portal web facet id, the default context root, and the folder and file names that lay
 * out a portal project: configuration and content folders, theme, skin and screen folders, preview
 * image names in left-to-right and _rtl pairs, plus Java source, nls and icon folders.
 */
package com.ibm.etools.portal.internal;

public interface PortalProjectConstants {

	public final static String FACET_ID = "web.portal"; 
	
	public final static String DEFAULT_CONTEXT_ROOT ="wps"; //$NON-NLS-1$
	
	// Directory path variables
	
	public final static String PORTAL_CONFIGURATION_FOLDER = "PortalConfiguration";  //$NON-NLS-1$
	public final static String  DEFAULT_PORTAL_CONTENT_FOLDER = "PortalContent"; //$NON-NLS-1$
	public final static String THEME_FOLDER = "themes"; //$NON-NLS-1$
	public final static String SKIN_FOLDER = "skins"; //$NON-NLS-1$
	public final static String SCREEN_FOLDER = "screens"; //$NON-NLS-1$
	public final static String PREVIEW_NAME ="preview.gif"; //$NON-NLS-1$
	public final static String PREVIEW_NAME_BIDI ="preview_rtl.gif"; //$NON-NLS-1$	
	public final static String RADPREVIEW_NAME ="RADpreview.gif"; //$NON-NLS-1$
	public final static String RADPREVIEW_NAME_BIDI ="RADpreview_rtl.gif"; //$NON-NLS-1$
	public final static String JAVASOURCE = "JavaSource"; //$NON-NLS-1$
	public final static String NLS = "nls"; //$NON-NLS-1$
	
	public final static String ICON_FOLDER = "images/icons"; //$NON-NLS-1$
}
