package com.ibm.etools.portlet.portletappedit;

/**
 * This file contains all the static constants that are used
 * across the whole application
 *
 */
public interface CommonPortletConstants {

	// Root node of portlet document
	public static final String PORTLET_APP_DEF = "portlet-app-def"; //$NON-NLS-1$

	// portlet's nodes
	public static final String PORTLET = "portlet"; //$NON-NLS-1$
	public static final String PORTLET_NAME = "portlet-name"; //$NON-NLS-1$

	// portlet Application's nodes
	public static final String PORTLET_APP = "portlet-app"; //$NON-NLS-1$
	public static final String PORTLET_APP_NAME = "portlet-app-name"; //$NON-NLS-1$

	/**
	 * The four names portlet-app, portlet, concrete-portlet-app and concrete-portlet are the only
	 * elements shown in the outline tree; renaming one hides it there.
	 */
	public static final String CONCRETE_PORTLET = "concrete-portlet"; //$NON-NLS-1$
	public static final String CONCRETE_PORTLET_APP = "concrete-portlet-app"; //$NON-NLS-1$

	// portlet-app's child node
	public static final String SUPPORTS = "supports"; //$NON-NLS-1$
	// portlet's supports value
	public static final String SUPPORTS_VIEW = "view"; //$NON-NLS-1$
	/**
	 * Mode values are compared as plain strings, so they must match the descriptor text exactly,
	 * case included.
	 */
	public static final String SUPPORTS_CONFIG = "configure"; //$NON-NLS-1$
	public static final String SUPPORTS_EDIT = "edit"; //$NON-NLS-1$
	public static final String SUPPORTS_HELP = "help"; //$NON-NLS-1$

	// supports's attributes
	public static final String MARKUP = "markup"; //$NON-NLS-1$

	// portlet-def's child node
	public static final String NAME_ATTR = "name"; //$NON-NLS-1$
	public static final String OUTPUT_ATTR = "output"; //$NON-NLS-1$
	public static final String DOCUMENT_STR = "document"; //$NON-NLS-1$
	public static final String CACHE = "cache"; //$NON-NLS-1$

	// cache's child node
	public static final String CACHE_EXPIRES = "expires"; //$NON-NLS-1$
	public static final String CACHE_SHARED = "shared"; //$NON-NLS-1$

	/**
	 * The only two values written for the shared attribute of cache.
	 */
	public static final String CACHE_SHARED_YES = "yes"; //$NON-NLS-1$
	public static final String CACHE_SHARED_NO = "no"; //$NON-NLS-1$

	// portlet-def's child node
	public static final String ALLOWS = "allows"; //$NON-NLS-1$

	// allows child node names
	public static final String ALLOW_MAXIMIZED = "maximized"; //$NON-NLS-1$
	public static final String ALLOW_MINIMIZED = "minimized"; //$NON-NLS-1$
	public static final String ALLOW_DETACHED = "detached"; //$NON-NLS-1$
	public static final String ALLOW_MOVING = "moving"; //$NON-NLS-1$
	public static final String ALLOW_RESIZING = "resizing"; //$NON-NLS-1$
	public static final String ALLOW_CLOSED = "closed"; //$NON-NLS-1$

	// portlet-def's child node
	public static final String UID = "uid"; //$NON-NLS-1$

	// portlet-app-def's child nodes
	public static final String MAJOR_VERSION = "major-version"; //$NON-NLS-1$
	public static final String MINOR_VERSION = "minor-version"; //$NON-NLS-1$

	// portlet-app-def's child nodes and portlet-def's child nodes
	public static final String CONTEXT_PARAM = "context-param"; //$NON-NLS-1$
	public static final String CONFIG_PARAM = "config-param"; //$NON-NLS-1$

	// "config-param" and "context-param" child's child nodes.
	public static final String PARAM_NAME = "param-name"; //$NON-NLS-1$
	public static final String PARAM_VALUE = "param-value"; //$NON-NLS-1$

	// portlet app's child nodes
	public static final String DEFAULT_LOCALE = "default-locale"; //$NON-NLS-1$
	public static final String LANGUAGE = "language"; //$NON-NLS-1$
	public static final String LOCALE_ATTR = "locale"; //$NON-NLS-1$
	public static final String TITLE = "title"; //$NON-NLS-1$
	public static final String TITLE_SHORT = "title-short"; //$NON-NLS-1$
	public static final String DESCRIPTION = "description"; //$NON-NLS-1$
	public static final String KEYWORDS = "keywords"; //$NON-NLS-1$

	/**
	 * Attribute on concrete-portlet holding a reference that may start with '#'; getPortletID
	 * strips that one leading '#'.
	 */
	public static final String HREF = "href"; //$NON-NLS-1$
	public static final String ID = "id"; //$NON-NLS-1$

	// this is just a helper storage for convenience
	public static final String WEBXML_REF = "WEB-INF/web.xml#"; //$NON-NLS-1$

	/**
	 * Page ID matched by PortletApplicationEditorPageFactory.createPage; it must equal the ID the
	 * editor page extension is registered under, or no page is created.
	 */
	public static final String PORTLETVIEWER_PAGE_ID = "com.ibm.etools.portlet.portletappedit.PortletViewer";

}
