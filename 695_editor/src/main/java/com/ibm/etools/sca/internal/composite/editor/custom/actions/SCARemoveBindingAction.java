/*
 * Deletes one binding from the model. run builds a GMF destroy request and runs the matching
 * DestroyElementCommand on the editor's command stack, so the deletion can be undone.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;

import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCARemoveBindingAction extends SCABaseAction {

	private Binding binding;

	public SCARemoveBindingAction(IWorkbenchPart part, Binding binding) {
		super(part);
		this.binding = binding;
	}
	
	/*
	 * Launch the command that destroys the binding
	 */
	public void run() {
		// The false argument means the destroy request asks for no user confirmation.
		DestroyElementRequest ider = new DestroyElementRequest(binding,false);
		DestroyElementCommand command = new DestroyElementCommand(ider);
		// The command goes through the command stack rather than executing directly, which puts
		// the deletion in the undo history.
		getCommandStack().execute(new ICommandProxy(command));		
	}

}
