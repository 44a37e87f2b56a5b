/*
 * Collects the string ids for the sequence flow editor's actions. The parent is named by its full
 * name, so it is the fcb package's action constants that are inherited, not the same-named
 * interface in this package.
 */
package com.ibm.etools.seqflow.editor.internal.actions;

public interface IMFTActionConstants extends com.ibm.etools.fcb.actions.IFCBActionConstants {

	public static final String copyright = 
		"Licensed Materials - Property of Sample Vendor " + 
		"5724-E115724-E26AIMCSFM00 " +
		"(C) Copyright Sample Vendor 2002, 2005 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";	
		// Adding Flows
		public static final String ADD_SUBFLOW = "com.ibm.etools.seqflow.editor.action.AddSubflow";
		public static final String ADD_OPERATION = "com.ibm.etools.seqflow.editor.action.AddOperation";
		public static final String SELECT_OPERATION = "com.ibm.etools.seqflow.editor.action.SelectOperation";

		// Selecting Inner Flows
		public static final String SELECT_INNERFLOW = "com.ibm.etools.seqflow.editor.action.OpenInnerFlowAction";

		// Terminals, subflows and properties
		public static final String ADD_ITERMINAL = "com.ibm.etools.seqflow.editor.action.AddITerminal";
		public static final String ADD_SWITCHTERMINAL = "com.ibm.etools.seqflow.editor.action.AddSwitchTerminal";
		/**
		 * LocateSubflowAction sets this id on both itself and its retarget action, so the two
		 * match through this one string.
		 */
		public static final String LOCATE_SUBFLOW = "com.ibm.etools.seqflow.editor.action.LocateSubflow";
		public static final String PROMOTE_PROPERTY = "com.ibm.etools.seqflow.editor.action.PromoteProperty";
		public static final String PROPERTIES = "com.ibm.etools.seqflow.editor.action.Properties";
		/**
		 * Unlike the other ids here, this value does not use the editor action prefix.
		 */
		public static final String INNERFLOW_PROPERTY = "mft.a.createInnerFlow";
}
