package com.ibm.etools.model2.faces.nature;

import com.ibm.etools.jsf.nature.IJSFNatureConstants;

/**
 * <p>
 * JSF Plugin Nature Support constants.
 * </p>
 * 
 * <p>
 * <b>Note:</b> This class/interface is part of project implementation. There
 * are no guarantees that this API will work or that it will remain the same.
 * </p>
 */

public interface IFacesNatureConstants extends IJSFNatureConstants {

	/**
	 * Must match the nature id registered for the project, or projects carrying this nature will
	 * not be recognized.
	 */
	public static final String NATURE_ID = "com.ibm.etools.jsf.JSFNature"; //$NON-NLS-1$

	// The class name of generated managed bean classes
	public static final String MANAGED_BEAN_CLASSNAME = "java.lang.Object"; //$NON-NLS-1$

	// The class name of generated backing bean classes
	public static final String MB_CLASSNAME = "java.lang.Object"; //$NON-NLS-1$

	/**
	 * Prefix used when generating a default managed bean name.
	 */
	public static final String DEFAULT_MANAGED_BEAN_PREFIX = "ManagedBean"; //$NON-NLS-1$

	public static final String DEFAULT_MANAGED_BEAN_NAME = "managedBean"; //$NON-NLS-1$

	public static final String FACES_SERVLET_CLASSNAME = "javax.faces.webapp.FacesServlet"; //$NON-NLS-1$

	/**
	 * Relative to the web content root; more files can be listed in the FACES_CONFIG_CONTEXT_PARAM
	 * context parameter.
	 */
	public static final String FACES_CONFIG_DEFAULT_NAME = "WEB-INF/faces-config.xml"; //$NON-NLS-1$

	public static final String FACES_CONFIG_CONTEXT_PARAM = "javax.faces.application.CONFIG_FILES"; //$NON-NLS-1$

	// Source folder info for resource bundles
	public static final String RESOURCE_BUNDLE_DEFAULT_PACKAGE_FRAGMENT = "resources"; //$NON-NLS-1$

	// Source folder info for managed bean classes
	public static final String MANAGED_BEAN_CLASS_DEFAULT_PACKAGE_FRAGMENT = "beans"; //$NON-NLS-1$

	// Source folder info for action classes
	public static final String ACTION_CLASS_DEFAULT_PACKAGE_FRAGMENT = "actions"; //$NON-NLS-1$

	/**
	 * Scope values as written in faces-config; "none" means the bean is not stored in any scope.
	 */
	public static final String MB_SCOPE_NONE = "none"; //$NON-NLS-1$

	public static final String MB_SCOPE_REQUEST = "request"; //$NON-NLS-1$

	public static final String MB_SCOPE_SESSION = "session"; //$NON-NLS-1$

	public static final String MB_SCOPE_APPLICATION = "application"; //$NON-NLS-1$

	/**
	 * New managed beans get request scope unless a scope is chosen.
	 */
	public static final String MB_DEFAULT_SCOPE = MB_SCOPE_REQUEST;

	// The name of generated action classes
	public static final String ACTION_CLASSNAME = "java.lang.Object"; //$NON-NLS-1$

	public static final String ACTION_CLASS_DEFAULT_METHOD_NAME = "action"; //$NON-NLS-1$

	public static final String DEFAULT_ACTION_CLASSNAME = "Action"; //$NON-NLS-1$

}
