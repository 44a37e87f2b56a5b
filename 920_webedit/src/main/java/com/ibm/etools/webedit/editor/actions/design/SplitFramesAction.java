package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.frame.SplitFrameCommand;
import com.ibm.etools.webedit.commands.frame.SplitFrameDialog;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.HTMLFrameEditDomain;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.IDialogConstants;

/**
 * Splits a frameset.
 *
 */
public class SplitFramesAction extends FrameAction {
	private SplitFrameCommand commandForUpdate = null;	
	private boolean vertical = true;
	/**
	 * Number of frames to split into. It is 2 unless a constructor with a number argument is used.
	 */
	private int num = 2;
	/**
	 * @param id
	 * @param text
	 * @param vertical	if true then a splitted frame will be placed vertically
	 */
	public SplitFramesAction(String id, String text, String tooltip, String image, boolean vertical) {
		super(id, text, tooltip, image);
		this.vertical = vertical;
	}
	
	/**
	 * @param id
	 * @param text
	 * @param vertical	if true then a splitted frame will be placed vertically
	 */
	public SplitFramesAction(String id, String text, String tooltip, String image, boolean vertical, int number) {
		this(id, text, tooltip, image, vertical);
		num = number;
	}
	/**
	 * @param id
	 * @param text
	 * @param vertical	if true then a splitted frame will be placed vertically
	 */
	public SplitFramesAction(String id, String text, boolean vertical) {
		this(id, text, null, null, vertical);
	}
	public SplitFramesAction(String id, String text, boolean vertical, int number) {
		this(id, text, null, null, vertical, number);
	}
	protected Command getCommandForExec() {
		HTMLFrameEditDomain frameEditDomain = getFrameEditDomain();
		if (frameEditDomain == null)
			return null;
		
		// A frame in no-frame mode yields no command. getCommandForUpdate performs the same check,
		// so update and execution agree.
		if ((frameEditDomain.isFrame() && frameEditDomain.isNoFrameMode()))
			return null;
		
		// only available for root document
		if (! isRootDocumentActive())
			return null;
		
		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;
		
		boolean noframe = false;
		SplitFrameCommand cmd = null;		
		// The dialog is shown only when the edit domain is not a frame, and cancelling it yields
		// no command. For a frame, noframe stays false.
		if (!frameEditDomain.isFrame()) {
			SplitFrameDialog dlg = new SplitFrameDialog(target.getDialogParent(), vertical);
			if (dlg.open() != IDialogConstants.OK_ID)
				return null;
			noframe = dlg.getMoveToNoFrame();
		}
		cmd = new SplitFrameCommand(vertical, num, noframe);
		return cmd;
	}

	/**
	 * Returns the command for the update of this action
	 */
	protected Command getCommandForUpdate() {

		HTMLFrameEditDomain frameDomain = getFrameEditDomain();
		if (frameDomain == null)
			return null;
		
		if ((frameDomain.isFrame() && frameDomain.isNoFrameMode()))
			return null;
		
		// only available for root document
		if (! isRootDocumentActive())
			return null;
		
		// The update command is cached with fixed arguments (true, 2), independent of this
		// action's vertical and num.
		if(commandForUpdate == null)
			commandForUpdate = new SplitFrameCommand(true,2);
		return commandForUpdate;
	}
}
