/*
 * Removes an implementation element from the model. run builds a DestroyElementRequest and
 * executes the matching command on the editor's command stack, which makes the removal undoable.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;

import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCARemoveImplementationAction extends SCABaseAction {

	private Implementation impl;

	public SCARemoveImplementationAction(IWorkbenchPart part,
			Implementation impl) {
		super(part);
		this.impl = impl;
	}

	/*
	 * Launch the command that destroys the implementation
	 */
	public void run() {

		// The false argument means the destroy request asks for no user confirmation.
		DestroyElementRequest ider = new DestroyElementRequest(impl, false);
		DestroyElementCommand command = new DestroyElementCommand(ider);
		// If no command stack is available, the implementation is left in place and nothing is
		// reported.
		if (getCommandStack() != null)
			getCommandStack().execute(new ICommandProxy(command));		
	}

}
