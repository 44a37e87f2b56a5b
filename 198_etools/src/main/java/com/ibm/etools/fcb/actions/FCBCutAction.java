package com.ibm.etools.fcb.actions;

import com.ibm.etools.fcb.commands.IFCBCommandLabels;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.ui.IEditorPart;

/**
 * <code>FCBCutAction</code> is an action which copies a set of model objects to the 
 * FCBTransferBuffer and then deletes them from the editor. 
 * Intended for use in the context of a graphical editor. 
 */
public class FCBCutAction extends FCBCopyAction {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	//$NON-NLS-1$
	/**
	 * Constructs a <code>CutAction</code> using the specified part.
	 * @param part The part for this action
	 */
	public FCBCutAction(IEditorPart part) {

		super(part);
	}
	
	protected void init() {

		super.init();
		setId(IFCBActionConstants.CUT);
		setLazyEnablementCalculation(false);
		setEnabled(false);
	}
	/** 
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#run()
	 */
	public void run() {

		// Copy happens before delete, so the transfer buffer holds the models before they leave
		// the diagram.
		super.run();
		execute(createCutCommand(getSelectedObjects()));
	}
	/**
	 * Creates a <code>Command</code> to delete a set of <code>EditPart</code>s from this
	 * action's <code>EditPartViewer</code>.
	 * @param objects The selected objects
	 * @return The cut command
	 */
	protected Command createCutCommand(List objects) {

		// With no selection the command is null, and enablement then reports false.
		if (objects == null || objects.isEmpty()) {
			return null;
		}
		// One delete request is shared by every part; parts that return no command are skipped.
		GroupRequest deleteReq = new GroupRequest(RequestConstants.REQ_DELETE);
		CompoundCommand command = new CompoundCommand(IFCBCommandLabels.CUT);
		for (Iterator i = objects.iterator(); i.hasNext();) {
			EditPart object = (EditPart) i.next();
			Command cmd = object.getCommand(deleteReq);
			if (cmd != null) {
				command.add(cmd);
			}
		}
		return command;
	}

	protected boolean calculateEnabled() {

		// Cannot cut connections (only connection if a node is present) so call super first
		if (!super.calculateEnabled()) {
			return false;
		}
		Command cmd = createCutCommand(getSelectedObjects());
		if (cmd == null) {
			return false;
		}
		// Even with a command present, the cut is disabled if any part refuses deletion.
		return cmd.canExecute();
	}
}
