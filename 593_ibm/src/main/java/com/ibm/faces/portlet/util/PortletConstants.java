package com.ibm.faces.portlet.util;

/**
 * String keys shared across the portlet bridge; changing a value breaks any stored attribute or
 * configured init parameter that uses the old name.
 */
public class PortletConstants
{
    /*
     * JSF constants 
     */
	public static final String LIFECYCLE_ID_ATTR = "com.sun.faces.lifecycle.LIFECYCLE_ID";

	public static final String CONTEXT_FACTORY = "com.ibm.faces.CONTEXT_FACTORY";

	public static final String LIFECYCLE_FACTORY = "com.ibm.faces.LIFECYCLE_FACTORY";

	public static final String FACES_CONTEXT_ATTR = "com.ibm.faces.FACES_CONTEXT";

	public static final String REQUEST_MAP_ATTR = "com.ibm.faces.REQUEST_MAP";

	public static final String REQUEST_PARAM_MAP_ATTR = "com.ibm.faces.REQUEST_PARAM_MAP";

    public static final String VIEW_STATE = "com.ibm.faces.VIEW_STATE";

    public static final String FACES_MESSAGES = "com.ibm.faces.FACES_MESSAGES";

    /**
     * Standard servlet include attributes, read when the request is dispatched by include.
     */
    public static final String SERVLET_PATH_INFO = "javax.servlet.include.path_info";

    public static final String SERVLET_REQUEST_URI = "javax.servlet.include.request_uri";
    
    /**
     * The prefix for session-scoped management of page IDs.  Format is
     * {@value}<it>pagename</it>.  E.g. {@value}view.
     */
    public static final String PAGE_ATTR = "com.ibm.faces.portlet.page.";
    
    /**
     * Portlet mode names; CONFIGURE_MODE is "config", not "configure".
     */
    public static final String VIEW_MODE = "view";
    
    public static final String EDIT_MODE = "edit";
    
    public static final String CONFIGURE_MODE = "config";
    
    public static final String HELP_MODE = "help";

    /**
     * Attribute key holding the current mode, one of the mode names above.
     */
    public static final String MODE_ATTR = "com.ibm.faces.portlet.mode";
    
    public static final String FACES_ACTION = "com.ibm.faces.portlet.ACTION";
    
    public static final String ACTION_EVENT = "com.ibm.faces.portlet.ACTION_EVENT";

    /**
     * The LIFECYCLE_RUN flag indicates that the JSF lifecycle has been run.
     */
    public static final String LIFECYCLE_RUN = PortletConstants.class.getName()+"_LIFECYCLE_RUN";
    
    /**
     * The view ID of the Portlet.
     */
    public static final String PORTLET_VIEW_ID = "view";
    
    /**
     * The current portlet ID.
     */
    public static final String CURRENT_PORTLET_ID = "com.ibm.faces.portlet.CURRENT_PORTLET_ID";
    
    /**
     * Set to "true|false" : this governs whether jsf.getContext() returns a Servlet
     * or Portlet PortletContext.
     */
    public static final String INIT_PARAM_CONTEXT = "com.ibm.faces.portlet.EXTCONTEXT_RETURN_SERVLETCONTEXT";
    
    /**
     * Set to "true|false" : this governs whether a session is created for an
     * anonymous user.
     */
    public static final String INIT_PARAM_ANONYMOUS_SESSION = "com.ibm.faces.portlet.CREATE_SESSION_FOR_ANONYMOUS_USER";
   
    /**
     * Set to "true|false" : this governs whether to use render parameters.
     */
    public static final String USE_RENDER_PARAMETERS = "com.ibm.faces.portlet.USE_RENDER_PARAMETERS";
    
    /**
     * Set to "true|false" : this governs whether the locale is updated.
     */
	public static final String UPDATE_LOCALE = "com.ibm.faces.portlet.UPDATE_LOCALE";

}
