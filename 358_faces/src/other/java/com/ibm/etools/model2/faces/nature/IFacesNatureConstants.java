package com.ibm.etools.model2.faces.nature;

/**
 * Defaults and names used when creating Faces actions, managed beans and configuration.
 */
public interface IFacesNatureConstants {
  /**
   * Action, managed bean and MB class names all default to java.lang.Object.
   */
  public final static String ACTION_CLASSNAME = "java.lang.Object";  //$NON-NLS-1$
  
  /**
   * The default name for the action method
   */
  public final static String ACTION_CLASS_DEFAULT_METHOD_NAME = "action";  //$NON-NLS-1$
  
  /**
   * The default action classname
   */
  public final static String DEFAULT_ACTION_CLASSNAME = "Action";  //$NON-NLS-1$
  public final static String MANAGED_BEAN_CLASSNAME = "java.lang.Object";  //$NON-NLS-1$
  public final static String MB_CLASSNAME = "java.lang.Object";  //$NON-NLS-1$
  /**
   * The default prefix to use for the managed bean classnames
   */
  public final static String DEFAULT_MANAGED_BEAN_PREFIX = "ManagedBean";  //$NON-NLS-1$
  /**
   * Lower-camel form of DEFAULT_MANAGED_BEAN_PREFIX.
   */
  public final static String DEFAULT_MANAGED_BEAN_NAME = "managedBean";  //$NON-NLS-1$
  
  /**
   * The name of the faces Servlet
   */
  public final static String FACES_SERVLET_CLASSNAME = "javax.faces.webapp.FacesServlet";  //$NON-NLS-1$
  /**
   * The default name of the faces-config file in a web app
   */
  public final static String FACES_CONFIG_DEFAULT_NAME = "WEB-INF/faces-config.xml";  //$NON-NLS-1$
  
  /**
   * The context param name.
   */
  public final static String FACES_CONFIG_CONTEXT_PARAM = "javax.faces.application.CONFIG_FILES";  //$NON-NLS-1$
  
  /**
   * The provided default package name hint.
   */
  public final static String RESOURCE_BUNDLE_DEFAULT_PACKAGE_FRAGMENT = "resources";  //$NON-NLS-1$
  /**
   * Package fragments suggested for generated bean and action classes.
   */
  public final static String MANAGED_BEAN_CLASS_DEFAULT_PACKAGE_FRAGMENT = "beans";  //$NON-NLS-1$
  public final static String ACTION_CLASS_DEFAULT_PACKAGE_FRAGMENT = "actions";  //$NON-NLS-1$
  
  /**
   * Managed bean scopes
   */
  public final static String MB_SCOPE_NONE = "none";  //$NON-NLS-1$
  /**
   * The scope strings appear to correspond to managed-bean scope values in faces-config.
   */
  public final static String MB_SCOPE_REQUEST = "request";  //$NON-NLS-1$
  public final static String MB_SCOPE_SESSION = "session";  //$NON-NLS-1$
  public final static String MB_SCOPE_APPLICATION = "application";  //$NON-NLS-1$
  /**
   * A new managed bean gets request scope unless told otherwise.
   */
  public final static String MB_DEFAULT_SCOPE = MB_SCOPE_REQUEST;
}
