/*
 * Names the marker type ids and marker attribute keys the flow tooling uses. Type ids are fully
 * qualified strings; input and problem types use the com.ibm.etools.mft.flow prefix, and debug
 * types use com.ibm.etools.mft.fcb. A constant whose name joins a marker constant and a suffix
 * with a double underscore holds a short attribute key rather than a type id. Interface fields are
 * always public, static and final, so the mixed modifier orders below make no difference.
 */
package com.ibm.etools.fcb.plugin;

/**
 * This interface holds the IDs of the markers the FCB creates.
 */
public interface IFCBMarkerIDs {
	/**
	 * Marker for input nodes and its attributes.
	 */
	static public final String MK_INPUT = "com.ibm.etools.mft.flow.inputtablemarker";
	/**
	 * Attribute keys for the input marker, read and written by string name on the marker.
	 */
	static public final String MK_INPUT__NODE_COUNT = "inputNodeCount"; //$NON-NLS-1$
	/**
	 * This key has the same "href" value as MK_PROBLEM__HREF, so either constant reads the same
	 * attribute.
	 */
	static public final String MK_INPUT__HREF = "href"; //$NON-NLS-1$

	/**
	 * Problem markers.
	 */
	static public final String MK_PROBLEM = "com.ibm.etools.mft.flow.commonProblemMarker"; //$NON-NLS-1$
	/**
	 * The problem types are split by target (flow, node, property, connection) and by kind
	 * (content, reference). MK_PROBLEM is the shared common type.
	 */
	static public final String MK_PROBLEM_FLOW = "com.ibm.etools.mft.flow.flowProblemMarker"; //$NON-NLS-1$
	static public final String MK_PROBLEM_FLOW_CONTENT = "com.ibm.etools.mft.flow.flowContentProblemMarker"; //$NON-NLS-1$
	static public final String MK_PROBLEM_NODE = "com.ibm.etools.mft.flow.nodeProblemMarker"; //$NON-NLS-1$
	static public final String MK_PROBLEM_NODE_CONTENT = "com.ibm.etools.mft.flow.nodeContentProblemMarker"; //$NON-NLS-1$
	static public final String MK_PROBLEM_NODE_REFERENCE = "com.ibm.etools.mft.flow.nodeReferenceProblemMarker"; //$NON-NLS-1$
	static public final String MK_PROBLEM_PROPERTY = "com.ibm.etools.mft.flow.propertyProblemMarker"; //$NON-NLS-1$
	static public final String MK_PROBLEM_PROPERTY_CONTENT = "com.ibm.etools.mft.flow.propertyContentProblemMarker"; //$NON-NLS-1$
	static public final String MK_PROBLEM_PROPERTY_REFERENCE = "com.ibm.etools.mft.flow.propertyReferenceProblemMarker"; //$NON-NLS-1$
	static public final String MK_PROBLEM_CONNECTION = "com.ibm.etools.mft.flow.connectionProblemMarker"; //$NON-NLS-1$
	static public final String MK_PROBLEM__HREF = "href"; //$NON-NLS-1$
	
	/**
	 * Debug flow markers and their attributes.
	 */
	static public final String MK_DEBUG_FLOW = "com.ibm.etools.mft.fcb.flowMarker"; //$NON-NLS-1$
	 /**
	  * Attribute keys for debug flow markers, covering the referenced id, placement data, the
	  * terminal name, visibility and an xmi id.
	  */
	 public final static String MK_DEBUG_FLOW__REFID = "refID"; //$NON-NLS-1$
	 public final static String MK_DEBUG_FLOW__ANCHOR_POINT = "anchorPoint"; //$NON-NLS-1$
	 public final static String MK_DEBUG_FLOW__HINT = "hint"; //$NON-NLS-1$
	 public final static String MK_DEBUG_FLOW__DISTANCE = "distance"; //$NON-NLS-1$
	 public final static String MK_DEBUG_FLOW__TERMINAL_NAME = "terminalName"; //$NON-NLS-1$
	 public final static String MK_DEBUG_FLOW__IS_VISIBLE = "isVisible"; //$NON-NLS-1$
	 public final static String MK_DEBUG_FLOW__XMIID = "xmiid"; //$NON-NLS-1$
	/**
	 * The exception point and step-in point are separate marker types with no attribute keys of
	 * their own declared here.
	 */
	static public final String MK_DEBUG_FLOW_EXCEPTION_POINT = "com.ibm.etools.mft.fcb.flowExceptionpoint"; //$NON-NLS-1$
	static public final String MK_DEBUG_FLOW_STEPIN_POINT = "com.ibm.etools.mft.fcb.flowStepinpoint"; //$NON-NLS-1$
	
	/**
	 * Debug markers used to denote flow breakpoints during debug mode.
	 */
	static public final String MK_DEBUG_FLOW_BREAKPOINT = "com.ibm.etools.mft.fcb.flowBreakpoint"; //$NON-NLS-1$
	 /**
	  * Breakpoint attribute keys are short names such as "enabled" and "active". They are distinct
	  * from the debug flow keys above.
	  */
	 public final static String MK_DEBUG_FLOW_BREAKPOINT__ENABLED = "enabled"; //$NON-NLS-1$
	 public final static String MK_DEBUG_FLOW_BREAKPOINT__ACTIVE = "active"; //$NON-NLS-1$
	 public final static String MK_DEBUG_FLOW_BREAKPOINT__STEP_INTO = "stepInto"; //$NON-NLS-1$
	 public final static String MK_DEBUG_FLOW_BREAKPOINT__INSTALLED = "installed"; //$NON-NLS-1$
	 public final static String MK_DEBUG_FLOW_BREAKPOINT__TEMP = "temp"; //$NON-NLS-1$
	 public final static String MK_DEBUG_FLOW_BREAKPOINT__DISPLAYID = "displayID"; //$NON-NLS-1$	 
	 
	/**
	 * The global breakpoint is its own type id. No separate attribute keys are declared for it
	 * here.
	 */
	static public final String MK_DEBUG_FLOW_GLOBAL_BREAKPOINT = "com.ibm.etools.mft.fcb.flowGlobalBreakpoint"; //$NON-NLS-1$
	
	/**
	 * Copyright notice. 
	 */
	static final String copyright = 
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
			+ "(c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Vendor"; //$NON-NLS-1$
}
