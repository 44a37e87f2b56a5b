/*
 * Renames a component and updates what refers to its old name in one step. The name edit command
 * and the refactoring commands are gathered into one composite command, which runs on the editor's
 * command stack.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAEditComponentNameCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.util.RefactorUtils;

import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAEditComponentNameAction extends SCABaseAction {

	private Component component;
	private String value;
		
	public SCAEditComponentNameAction(IWorkbenchPart part,
			Component theComponent, String newValue) {
		super(part);
		this.component = theComponent;
		this.value = newValue;
	}

	public void run() {
		SetRequest request = new SetRequest(component, getEAttribute(component, "name"), value); //$NON-NLS-1$
		SCAEditComponentNameCommand command = new SCAEditComponentNameCommand(
				request);

		CompositeCommand topCommand = new org.eclipse.gmf.runtime.common.core.command.CompositeCommand(
				""); //$NON-NLS-1$
		
		// The rename is added before the refactoring commands. getName below still returns the old
		// name because nothing has run yet; for example, renaming A to B passes A and B.
		topCommand.add(command);

		// Adds the commands updating references to the old component name
		RefactorUtils.refactorComponentName(component, component.getName(), value, topCommand);
		
		// Without a command stack, neither the rename nor the refactoring runs.
		if (getCommandStack() != null)
			getCommandStack().execute(new ICommandProxy(topCommand));
	}

}
