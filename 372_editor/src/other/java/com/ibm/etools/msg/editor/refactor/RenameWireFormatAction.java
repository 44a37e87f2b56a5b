/*
 * Supplies the Rename entry for wire-format refactoring: the inherited final run() refuses to
 * start while an editor holds one of the message set's mxsd files, and otherwise opens the wizard
 * this subclass builds.
 */
package com.ibm.etools.msg.editor.refactor;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.jface.wizard.Wizard;

/**
 * This action invoke a wizard to rename the wire format. 
 */

public class RenameWireFormatAction extends RefactorWireFormatAction {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public RenameWireFormatAction(MSGMessageSetHelper messageSetHelper, MRMessageSetRep messageSetRep){
		super(messageSetHelper, messageSetRep,MSGEditorPlugin.getMSGString("Messages.Action.Rename")); //$NON-NLS-1$
	}

	/*
	 * create and return a wizard
	 */
	public Wizard getWizard(){
		// A new wizard is built on each call, so every run starts from an empty page and a fresh
		// editor lookup.
		return new RenameWireFormatWizard(fMessageSetHelper, fMRMessageSetRep );
	}
}
