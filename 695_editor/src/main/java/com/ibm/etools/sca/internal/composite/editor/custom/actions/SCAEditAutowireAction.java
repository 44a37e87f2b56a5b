/*
 * Sets the autowire attribute of a model object to a fixed boolean, through an edit command placed
 * on the editor's command stack.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAEditAutowireCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAEditAutowireAction extends SCABaseAction {

	private EObject object;
	private boolean value;
	
	public SCAEditAutowireAction(IWorkbenchPart part, EObject theObject, boolean newValue) {
		super(part);
		this.object = theObject;
		this.value = newValue;
	}

	public void run() {
		// The boolean is boxed with Boolean.valueOf because a SetRequest carries its value as an
		// object.
		SetRequest request = new SetRequest(object, getEAttribute(object, "autowire"), Boolean.valueOf(this.value)); //$NON-NLS-1$
		SCAEditAutowireCommand command = new SCAEditAutowireCommand(request);

		// The GMF command is wrapped in ICommandProxy so the GEF command stack can run it; with no
		// command stack the action does nothing.
		if (getCommandStack() != null)
			getCommandStack().execute(new ICommandProxy(command));
	}

}
