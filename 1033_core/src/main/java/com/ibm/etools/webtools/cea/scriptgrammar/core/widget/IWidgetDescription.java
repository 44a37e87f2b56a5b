package com.ibm.etools.webtools.cea.scriptgrammar.core.widget;

import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;

/**
 * describes a model of a widget description
 */
public interface IWidgetDescription {
	// attribute names of the widget description
	public static final String WATTR_NAMESPACE = "xmlns"; //$NON-NLS-1$
	/**
	 * Value of the name attribute, which getName also returns; these keys are passed to
	 * getAttribute and getAttributeDeclaration.
	 */
	public static final String WATTR_NAME = "name"; //$NON-NLS-1$
	public static final String WATTR_TITLE = "title"; //$NON-NLS-1$
	/**
	 * Underscored keys such as title_url and author_location are spelled differently from camel
	 * case ones such as authorEmail, so each string must be matched exactly.
	 */
	public static final String WATTR_TITLE_URL = "title_url"; //$NON-NLS-1$
	public static final String WATTR_DESCRIPTION = "description"; //$NON-NLS-1$
	public static final String WATTR_AUTHOR = "author"; //$NON-NLS-1$
	/**
	 * authorEmail and email are separate keys; one cannot be read in place of the other.
	 */
	public static final String WATTR_AUTHOR_EMAIL = "authorEmail"; //$NON-NLS-1$
	public static final String WATTR_DIRECTORY_TITLE = "directory_title"; //$NON-NLS-1$
	public static final String WATTR_AUTHOR_LOCATION = "author_location"; //$NON-NLS-1$
	public static final String WATTR_AUTHOR_AFFILIATION = "author_affiliation"; //$NON-NLS-1$
	public static final String WATTR_WEBSITE = "website"; //$NON-NLS-1$
	public static final String WATTR_EMAIL = "email"; //$NON-NLS-1$
	public static final String WATTR_THUMBNAIL = "thumbnail"; //$NON-NLS-1$
	public static final String WATTR_SCREENSHOT = "screenshot"; //$NON-NLS-1$
	/**
	 * Width and height are kept as strings; callers parse them into numbers themselves.
	 */
	public static final String WATTR_WIDTH = "width"; //$NON-NLS-1$
	public static final String WATTR_HEIGHT = "height"; //$NON-NLS-1$
	public static final String WATTR_LICENSE = "license"; //$NON-NLS-1$
	public static final String WATTR_SCROLLING = "scrolling"; //$NON-NLS-1$
	public static final String WATTR_SCALING = "scaling"; //$NON-NLS-1$
	
	/**
	 * Placed apart from the list above because it is not in the same group.
	 */
	public static final String WATTR_ABOUT = "about"; //$NON-NLS-1$
	//widget usage
	public static final String WATTR_SCOPE = "scope"; //$NON-NLS-1$ 
	
	//library component
	public static final String WATTR_LIBRARYNAME = "libraryName"; //$NON-NLS-1$
	/**
	 * Used together with libraryName when the widget is a library component.
	 */
	public static final String WATTR_LIBRARYVERSION = "libraryVersion"; //$NON-NLS-1$
	
	/**
	 * The widget's own version, kept apart from specVersion, which names the version of the
	 * description format.
	 */
	public static final String WATTR_WIDGETVERSION = "version"; //$NON-NLS-1$
	public static final String WATTR_SPECVERSION = "specVersion"; //$NON-NLS-1$
	
	
	/**
	 * return the name attribute (name) of the widget
	 * 
	 * @return  name attribute of description
	 */
	public String getName();
	
	/**
	 * return the content of the spec element (ModuleContent)
	 * 
	 * @return  CDATA content of ModuleContent element
	 */
	public String getContent();
	
	/**
	 * return the value of the given attribute in the spec element (ModulePrefs)
	 * 
	 * @return  value of the attribute (null if not found)
	 */
	public String getAttribute(String attrName);

	/**
	 * return the requirements for a widget
	 * 
	 * @return  the requirements for this widget
	 */	
	public IWidgetRequirements[] getRequirements();
	
	/**
	 * return the properties for the widget
	 * 
	 * @return  properties
	 */
	public IWidgetProperty[] getProperties();
	
	/**
	 * return categories associated with a widget
	 * 
	 * @return  categories associated with the widget
	 */
	public IWidgetCategory[] getCategories();
	
	/**
	 * return CMNode representing the attribute on the ModulePrefs section
	 * 
	 * @return the CMNode representing the attribute
	 */
	public CMNode getAttributeDeclaration(String attrName);
}
