package com.ibm.etools.seqflow.editor.internal;

import org.eclipse.gef.tools.CreationTool;

/**
 * This class represents the tool to create nodes or composites on MFT drawings
 */
public class MFTNodeCreationTool extends CreationTool {

	public static final String copyright =
		"Licensed Materials - Property of Example 5724-E115724-E26AIMCSFM00 " //$NON-NLS-1$
			+ "(C) Copyright Example Corp. 2002, 2005 All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Constructor 
	 * @param factoryClassName value handed to the SequenceFlowCreationFactory used by this tool
	 */
	public MFTNodeCreationTool(String factoryClassName) {
		// Every node this tool creates comes from a SequenceFlowCreationFactory built with the
		// given class name.
		super(new SequenceFlowCreationFactory(factoryClassName));
	}
}
