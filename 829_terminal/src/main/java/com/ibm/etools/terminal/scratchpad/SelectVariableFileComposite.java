package com.ibm.etools.terminal.scratchpad;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.terminal.common.TerminalMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Composite;

/**
 * Displays the controls that enable a user to select the variable file and message name that's 
 * used for the scratchpad panel.
 *
 */
public class SelectVariableFileComposite extends SelectMessageFileComposite {
	
	public final static String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * SelectVariableFileComposite constructor.
	 * @param parent the parent control of this composite.
	 * @param mxsdFile the variable file (initial selection)
	 * @param message the message (initial selection)
	 */
	public SelectVariableFileComposite(Composite parent, IFile mxsdFile, MRMessage message) {
		// Same controls as the parent; only the file label text differs.
		super(parent, mxsdFile, message, TerminalMessages.getMessage("SELECTVARIABLEFILE_MESSAGE"));
	}	
}
