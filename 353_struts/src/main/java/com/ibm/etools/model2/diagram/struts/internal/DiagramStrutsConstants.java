/*
 * Holds the Struts-specific string identifiers for the diagram code, on top of those inherited
 * from DiagramWebConstants. The *_KEY values name properties stored on diagram elements; for
 * example, ILinkStrutsAdapterFactory reads an action node's path through ACTION_MAPPING_NAME_KEY.
 * The *_TYPE_ID, *_ITEM_ID, *_EDGE_ID and compartment values are fully qualified identifiers that
 * are compared with an element's type string, as the adapter factory does with
 * STRUTS_ACTION_TYPE_ID.
 */
package com.ibm.etools.model2.diagram.struts.internal;

import com.ibm.etools.model2.diagram.web.internal.DiagramWebConstants;

/**
 * Extends the web constants class so callers can reach the shared web identifiers and these Struts
 * ones through one class name.
 */
public class DiagramStrutsConstants extends DiagramWebConstants {
	/**
	 * Property key under which an action node keeps its action mapping path; the adapter factory
	 * passes the value read with this key to the action mapping link lookup.
	 */
	public static final String ACTION_MAPPING_NAME_KEY = "struts.action.name.key"; //$NON-NLS-1$

	public static final String GLOBAL_ACTION_NAME = "struts.action.global.name.key"; //$NON-NLS-1$
	
	public static final String MODULE_NAME_KEY = "struts.module.name.key"; //$NON-NLS-1$
	
	public static final String FORMBEAN_NAME_KEY = "struts.formbean.name.key"; //$NON-NLS-1$
	
	public static final String FORWARDNAME_KEY = "struts.forward.name.key";	 //$NON-NLS-1$
	
	public static final String EXCEPTIONNAME_KEY = "struts.exception.name.key";	 //$NON-NLS-1$
	
	/**
	 * Wildcard action nodes have their own type ID, distinct from STRUTS_ACTION_TYPE_ID, so an
	 * exact equals check against the action ID does not match them; the adapter factory, for one,
	 * returns null for wildcard nodes.
	 */
	public static final String STRUTS_WILDCARD_ACTION_TYPE_ID =
		"com.ibm.etools.model2.diagram.struts.StrutsWildcardActionNode";  //$NON-NLS-1$
	
	public static final String STRUTS_ACTION_TYPE_ID =
		"com.ibm.etools.model2.diagram.struts.StrutsActionNode";  //$NON-NLS-1$
	
	public static final String STRUTS_GLOBAL_TYPE_ID =
		"com.ibm.etools.model2.diagram.struts.StrutsGlobalNode"; //$NON-NLS-1$
	
	/**
	 * Each item ID here except STRUTS_FORMBEAN_ITEM_ID has a counterpart among the *_EDGE_ID
	 * values below for the same Struts concept, so an item and a connection of the same kind stay
	 * distinguishable by their type string.
	 */
	public static final String STRUTS_LOCALFORWARD_ITEM_ID =
		"com.ibm.etools.model2.diagram.struts.LocalForwardItem"; //$NON-NLS-1$
	
	public static final String STRUTS_LOCALEXCEPTION_ITEM_ID =
		"com.ibm.etools.model2.diagram.struts.LocalExceptionItem"; //$NON-NLS-1$
	
	public static final String STRUTS_GLOBALFORWARD_ITEM_ID =
		"com.ibm.etools.model2.diagram.struts.GlobalForwardItem"; //$NON-NLS-1$
	
	public static final String STRUTS_GLOBALEXCEPTION_ITEM_ID =
		"com.ibm.etools.model2.diagram.struts.GlobalExceptionItem"; //$NON-NLS-1$
	
	public static final String STRUTS_ACTIONINPUT_ITEM_ID =
		"com.ibm.etools.model2.diagram.struts.ActionInputItem"; //$NON-NLS-1$
	
	public static final String STRUTS_STATICFORWARD_ITEM_ID =
		"com.ibm.etools.model2.diagram.struts.StaticForwardItem"; //$NON-NLS-1$
	
	public static final String STRUTS_STATICINCLUDE_ITEM_ID =
		"com.ibm.etools.model2.diagram.struts.StaticIncludeItem"; //$NON-NLS-1$
	
	public static final String STRUTS_HTMLFORM_ITEM_ID =
		"com.ibm.etools.model2.diagram.struts.HtmlFormItem"; //$NON-NLS-1$
	
	public static final String STRUTS_HTMLLINK_ITEM_ID =
		"com.ibm.etools.model2.diagram.struts.HtmlLinkItem"; //$NON-NLS-1$
	
	public static final String STRUTS_FORMBEAN_ITEM_ID =
		"com.ibm.etools.model2.diagram.struts.FormBeanItem"; //$NON-NLS-1$
	
	public static final String STRUTS_HTMLFORM_EDGE_ID =
		"com.ibm.etools.model2.diagram.struts.StrutsFormLink"; //$NON-NLS-1$
		
	public static final String STRUTS_HTMLLINK_EDGE_ID =
		"com.ibm.etools.model2.diagram.struts.StrutsLink"; //$NON-NLS-1$
	
	public static final String STRUTS_LOCALFORWARD_EDGE_ID =
		"com.ibm.etools.model2.diagram.struts.LocalForward"; //$NON-NLS-1$
	
	public static final String STRUTS_LOCALEXCEPTION_EDGE_ID =
		"com.ibm.etools.model2.diagram.struts.LocalException";  //$NON-NLS-1$
	
	public static final String STRUTS_GLOBALFORWARD_EDGE_ID =
		"com.ibm.etools.model2.diagram.struts.GlobalForward";; //$NON-NLS-1$
	
	public static final String STRUTS_GLOBALEXCEPTION_EDGE_ID =
		"com.ibm.etools.model2.diagram.struts.GlobalException";;  //$NON-NLS-1$
	
	public static final String STRUTS_ACTIONINPUT_EDGE_ID =
		"com.ibm.etools.model2.diagram.struts.ActionInput";; //$NON-NLS-1$
	
	public static final String STRUTS_STATICFORWARD_EDGE_ID =
		"com.ibm.etools.model2.diagram.struts.StaticForward"; //$NON-NLS-1$
	
	public static final String STRUTS_STATICINCLUDE_EDGE_ID =
		"com.ibm.etools.model2.diagram.struts.StaticInclude"; //$NON-NLS-1$
		
	public static final String FORWARD_COMPARTMENT_ID =
		"com.ibm.etools.model2.diagram.struts.ForwardsCompartment";; //$NON-NLS-1$
	

	public static final String ACTION_MAPPING_CREATE_NEW_KEY = "struts.action.create.new.key"; //$NON-NLS-1$

}
