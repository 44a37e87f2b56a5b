/*
 * Adds a Java interface to a service or reference without a type picked beforehand. run builds a
 * SetRequest on the "interface" feature with a null value and hands it, with the target object, to
 * a command that creates and adds the interface. The command then runs on the editor's command
 * stack.
 */
package com.ibm.etools.sca.internal.java.ui.provider.intf.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.java.ui.provider.intf.InterfaceProviderMessages;
import com.ibm.etools.sca.internal.java.ui.provider.intf.commands.SCACreateAndAddJavaInterfaceCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAAddJavaInterfaceAction extends SCABaseAction {
	
	protected Object serviceOrReference;
	
	public SCAAddJavaInterfaceAction(IWorkbenchPart part, Object serviceOrReference) {
		super(part);
		// The label comes from the context-menu message entry, not from the JAVA label used by the
		// add-and-set action.
		setText(InterfaceProviderMessages.SCAContextMenuProvider_3);
		this.serviceOrReference = serviceOrReference;
	}

	public void run() {
		// Casting to EObject throws ClassCastException if the stored object is not a model object.
		EReference eReference = getEReference((EObject)serviceOrReference, "interface"); //$NON-NLS-1$
		// The value is null because the interface to set is created by the command itself, not
		// here.
		SetRequest request = new SetRequest((EObject)serviceOrReference, eReference, null);

		
		SCACreateAndAddJavaInterfaceCommand command = new SCACreateAndAddJavaInterfaceCommand(request, serviceOrReference );
		
		if(command!=null) {

			getCommandStack().execute(new ICommandProxy(command));
		}
	}
	
}
