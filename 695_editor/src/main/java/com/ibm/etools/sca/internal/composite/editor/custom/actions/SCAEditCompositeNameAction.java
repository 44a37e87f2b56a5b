/*
 * Sets a composite's name through an edit command wrapped for the command stack. Unlike the
 * component rename, no refactoring commands are added.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAEditCompositeNameCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;

import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAEditCompositeNameAction extends SCABaseAction {

	private Composite composite;
	private String value;
	
	public SCAEditCompositeNameAction(IWorkbenchPart part,
			Composite theComposite, String newValue) {
		super(part);
		this.composite = theComposite;
		this.value = newValue;
	}

	public void run() {
		SetRequest request = new SetRequest(composite, getEAttribute(composite, "name"), value); //$NON-NLS-1$
		SCAEditCompositeNameCommand command = new SCAEditCompositeNameCommand(
				request);

		// ICommandProxy adapts the GMF command to the GEF stack. If getCommandStack returns null,
		// the rename is skipped.
		if (getCommandStack() != null)
			getCommandStack().execute(new ICommandProxy(command));
	}

}
