/*
 * Deletes the callback element handed to the constructor. Any EObject is accepted, and run
 * destroys it with a DestroyElementCommand executed on the editor's command stack.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCARemoveCallbackAction extends SCABaseAction {

	/**
	 * Typed only as EObject, so this action can remove whatever callback element the caller
	 * supplies.
	 */
	private EObject eObject;

	public SCARemoveCallbackAction(IWorkbenchPart part, EObject eObject) {
		super(part);
		this.eObject = eObject;
	}
	
	/*
	 * Launch the command that destroys the callback element
	 */
	public void run() {
		// The false argument means the destroy request asks for no confirmation first.
		DestroyElementRequest ider = new DestroyElementRequest(eObject,false);
		DestroyElementCommand command = new DestroyElementCommand(ider);
		getCommandStack().execute(new ICommandProxy(command));
	}

}
