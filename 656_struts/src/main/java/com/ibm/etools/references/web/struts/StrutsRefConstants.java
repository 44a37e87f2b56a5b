/*
 * Holds the string ids that the Struts reference code shares: reference-type ids, link-type ids
 * that are looked up through the reference manager, and parameter keys that are read from links.
 * StrutsReferencesUtil compares a link's type id against these values, and it reads module and
 * context-relative settings through the parameter keys. Changing a value therefore changes which
 * links those comparisons match.
 */
package com.ibm.etools.references.web.struts;

public class StrutsRefConstants {
	public static final String PREFIX_CONFIG = "config"; //$NON-NLS-1$

	// reference types
	public static final String REFTYPE_STRUTS_FORWARD_REF = "struts.forward.ref"; //$NON-NLS-1$
	public static final String REFTYPE_STRUTS_ACTION_REF = "struts.action.ref"; //$NON-NLS-1$
	public static final String REFTYPE_STRUTS_FORMBEAN_REF = "struts.formbean.ref"; //$NON-NLS-1$
	public static final String REFTYPE_STRUTS_EXCEPTION_REF= "struts.exception.ref"; //$NON-NLS-1$
	
	// link types
	public static final String STRUTS_ACTION_LINK      = "struts.action.link";
	public static final String STRUTS_FORM_PROPERTY_LINK = "struts.form.property.link";
	public static final String STRUTS_FORMBEAN_LINK      = "struts.formbean.link";
	/**
	 * On a forward link, the context-relative parameter counts as set only when it equals "true".
	 * On Struts 1.2 and 1.3, a module parameter, when present, overrides path parsing. For
	 * example, a forward link in the default module with no module parameter gets its module
	 * parsed from its target path.
	 */
	public static final String STRUTS_FORWARD_LINK       = "struts.forward.link";
	public static final String STRUTS_JAVATYPE_LINK      = "struts.javatype.link";
	public static final String STRUTS_ACTION_FORMBEAN_LINK = "struts.actionformbean.link";
	/**
	 * getModuleForLinkTarget replaces a link of this type with the exception-path link whose range
	 * covers it, and reads the target path from that link.
	 */
	public static final String STRUTS_EXCEPTION_LINK         = "struts.exception.link";
	public static final String STRUTS_INPUT_LINK       = "struts.actioninput.link";
	public static final String STRUTS_INCLUDE_LINK     = "struts.include.link";
	public static final String STRUTS_FORWARD_EXTENDS_LINK = "struts.forwardextends.link";
	public static final String STRUTS_ACTION_EXTENDS_LINK  = "struts.actionextends.link";
	public static final String STRUTS_EXCEPTIONPATH_LINK  = "struts.exceptionpath.link";
	public static final String STRUTS_MESSAGERESOURCE_LINK  = "struts.messageresources.link";
	public static final String STRUTS_CONFIG_FILE   = "struts.config.file";
	/**
	 * Config files are found by searching every XML file of the project for links of this type.
	 * Each such link's module parameter gives the module of its file.
	 */
	public static final String STRUTS_CONFIG_NODE_ID = "struts.config.nodeid";
	public static final String STRUTS_JSP_ACTION_LINK  = "struts.jsp.action.link";
	public static final String STRUTS_JSP_BUNDLE_LINK  = "struts.jsp.bundle.link";
	/**
	 * This is the only link type for which getModuleForLinkTarget never parses a module from the
	 * path, so it keeps the module of the source file.
	 */
	public static final String STRUTS_JSP_FORM_LINK     = "struts.jsp.form.link";
	public static final String STRUTS_JSP_FORMBEAN_LINK = "struts.jsp.formbean.link";
	public static final String STRUTS_JSP_FORWARD_LINK  = "struts.jsp.forward.link";
	public static final String STRUTS_JSP_PAGE_LINK     = "struts.jsp.page.link";
	/**
	 * Together with the action link and page link types, this type takes the link's module
	 * parameter on Struts 1.2 or higher when that parameter is present. Otherwise the module is
	 * parsed from the target path.
	 */
	public static final String STRUTS_JSP_HTMLLINK = "struts.jsp.htmlink.link";
	public static final String STRUTS_JSP_HREF_LINK     = "struts.jsp.href.link";
	public static final String STRUTS_JSP_SRC_LINK      = "struts.jsp.src.link";
	public static final String STRUTS_JSP_LOWSRC_LINK   = "struts.jsp.lowsrc.link";
	public static final String STRUTS_JSP_NAME_LINK     = "struts.jsp.name.link";
	public static final String STRUTS_PROPERTIESTYPE_LINK = "struts.javaproperties";
	
	/* search result attributes */
	
	public static final String REFPARAM_FORMBEAN_NAME = "strutsformbean.id"; //$NON-NLS-1$
	public static final String REFPARAM_ACTION_NAME = "actionName.id"; //$NON-NLS-1$
	public static final String REFPARAM_FORWARD_NAME = "strutsforward.id"; //$NON-NLS-1$
	public static final String REFPARAM_EXCEPTION_NAME = "strutsexception.id"; //$NON-NLS-1$
	public static final String REFPARAM_MODULE = "module"; //$NON-NLS-1$
	
	public static final String ATTRIBUTE_PARAM = "attributeParam";
	public static final String ATTRIBUTE_PARAM_HANDLER = "handler";
	public static final String ATTRIBUTE_PARAM_CLASSNAME = "className";
	public static final String ATTRIBUTE_PARAM_EXTENDS = "extends";
	public static final String ATTRIBUTE_PARAM_TYPE = "type";
	public static final String ATTRIBUTE_PARAM_FORWARD = "forward";
	public static final String ATTRIBUTE_PARAM_INCLUDE = "include";
	
	// The module to which the config node belongs to
	public static final String PARAM_MODULE = "param.struts.module";
	public static final String PARAM_LINK_SUBTYPE  = "struts.link.subtype";
	
	// The module to which the config node likely belongs to
	public static final String PARAM_LIKELY_MODULE = "param.struts.likely.module";
	
	public static final String PARAM_SCOPE = "struts.paramScope";// flag to indicate whether the formbean is session or request scope	
	// A flag to know whether the forward or include is relative to the context or the current module
	public static final String CONTEXT_RELATIVE = "struts.param.contextrelative";
	
	public static final String REFTYPE_CONFIGFILE = "struts.configfile.ref";
	public static final String REFPARAM_STRUTSTARGET = "strutsconfigtarget";
}
