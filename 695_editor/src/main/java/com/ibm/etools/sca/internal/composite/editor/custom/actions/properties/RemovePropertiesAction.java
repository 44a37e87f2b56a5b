/*
 * Deletes one property element by executing a GMF destroy command through the editor's command
 * stack, so the deletion is recorded there.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions.properties;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.ui.IWorkbenchPart;

public class RemovePropertiesAction extends SCABaseAction {
	private EObject propertyObject;

	public RemovePropertiesAction(IWorkbenchPart part, EObject propertyObject) {
		super (part);
		this.propertyObject = propertyObject;
	}

	@Override
	public void run() {
		// The false argument means the destroy is not marked as needing confirmation.
		DestroyElementRequest request = new DestroyElementRequest(propertyObject, false);
		DestroyElementCommand command = new DestroyElementCommand(request);
		getCommandStack().execute(new ICommandProxy(command));
	}
}
