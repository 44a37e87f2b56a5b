/*
 * Action that opens the wizard for deleting one message-set wire format.
 */
package com.ibm.etools.msg.editor.refactor;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.jface.wizard.Wizard;

public class DeleteWireFormatAction extends RefactorWireFormatAction {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public DeleteWireFormatAction(MSGMessageSetHelper messageSetHelper, MRMessageSetRep messageSetRep) {
		// The action label is the localized delete string.
		super(messageSetHelper, messageSetRep, MSGEditorPlugin.getMSGString("Messages.Action.Delete"));
	}

	public Wizard getWizard() {
		// A new wizard is built on each call, so page state does not carry over between runs.
		return new DeleteWireFormatWizard(fMessageSetHelper, fMRMessageSetRep);
	}

}
