/*
 * Changes a service's "promote" attribute to a new string value. run wraps a SetRequest in an
 * SCAEditServicePromoteCommand and executes it on the editor's command stack, so the change can be
 * undone.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAEditServicePromoteCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;

import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAEditServicePromoteAction extends SCABaseAction {

	private Service service;
	private String value;

	public SCAEditServicePromoteAction(IWorkbenchPart part, Service theService,
			String newValue) {
		super(part);
		service = theService;
		value = newValue;
	}

	/*
	 * Set the new promote value and launch the edit command
	 */
	public void run() {
		// The attribute is found by its string name on the service's own class, so the value
		// passed in must fit that attribute.
		SetRequest request = new SetRequest(service, getEAttribute(service,
				"promote"), value);
		SCAEditServicePromoteCommand command = new SCAEditServicePromoteCommand(
				request);
		// With no command stack the action does nothing.
		if (getCommandStack() != null)
			getCommandStack().execute(new ICommandProxy(command));
	}
}
