/*
 * Menu action that adds a WSDL interface to a service or reference by running
 * SCACreateAndAddWSDLInterfaceCommand on the editor's command stack. run builds a SetRequest on
 * the interface reference with a null value and leaves building the interface to the command.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.intf.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.ws.ui.provider.intf.InterfaceProviderMessages;
import com.ibm.etools.sca.internal.ws.ui.provider.intf.commands.SCACreateAndAddWSDLInterfaceCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAAddWSDLInterfaceAction extends SCABaseAction {
	/**
	 * Kept as Object and cast to EObject in run.
	 */
	protected Object serviceOrReference;

	public SCAAddWSDLInterfaceAction(IWorkbenchPart part, Object serviceOrReference) {
		super(part);
		setText(InterfaceProviderMessages.SCAContextMenuProvider_1);
		this.serviceOrReference = serviceOrReference;
	}

	@Override
	public void run() {
		EReference eReference = getEReference((EObject)serviceOrReference, "interface");
		// The request carries no new value; the command receives the target separately and
		// produces the interface itself.
		SetRequest request = new SetRequest((EObject)serviceOrReference, eReference, null);
		SCACreateAndAddWSDLInterfaceCommand command = new SCACreateAndAddWSDLInterfaceCommand(request, serviceOrReference);
        if (command != null) { 
            getCommandStack().execute(new ICommandProxy(command));
        }
	}
}
