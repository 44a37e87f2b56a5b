/*
 * A GEF creation tool for the editor's palette; its only setup is handing the base CreationTool a
 * SequenceFlowCreationFactory built from the terminal name.
 */
package com.ibm.etools.seqflow.editor.internal;

public class OutputTerminalCreationTool extends org.eclipse.gef.tools.CreationTool {
	public static final String copyright =
		"Licensed Materials - Property of IBM "
			+ "5724-E115724-E26AIMCSFM00 "
			+ "(C) Copyright IBM Corp. 2002, 2005 "
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Construct a new OutputTerminalCreationTool.
	 * 
	 * @param terminalName java.lang.String
	 */
	public OutputTerminalCreationTool(String terminalName){
		// The factory goes in through super, so every object this tool creates comes from that
		// factory.
		super(new SequenceFlowCreationFactory(terminalName));
	}
}
