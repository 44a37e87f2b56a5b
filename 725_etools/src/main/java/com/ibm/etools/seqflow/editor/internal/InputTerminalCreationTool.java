/*
 * Wraps GEF's CreationTool so that callers pick what it creates by an id; drawing feedback and
 * request handling are all inherited.
 */
package com.ibm.etools.seqflow.editor.internal;

import org.eclipse.gef.tools.CreationTool;

public class InputTerminalCreationTool extends CreationTool {
    
	public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-E115724-E26AIMCSFM00 (C) Copyright Example Vendor Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	/**
	 * Each tool gets its own new factory, which the inherited CreationTool consults for every
	 * object it creates.
	 */
	public InputTerminalCreationTool(String id) {
		super(new SequenceFlowCreationFactory(id));
	}
}
