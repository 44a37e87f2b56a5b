/*
 * Removes an interface element from the model. run wraps a non-confirming destroy request in a
 * DestroyElementCommand and executes it on the editor's command stack, so the deletion can be
 * undone.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.Interface;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;

import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCARemoveInterfaceAction extends SCABaseAction {

	private Interface theInterface;

	public SCARemoveInterfaceAction(IWorkbenchPart part, Interface theInterface) {
		super(part);
		this.theInterface = theInterface;
	}

	/*
	 * Launch the command that destroys the interface
	 */
	public void run() {

		// The false argument means the destroy request asks for no user confirmation.
		DestroyElementRequest ider = new DestroyElementRequest(theInterface, false);
		DestroyElementCommand command = new DestroyElementCommand(ider);
		// With no command stack the action does nothing.
		if (getCommandStack() != null)
			getCommandStack().execute(new ICommandProxy(command));
	}

}
