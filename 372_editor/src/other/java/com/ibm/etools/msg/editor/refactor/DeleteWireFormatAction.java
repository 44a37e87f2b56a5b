package com.ibm.etools.msg.editor.refactor;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.jface.wizard.Wizard;

/**
 * The refactor action to delete a wire format.
 *
 */
public class DeleteWireFormatAction extends RefactorWireFormatAction {

	/**
	 * Copyright
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * Constructor.
	 * 
	 * @param messageSetHelper
	 *            The message set helper.
	 * @param messageSetRep
	 *            The message set rep.
	 */
	public DeleteWireFormatAction(MSGMessageSetHelper messageSetHelper, MRMessageSetRep messageSetRep) {
		// The action is labelled with the localized "Delete" string. The base action keeps the
		// helper and the rep for getWizard.
		super(messageSetHelper, messageSetRep, MSGEditorPlugin.getMSGString("Messages.Action.Delete")); //$NON-NLS-1$
	}

	/**
	 * Get the refactor wizard.
	 * 
	 * @return Returns the delete wire format wizard.
	 */
	public Wizard getWizard(){
		// Each call returns a new wizard, so no page state carries over from an earlier run.
		return new DeleteWireFormatWizard(fMessageSetHelper, fMRMessageSetRep);
	}
}
