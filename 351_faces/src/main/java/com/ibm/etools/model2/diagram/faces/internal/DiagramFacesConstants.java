/*
 * Collects the string constants of the faces diagram in one class: keys whose values are dotted
 * names, and identifiers that are full dotted names under com.ibm.etools.model2.diagram.faces.
 * Extending DiagramWebConstants lets code that names this class also reach the inherited web
 * diagram constants through it. All fields are static, so the class carries no instance state.
 */
package com.ibm.etools.model2.diagram.faces.internal;

import com.ibm.etools.model2.diagram.web.internal.DiagramWebConstants;

public class DiagramFacesConstants extends DiagramWebConstants {

	public static final String FACES_ACTION_NODE_NAME_KEY = "faces.action.node.name";

	public static String FACES_ACTION_FILTER_FROMVIEWID = "faces.action.node.filter.fromviewid";

	public static final String FACES_ACTION_FROMVIEW_ITEM_NAME_KEY = "faces.action.fromview.item.name";

	public static final String FACES_PAGEGLOBAL_ITEM_NAME_KEY = "faces.webpage.global.item.name";

	public static final String WEBPAGE_FACES_OUTPUT_LINK_ITEM_NAME_KEY = "faces.webpage.output.link.item.name";
	public static final String WEBPAGE_FACES_ACTION_INVOCATION_ITEM_NAME_KEY = "faces.action.invocation.item.name";

	/**
	 * The faces.action and pagecode outcome constants have separate values, so the two kinds of
	 * outcome subitem and edge never share a key.
	 */
	public static final String FACES_ACTION_OUTCOME_SUBITEM_NAME_KEY = "faces.action.outcome.subitem.name";

	public static final String PAGECODE_OUTCOME_SUBITEM_NAME_KEY = "pagecode.outcome.subitem.name";

	public static final String PAGECODE_OUTCOME_EDGE_NAME_KEY = "pagecode.outcome.edge.name";

	public static final String FACES_ACTION_OUTCOME_EDGE_ACTION_KEY = "faces.action.outcome.edge.action";

	public static final String FACES_ACTION_OUTCOME_EDGE_OUTCOME_KEY = "faces.action.outcome.edge.outcome";

	public static final String FACES_ACTION_OUTCOME_EDGE_FROMVIEW_KEY = "faces.action.outcome.edge.fromview";

	public static final String FACES_ACTION_INVOCATION_EDGE_NAME_KEY = "faces.action.invocation.edge.name";

	public static final String PAGECODE_OUTCOME_EDGE_ACTION_KEY = "pagecode.outcome.edge.action.key";

	public static final String PAGECODE_OUTCOME_EDGE_OUTCOME_KEY = "pagecode.outcome.edge.outcome.key";

	public static final String FACES_ACTION_INVOCATION_EDGE_ACTION_KEY = "faces.action.invocation.edge.action.key";

	/**
	 * Identifiers from here on share the com.ibm.etools.model2.diagram.faces prefix followed by an
	 * element name; the NON-NLS markers tell Eclipse's externalization check that these strings
	 * are not to be translated.
	 */
	public final static String FACES_ACTION_NODE_ID = "com.ibm.etools.model2.diagram.faces.FacesActionNode"; //$NON-NLS-1$

	public final static String FACES_PAGE_GLOBALACTION_ITEM_ID = "com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem";

	public final static String FACES_ACTION_FROMVIEW_ITEM_ID = "com.ibm.etools.model2.diagram.faces.FacesActionFromViewItem";

	public final static String FACES_ACTION_INVOCATION_ITEM_ID = "com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem";

	public final static String FACES_REQUEST_LINK_ITEM_ID = "com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem";

	public final static String FACES_ROWACTION_ITEM_ID = "com.ibm.etools.model2.diagram.faces.FacesRowActionItem";

	public final static String FACES_ACTION_OUTCOME_SUBITEM_ID = "com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem";

	public final static String PAGECODE_OUTCOME_SUBITEM_ID = "com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem";

	public final static String FACES_ACTION_OUTCOME_EDGE_ID = "com.ibm.etools.model2.diagram.faces.FacesActionOutcomeEdge"; //$NON-NLS-1$

	public final static String FACES_ACTION_INVOCATION_EDGE_ID = "com.ibm.etools.model2.diagram.faces.FacesActionInvocationEdge"; //$NON-NLS-1$

	/**
	 * These two values begin with face rather than faces, so a lookup has to use the constant
	 * instead of a retyped string.
	 */
	public final static String UNTARGETTED_COMMANDBUTTON_INDEX_KEY = "face.commandbutton.untargetted.index"; //$NON-NLS-1$

	public final static String UNTARGETTED_COMMANDLINK_INDEX_KEY = "face.commandlink.untargetted.index"; //$NON-NLS-1$

	public final static String FACES_PAGENAVIGATION_EDGE_ID = "com.ibm.etools.model2.diagram.faces.PageNavigationEdge";

	/**
	 * Unlike the other keys, this value is words with spaces and capitals rather than a dotted
	 * lowercase name.
	 */
	public static final String FOLDER_NAME_KEY = "Faces Default Folder Key";

	/**
	 * The value is a dotted key like the others, although the constant has no _KEY suffix.
	 */
	public static final String ITEM_TYPE = "faces.item.type.for.edge";
}
