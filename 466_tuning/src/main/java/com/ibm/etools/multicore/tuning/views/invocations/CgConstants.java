/*
 * Pixel sizes for drawing call graph nodes, margins, shadows and the +/- controls, integer style
 * codes for nodes and connecting lines, node-area and graph-type labels, and the editor ID used to
 * open the invocations editor. The node-area and graph-type values come from the Messages class
 * rather than being literals. They therefore hold whatever localized text Messages supplies, and
 * code should compare them with equals.
 */
package com.ibm.etools.multicore.tuning.views.invocations;

import com.ibm.etools.multicore.tuning.views.nl.Messages;

public interface CgConstants
{
	// ===============================================================================
	// Graph Attributes

	public static final int EXPANSION_CONTROL_SIZE  = 8;	//Size of the +/- symbols
	public static final int MARGIN_SIZE             = 2;
	public static final int NODE_AREA_SIZE          = 32;
	public static final int NODE_SIZE               = 24;
	public static final int NODE_SPAN               = 3;	//Number of cells an unwrapped node spans
	public static final int NUMBER_OF_COLOR_BUCKETS = 5;
	public static final int SHADOW_SIZE             = 2;

	// ===============================================================================
	// Node Style
	//
	public static final int NODE_STYLE_NORMAL       = 0;

	// ===============================================================================
	// Line Style
	//
	public static final int LINE_STYLE_NORMAL = 0;
	/**
	 * Line style codes stored by CgNode.setLineStyle; a new node starts at LINE_STYLE_NORMAL.
	 */
	public static final int LINE_STYLE_BOLDED = 1;

	// ===============================================================================
	// Node Area
	//
	public static final String NODEAREA_NONE                     = Messages.NL_CgConstants_none;
	/**
	 * Values returned by CgNode.getNodeArea for a hit test; NODEAREA_NONE is returned whenever the
	 * node has no figure.
	 */
	public static final String NODEAREA_SELECTION                = Messages.NL_CgConstants_selection;
	public static final String NODEAREA_EXPAND_COLLAPSE_CHILDREN = Messages.NL_CgConstants_expandChildren;
	public static final String NODEAREA_EXPAND_COLLAPSE_PARENTS  = Messages.NL_CgConstants_expandParents;
	
	// ===============================================================================
	// Graph types
	//
	public static final String GRAPHTYPE_FROM_CALLERS = Messages.NL_CgConstants_fromCallers;
	public static final String GRAPHTYPE_FUNCTION     = Messages.NL_CgConstants_function;
	public static final String GRAPHTYPE_TO_CALLERS   = Messages.NL_CgConstants_toCallers;

	////////////////////////////////////////////////////////////////////////////////////
	//
	// Plugin identification constants
	//
	public static final String EDITOR_ID  = "com.ibm.etools.multicore.tuning.views.invocations"; //$NON-NLS-1$
}
