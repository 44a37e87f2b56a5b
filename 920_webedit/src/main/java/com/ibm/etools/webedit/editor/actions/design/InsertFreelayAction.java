/*
 * Produces the free-layout insert-table or insert-cell command, picked by comparing the action id
 * with two fixed strings. preRun allows getCommandForExec to build a command only when the active
 * editor is an HTMLEditor on page type 0, and otherwise shows an information dialog.
 * getCommandForUpdate returns null outside free-layout mode and otherwise a cached command for the
 * id. isEnabled returns false in the file revision editor and true everywhere else.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.commands.FreeLayInsertCellCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayInsertTableCommand;
import com.ibm.etools.webedit.utils.ResizableMessageDialog;

import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IEditorPart;

/**
 * Insert a cell/table for FreeLayout.
 *
 */
public class InsertFreelayAction extends HTMLEditorAction {
	/**
	 * Cached after the first lookup in free-layout mode; the action id does not change, so the
	 * cached kind stays right.
	 */
	private Command commandForUpdate;

	public InsertFreelayAction(String id, String label) {
		super(id, label);
	}

	public InsertFreelayAction(String id, String label, String iconResourcePath) {
		super(id, label, iconResourcePath);
	}

	public InsertFreelayAction(String id, String label, String desc, String iconResourcePath) {
		super(id, label, desc, iconResourcePath);
	}

	/*
	 * @see HTMLEditorAction#getCommandForExec()
	 */
	protected Command getCommandForExec() {

		Command cmd = null;
		// canGetCommand is false until preRun sees the design page, so calling this first returns
		// null.
		if (canGetCommand)
			cmd = getCommandById();
		return cmd;
	}

	
	/**
	 * @see HTMLEditorAction#getCommandForUpdate()
	 */
	protected Command getCommandForUpdate() {
		if(!FreeLayoutSupportUtil.isFreeLayoutMode()) {
			return null;
		}
		if(commandForUpdate == null) {
			// If the id matches neither string, this stays null and the lookup is repeated on each
			// call.
			commandForUpdate = getCommandById();
		}
		return commandForUpdate;
	}

	private Command getCommandById(){
		Command cmd = null;
		String id = getId();
	
	      // Any other id yields null.
	      if("insert.freelayout.table".equals(id)) { //$NON-NLS-1$
			cmd = new FreeLayInsertTableCommand();
	      } else if ("insert.freelayout.cell".equals(id)){ //$NON-NLS-1$
			cmd = new FreeLayInsertCellCommand();
	      }
	      return cmd;
	}
	
	/**
	 * Cleared at the start of every preRun, so permission from an earlier run never carries over.
	 */
	private boolean canGetCommand = false;
	
	 public boolean isEnabled()
	 {
	 	// This result does not depend on free-layout mode or on whether a command exists for the
	 	// id.
	 	if(ActionUtil.isFileRevisionEditor()){
			return false;
		}
		return true;
	 }
	 
	/**
	 * @see HTMLEditorAction#preRun()
	 */
	protected void preRun() {
		canGetCommand = false;
		IEditorPart editor = null;
		editor = ActionUtil.getActiveEditorPart();
		// commands can only be obtained on the design page (page type 0)
		if(editor instanceof HTMLEditor && ((HTMLEditor)editor).getActivePageType() == 0) {
			canGetCommand = true;
		}else {
			// Shows the information dialog and leaves canGetCommand false, so getCommandForExec
			// returns null.
			ResizableMessageDialog.openResizableInformation(((HTMLEditor)editor).getDialogParent(),
		      ResourceHandler._UI_Insert_Freelay_Action_0, ResourceHandler._UI_Insert_Freelay_Action_1);
		}
	}
}
