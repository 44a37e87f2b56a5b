/*
 * Renames a reference and, when it is a component reference, also gathers refactoring commands for
 * its old name. The rename and any refactoring run as one composite command on the editor's
 * command stack.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAEditReferenceNameCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.util.RefactorUtils;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAEditReferenceNameAction extends SCABaseAction {

	private EObject reference;
	private String value;
	
	public SCAEditReferenceNameAction(IWorkbenchPart part, EObject theReference,
			String newValue) {
		super(part);
		this.reference = theReference;
		this.value = newValue;
	}

	public void run() {
		SetRequest request = new SetRequest(reference, getEAttribute(reference, "name"), value); //$NON-NLS-1$
		SCAEditReferenceNameCommand command = new SCAEditReferenceNameCommand(
				request);

		CompositeCommand topCommand = new org.eclipse.gmf.runtime.common.core.command.CompositeCommand(
				""); //$NON-NLS-1$
		
		// The rename goes in first. Since nothing has executed yet, ref.getName below still yields
		// the old name; for example, renaming r1 to r2 passes r1 and r2.
		topCommand.add(command);

		// Only component references are refactored along with the rename
		if (reference instanceof ComponentReference) {
			ComponentReference ref = (ComponentReference)reference;
			RefactorUtils.refactorComponentRefName(ref, ref.getName(), value, topCommand);
		}

		// For any other kind of reference, the composite holds only the rename command. With no
		// command stack, nothing runs.
		if (getCommandStack() != null)
			getCommandStack().execute(new ICommandProxy(topCommand));
	}

}
