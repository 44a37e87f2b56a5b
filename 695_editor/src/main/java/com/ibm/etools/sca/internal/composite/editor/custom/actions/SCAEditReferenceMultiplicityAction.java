/*
 * Sets the multiplicity attribute of a reference object to a given Multiplicity value, through an
 * edit command placed on the editor's command stack.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.Multiplicity;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAEditReferenceMultiplicityCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAEditReferenceMultiplicityAction extends SCABaseAction {

	private EObject reference;
	private Multiplicity value;
	
	public SCAEditReferenceMultiplicityAction(IWorkbenchPart part, EObject theReference, Multiplicity newValue) {
		super(part);
		this.reference = theReference;
		this.value = newValue;
	}

	public void run() {
		// The object is typed only as EObject, so the multiplicity attribute is found by name at
		// run time rather than through a typed reference.
		SetRequest request = new SetRequest(reference, getEAttribute(reference, "multiplicity"), value); //$NON-NLS-1$
		SCAEditReferenceMultiplicityCommand command = new SCAEditReferenceMultiplicityCommand(request);

		// Nothing runs when no command stack is available.
		if (getCommandStack() != null)
			getCommandStack().execute(new ICommandProxy(command));
	}

}
