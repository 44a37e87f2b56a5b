/*
 * Renames a service through the editor's undoable command stack. run builds a SetRequest for the
 * service's "name" attribute and wraps the rename command in a CompositeCommand. For a
 * ComponentService, RefactorUtils adds the updates for uses of the old name to that same
 * composite. The rename and those updates then execute, and undo, as one unit.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAEditServiceNameCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.util.RefactorUtils;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAEditServiceNameAction extends SCABaseAction {

	private EObject service;
	private String value;

	public SCAEditServiceNameAction(IWorkbenchPart part, EObject theService, String newValue) {
		super(part);
		service = theService;
		value = newValue;
	}

	/*
	 * Set the new name and launch the edit command
	 */
	public void run() {
		SetRequest request = new SetRequest(service, getEAttribute(service,"name"), value);
		SCAEditServiceNameCommand command = new SCAEditServiceNameCommand(request);
		// The composite only groups its children, so its label is left empty.
		CompositeCommand topCommand = new CompositeCommand(""); 
		topCommand.add(command);		

		// Only ComponentService instances get the refactoring; any other service is just renamed.
		if (service instanceof ComponentService) {			
			// The command has not executed yet, so serv.getName() still returns the old name that
			// the refactoring looks for.
			ComponentService serv = (ComponentService)service;
			// Refactor uses of the old component service name into the same command
			RefactorUtils.refactorComponentServiceName(serv,serv.getName(),value,topCommand);
		}
		
		// Without a command stack nothing runs, and neither the rename nor the refactoring is
		// applied.
		if (getCommandStack() != null)
			getCommandStack().execute(new ICommandProxy(topCommand));
	}
}
