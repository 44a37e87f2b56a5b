/*
 * Holds the string identifiers that the Struts diagram code matches against: property keys under
 * which names are stored on diagram elements, type ids for action and global nodes, for
 * compartment items and for edges, a compartment id and a message key. Because the class extends
 * DiagramWebConstants, callers can reach the web-level constants and these through one class. Type
 * ids are compared with equals against the result of getType on nodes and edges, so a value must
 * match exactly what is stored in the model.
 */
package com.ibm.etools.model2.diagram.struts;

import com.ibm.etools.model2.diagram.web.DiagramWebConstants;

public class DiagramStrutsConstants extends DiagramWebConstants {
		
	//sysIDs
	public static final String ACTION_MAPPING_NAME_KEY = "struts.action.name.key"; //$NON-NLS-1$

	/**
	 * Key for the name of a global node, kept separate from the action-name key used to look up
	 * action mapping handles.
	 */
	public static final String GLOBAL_ACTION_NAME = "struts.action.global.name.key"; //$NON-NLS-1$
	public static final String MODULE_NAME_KEY = "struts.module.name.key";
	
	public static final String FORMBEAN_NAME_KEY = "struts.formbean.name.key"; //$NON-NLS-1$
	public static final String FORWARDNAME_KEY = "struts.forward.name.key"; //$NON-NLS-1$
	public static final String EXCEPTIONNAME_KEY = "struts.exception.name.key"; //$NON-NLS-1$
	

	
	//GEF type ids
	public static final String STRUTS_ACTION_TYPE_ID =
		"com.ibm.etools.model2.diagram.struts.StrutsActionNode"; //$NON-NLS-1$
	/**
	 * Node type of the global node, distinct from STRUTS_ACTION_TYPE_ID; HandleAdapterFactory
	 * builds an action mapping handle only for nodes of the action type, so a global node adapts
	 * to null there.
	 */
	public static final String STRUTS_GLOBAL_TYPE_ID =
		"com.ibm.etools.model2.diagram.struts.StrutsGlobalNode"; //$NON-NLS-1$
		
	/**
	 * Item ids name entries inside a node's compartments, and each of them except the form bean id
	 * has an edge id of the same kind further down.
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
	public static final String STRUTS_STATICFORWARD_ITEM_ID=
		"com.ibm.etools.model2.diagram.struts.StaticForwardItem"; //$NON-NLS-1$
	public static final String STRUTS_STATICINCLUDE_ITEM_ID=
		"com.ibm.etools.model2.diagram.struts.StaticIncludeItem"; //$NON-NLS-1$
	public static final String STRUTS_HTMLFORM_ITEM_ID =
		"com.ibm.etools.model2.diagram.struts.HtmlFormItem";	 //$NON-NLS-1$
	public static final String STRUTS_HTMLLINK_ITEM_ID = //$NON-NLS-1$
		"com.ibm.etools.model2.diagram.struts.HtmlLinkItem";	
	/**
	 * Form bean items have no edge id here; StrutsActionItemWildcardUtil takes their target from
	 * the form bean's name rather than from a path.
	 */
	public static final String STRUTS_FORMBEAN_ITEM_ID=
		"com.ibm.etools.model2.diagram.struts.FormBeanItem"; //$NON-NLS-1$
		
	//The edge types
	public static final String STRUTS_HTMLFORM_EDGE_ID =
		"com.ibm.etools.model2.diagram.struts.StrutsFormLink"; //$NON-NLS-1$
	/**
	 * HandleAdapterFactory resolves both this edge type and the HTML form edge type to a
	 * StrutsLinkHandle taken from the item that produced the edge.
	 */
	public static final String STRUTS_HTMLLINK_EDGE_ID =
		"com.ibm.etools.model2.diagram.struts.StrutsLink";	 //$NON-NLS-1$
	/**
	 * HandleAdapterFactory handles local and global forward edges alike, adapting both to a
	 * ForwardHandle, and treats the exception pair below the same way with an ExceptionHandle.
	 */
	public static final String STRUTS_LOCALFORWARD_EDGE_ID = 
		"com.ibm.etools.model2.diagram.struts.LocalForward"; //$NON-NLS-1$
	public static final String STRUTS_LOCALEXCEPTION_EDGE_ID =
		"com.ibm.etools.model2.diagram.struts.LocalException"; //$NON-NLS-1$
	public static final String STRUTS_GLOBALFORWARD_EDGE_ID =
		"com.ibm.etools.model2.diagram.struts.GlobalForward"; //$NON-NLS-1$
	public static final String STRUTS_GLOBALEXCEPTION_EDGE_ID =
		"com.ibm.etools.model2.diagram.struts.GlobalException"; //$NON-NLS-1$
	/**
	 * The action input, static forward and static include edge types have no branch in
	 * HandleAdapterFactory, so edges of these types adapt to null there.
	 */
	public static final String STRUTS_ACTIONINPUT_EDGE_ID =
		"com.ibm.etools.model2.diagram.struts.ActionInput"; //$NON-NLS-1$
	public static final String STRUTS_STATICFORWARD_EDGE_ID =
		"com.ibm.etools.model2.diagram.struts.StaticForward"; //$NON-NLS-1$
	public static final String STRUTS_STATICINCLUDE_EDGE_ID =
		"com.ibm.etools.model2.diagram.struts.StaticInclude";	//$NON-NLS-1$
	
	//unique ids for compartments
	public static final String FORWARD_COMPARTMENT_ID = "com.ibm.etools.model2.diagram.struts.ForwardsCompartment"; //$NON-NLS-1$
	
	//msg
	public static final String ACTION_MAPPING_CREATE_NEW_KEY = "struts.action.create.new.key"; //$NON-NLS-1$
	
}
