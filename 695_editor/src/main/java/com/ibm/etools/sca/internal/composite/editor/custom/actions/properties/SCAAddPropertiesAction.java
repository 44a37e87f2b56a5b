/*
 * Adds a new property under the given parent by running AddPropertiesCommand directly, outside the
 * command stack; failures are traced only when Trace.SHEET is on and are otherwise ignored.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions.properties;

import com.ibm.etools.sca.internal.composite.editor.custom.actions.CustomActionsMessages;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.properties.AddPropertiesCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Action for when the Add property label is selected.
 */
public class SCAAddPropertiesAction extends SCABaseAction {
	/**
	 * The element the new property is created under.
	 */
	private EObject parent;

	public SCAAddPropertiesAction(IWorkbenchPart part, EObject parent) {
		super(part);
		this.parent = parent;
	}

	@Override
	public void run() {
		// No element type is given; the request carries only the parent and the label.
		CreateElementRequest createRequest = new CreateElementRequest(parent, null);
		createRequest.setLabel(CustomActionsMessages.SCAAddPropertiesAction_0);
		
		AddPropertiesCommand command = new AddPropertiesCommand(createRequest);
		try {
			command.execute(null, null);
		} catch (Exception e) {
			if (Trace.SHEET){
				AssemblyDiagramEditorPlugin.getTrace().trace(null, 
					"Errors while executing SCAAddPropertiesAction", e); //$NON-NLS-1$
			}
		}
	}
}
