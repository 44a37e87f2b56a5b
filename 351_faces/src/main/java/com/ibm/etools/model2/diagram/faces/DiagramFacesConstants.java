/*
 * Holds the string constants that faces diagram code uses to tag and look up diagram elements,
 * adding to the keys inherited from DiagramWebConstants. Two kinds sit side by side. Short dotted
 * property keys are passed to lookups such as FacesProvider.getStringProperty. Fully qualified
 * type ids are compared with equals against an element's getType(). Values are matched as exact
 * text, so after a change any element or lookup still using the old text no longer matches.
 */
package com.ibm.etools.model2.diagram.faces;

import com.ibm.etools.model2.diagram.web.DiagramWebConstants;

/**
 *  Provides the keys used for PropertyContainer values.
 *
 */
public class DiagramFacesConstants extends DiagramWebConstants {
	/**
	 * Property key under which a faces action node keeps its action name; HandleAdapterFactory and
	 * FacesTargetUtilities read it to resolve the action handle and the target path.
	 */
	public static final String FACES_ACTION_NODE_NAME_KEY = "faces.action.node.name"; //$NON-NLS-1$
	public static String FACES_ACTION_FILTER_FROMVIEWID = "faces.action.node.filter.fromviewid"; //$NON-NLS-1$
	public static final String FACES_ACTION_FROMVIEW_ITEM_NAME_KEY = "faces.action.fromview.item.name"; //$NON-NLS-1$
	public static final String FACES_PAGEGLOBAL_ITEM_NAME_KEY = "faces.webpage.global.item.name"; //$NON-NLS-1$
	public static final String WEBPAGE_FACES_OUTPUT_LINK_ITEM_NAME_KEY = "faces.webpage.output.link.item.name"; //$NON-NLS-1$
	
	public static final String WEBPAGE_FACES_ACTION_INVOCATION_ITEM_NAME_KEY = "faces.action.invocation.item.name"; //$NON-NLS-1$
	
	public static final String FACES_ACTION_OUTCOME_SUBITEM_NAME_KEY = "faces.action.outcome.subitem.name";  //$NON-NLS-1$
	public static final String PAGECODE_OUTCOME_SUBITEM_NAME_KEY = "pagecode.outcome.subitem.name";  //$NON-NLS-1$
			
	public static final String PAGECODE_OUTCOME_EDGE_NAME_KEY = "pagecode.outcome.edge.name"; //$NON-NLS-1$
	
	public static final String FACES_ACTION_OUTCOME_EDGE_ACTION_KEY = "faces.action.outcome.edge.action"; //$NON-NLS-1$
	public static final String FACES_ACTION_OUTCOME_EDGE_OUTCOME_KEY = "faces.action.outcome.edge.outcome"; //$NON-NLS-1$
	public static final String FACES_ACTION_OUTCOME_EDGE_FROMVIEW_KEY = "faces.action.outcome.edge.fromview"; //$NON-NLS-1$
	
	public static final String FACES_ACTION_INVOCATION_EDGE_NAME_KEY = "faces.action.invocation.edge.name"; //$NON-NLS-1$
	
	public static final String PAGECODE_OUTCOME_EDGE_ACTION_KEY = "pagecode.outcome.edge.action.key"; //$NON-NLS-1$
	public static final String PAGECODE_OUTCOME_EDGE_OUTCOME_KEY = "pagecode.outcome.edge.outcome.key"; //$NON-NLS-1$
	
	public static final String FACES_ACTION_INVOCATION_EDGE_ACTION_KEY = "faces.action.invocation.edge.action.key"; //$NON-NLS-1$
	
	/**
	 * Type ids from here on are compared against MNode.getType() or item.getType(); for example,
	 * HandleAdapterFactory builds an action handle only when a node's type equals this id or
	 * FACES_ACTION_OUTCOME_SUBITEM_ID.
	 */
	public static final String FACES_ACTION_NODE_ID = "com.ibm.etools.model2.diagram.faces.FacesActionNode"; //$NON-NLS-1$
	public static final String FACES_PAGE_GLOBALACTION_ITEM_ID = "com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem"; //$NON-NLS-1$
	public static final String FACES_ACTION_FROMVIEW_ITEM_ID = "com.ibm.etools.model2.diagram.faces.FacesActionFromViewItem"; //$NON-NLS-1$
	/**
	 * HandleAdapterFactory adapts an item of this type to no action handle when its node is
	 * neither an action node nor an outcome subitem.
	 */
	public static final String FACES_ACTION_INVOCATION_ITEM_ID = "com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem"; //$NON-NLS-1$
	
	public static final String FACES_REQUEST_LINK_ITEM_ID = "com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem"; //$NON-NLS-1$
	
	
	public static final String FACES_ACTION_OUTCOME_SUBITEM_ID = "com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem"; //$NON-NLS-1$
	public static final String PAGECODE_OUTCOME_SUBITEM_ID = "com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem"; //$NON-NLS-1$
	
	public static final String FACES_ACTION_OUTCOME_EDGE_ID = "com.ibm.etools.model2.diagram.faces.FacesActionOutcomeEdge"; //$NON-NLS-1$
	public static final String FACES_ACTION_INVOCATION_EDGE_ID = "com.ibm.etools.model2.diagram.faces.FacesActionInvocationEdge"; //$NON-NLS-1$
	
	public static final String UNTARGETTED_COMMANDBUTTON_INDEX_KEY = "face.commandbutton.untargetted.index"; //$NON-NLS-1$
    public static final String UNTARGETTED_COMMANDLINK_INDEX_KEY =  "face.commandlink.untargetted.index"; //$NON-NLS-1$
    /**
     * This is the only edge type for which HandleAdapterFactory returns a NavigationCaseHandle;
     * edges of other types adapt to null.
     */
    public static final String FACES_PAGENAVIGATION_EDGE_ID =  "com.ibm.etools.model2.diagram.faces.PageNavigationEdge"; //$NON-NLS-1$
    public static final String FOLDER_NAME_KEY = "Faces Default Folder Key"; //$NON-NLS-1$
    public static final String ITEM_TYPE = "faces.item.type.for.edge"; //$NON-NLS-1$
}
