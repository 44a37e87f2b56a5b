package com.ibm.etools.references.web.faces;

/**
 * Contains constants for Faces references
 * 
 *
 */
@SuppressWarnings("nls")
public class FacesRefConstants {

	/**
	 * Link type id for a faces-config file. All ids here are plain strings compared with equals,
	 * so changing a value breaks any stored or registered link using the old one.
	 */
	public static final String TYPE_JSF_FACESCONFIG              = "jsf.facesconfig"; //$NON-NLS-1$

	/**
	 *  The link from the faces config to related web files.
	 */
	public static final String TYPE_FACESCONFIG_FILELINK        = "jsf.facesconfig.filelink"; //$NON-NLS-1$

	public static final String TYPE_JSF_MANAGEDBEAN = "jsf.managedbean"; //$NON-NLS-1$

	public static final String TYPE_JSF_ACTION_LINK = "jsf.action.link";

	/**
	 * Declare the relationship between a VBL
	 * and the fragment of that VBL which binds to a java file or
	 * to a descendant VBL.
	 */
	public static final String TYPE_JSF_VALUE_BINDING = "jsf.valuebinding";

	/**
	 * Link type id for a method binding expression.
	 */
	public static final String TYPE_JSF_METHOD_BINDING = "jsf.methodbinding";

	/**
	 * Link type ids for a navigation rule, its cases and the case parts from-action, from-outcome
	 * and to-view.
	 */
	public static final String TYPE_JSF_NAVRULE = "jsf.navrule";

	public static final String TYPE_JSF_NAVCASE = "jsf.navcase";

	public static final String TYPE_JSF_NAVCASE_FROMACTION = "jsf.navcase.fromaction";

	public static final String TYPE_JSF_NAVCASE_FROMOUTCOME = "jsf.navcase.fromoutcome";

	public static final String TYPE_JSF_NAVCASE_TOVIEW = "jsf.navcase.toview";


	/**
	 * Reference type ids for a simple VBL, a managed bean name, a managed bean property and a
	 * navigation outcome.
	 */
	public static final String REFTYPE_SIMPLEVBL = "jsf.simple.vbl";

	public static final String REFTYPE_MANAGEDBEANNAME = "jsf.managedbeanname";

	public static final String REFTYPE_MANAGEDBEANPROPERTY = "jsf.managedbeanproperty";

	public static final String REFTYPE_OUTCOME = "jsf.outcome";

	/**
	 * Links where the target is a file and where the link is resolved 
	 * as a class resource.
	 * 
	 * For instance: a link like "foo/bar/baz.txt" 
	 * could map to a file "com/ibm/etools/webnature/foo/bar/baz.txt"
	 */
	public static final String TYPE_JSF_LINK_CLASS_RESOURCE = "jsf.classresource.link";
	
	
	/**
	 * Links in the style of struts & JSF property  
	 * resolved against the webapp
	 * folder.
	 */
	public static final String TYPE_JSF_LINK_WEB_APP_RELATIVE_ONLY = "jsf.webapprelative.link";
	
	
	/**
	 * Links made of a context root followed by a webapp relative path,
	 * where the separator between the two parts is not specified.
	 */
	public static final String TYPE_JSF_CONTEXT_ROOT_AND_WEB_APP_RELATIVE = "jsf.contextRootAndWebapprelative.link";
	
/**
 * Links whose paths are relative to the web resources folder,
 * unless they start with a / in which case they resolve as web app relative links.
 */
	public final static String TYPE_JSF_RESOURCES_RELATIVE = "jsf.resourcesRelative.link";
	
	/**
	 * A link between a page and any source files that are in the 
	 * code-behind or PageCodeBean for that page. 
	 * 
	 */
	public static final String TYPE_JSF_PAGECODE = "jsf.pagecode";

	/**
	 * Parameter key holding the managed bean name on a reference; FacesReferenceUtil sets it to
	 * the first segment of the expression.
	 */
	public static final String PARAM_MANAGEDBEANNAME = "param_managedbeanname.id"; 
	
	/**
	 * Parameter keys for the action and the from-view of a navigation case.
	 */
	public static final String  PARAM_ACTION = "jsf.param.action";
	
	public static final String PARAM_FROMVIEW = "jsf.param.fromview";

	
	/**
	 * Link parameter telling the resolver that the link may legitimately
	 * fail to resolve, so a broken link is to be ignored.
	 */
	public static final String PARAM_IGNOREBROKENLINK = "jsf.param.ignoreBrokenLink";

	/**
	 * Link type id for a context-param declared in web.xml.
	 */
	public static final String TYPE_JSF_WEBXML_CONTEXTPARAM = "jsf.webxml.contextparam";
	
    
    /**
     * Name of the web.xml context-param that sets the default view suffix.
     */
    public static final String CONTEXT_PARAM_NAME_FOR_DEFAULT_SUFFIX = 
        "javax.faces.DEFAULT_SUFFIX"; //$NON-NLS-1$

}
