/*
 * Menu action for renaming a message set's wire format: it passes the base refactor action a label
 * from the editor plugin's message bundle, and it gives the inherited run() a rename wizard built
 * on the same message set helper and wire format rep.
 */
package com.ibm.etools.msg.editor.refactor;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.jface.wizard.Wizard;

public class RenameWireFormatAction extends RefactorWireFormatAction {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * 
	 * @param msgMessageSetHelper
	 *            helper for the message set
	 * @param mrMessageSetRep
	 *            the wire format to rename
	 */
	public RenameWireFormatAction(MSGMessageSetHelper msgMessageSetHelper,
			MRMessageSetRep mrMessageSetRep) {

		super(msgMessageSetHelper, mrMessageSetRep, MSGEditorPlugin
				.getMSGString("Messages.Action.Rename")); //$NON-NLS-1$
	}

	/**
	 * The inherited run() calls this once its open-editor check passes. Each call builds a new
	 * wizard and page, so no name typed in an earlier run carries over.
	 */
	public Wizard getWizard() {
		return new RenameWireFormatWizard(fMessageSetHelper, fMRMessageSetRep);
	}

}
