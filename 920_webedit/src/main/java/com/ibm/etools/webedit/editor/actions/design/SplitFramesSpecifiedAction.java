/*
 * Splits a frameset with an orientation and a count chosen in a dialog, and builds a
 * SplitFrameCommand only while the root document is active. When the edit domain is not a frame, a
 * second dialog for the chosen orientation supplies the getMoveToNoFrame flag. Cancelling either
 * dialog yields null. The enablement check uses a cached vertical two-way SplitFrameCommand and
 * tests only that the root document is active.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.frame.SplitFrameCommand;
import com.ibm.etools.webedit.commands.frame.SplitFrameDialog;
import com.ibm.etools.webedit.commands.frame.SplitFrameSpecifyDialog;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.HTMLFrameEditDomain;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.IDialogConstants;

/**
 * Splits a frameset
 *
 */
public class SplitFramesSpecifiedAction extends FrameAction {

	private SplitFrameCommand commandForUpdate = null;

	/**
	 * @param id
	 * @param text
	 */
	public SplitFramesSpecifiedAction(String id, String text) {
		super(id, text);
	}

	/**
	 * @param id
	 * @param text
	 * @param tooltip
	 * @param image
	 */
	public SplitFramesSpecifiedAction(String id, String text, String tooltip, String image) {
		super(id, text, tooltip, image);
	}

	protected Command getCommandForExec() {
		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;
		
		HTMLFrameEditDomain frameEditDomain = getFrameEditDomain();
		if (frameEditDomain == null)
			return null;
		
		// only available for root document
		if (! isRootDocumentActive())
			return null;
		
		SplitFrameCommand cmd = null;
		SplitFrameSpecifyDialog d = new SplitFrameSpecifyDialog(target.getDialogParent());
		if (d.open() == IDialogConstants.OK_ID) {
			// go stays true for a frame domain, where the second dialog is skipped and gotoNoFrame
			// stays false.
			boolean go = true;
			boolean gotoNoFrame = false;

			if (!frameEditDomain.isFrame()) {
				SplitFrameDialog dlg = new SplitFrameDialog(target.getDialogParent(), d.getVertical());
				// gotoNoFrame is read even after a cancel, but go is then false, so no command is
				// built.
				go = dlg.open() == IDialogConstants.OK_ID;
				gotoNoFrame = dlg.getMoveToNoFrame();		
			}
			if(go)
				cmd = new SplitFrameCommand(d.getVertical(),d.getNumSplit(),gotoNoFrame);
		}
		return cmd;
	}

	/**
	 * Returns the command for the update of this action
	 */
	protected Command getCommandForUpdate() {
		// only available for root document
		if (! isRootDocumentActive())
			return null;
		
		// Built on the first check and reused afterwards; the execution path never uses it.
		if(commandForUpdate == null)
			commandForUpdate = new SplitFrameCommand(true,2);
		return commandForUpdate;
	}
}
