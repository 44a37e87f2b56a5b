/*
 * Adds a new component to a stored composite. run builds a creation request for the Component_2001
 * element type with that composite as container. It executes a component-create command directly
 * rather than through the command stack.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.edit.commands.ComponentCreateCommand;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.composite.editor.providers.AssemblyElementTypes;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCACreateComponentAction extends SCABaseAction {

	private EObject composite;
	
	public SCACreateComponentAction(IWorkbenchPart part, EObject parent) {
		super(part);
		this.composite = parent;		
		this.setText(CustomActionsMessages.CREATE_COMPONENT_LABEL);
	}

	public void run() {
		// The container is whatever object was passed as parent; no type check is made here.
		CreateElementRequest createRequest = new CreateElementRequest(
				this.composite, AssemblyElementTypes.Component_2001);
		ComponentCreateCommand command = new ComponentCreateCommand(
				createRequest);
		try {
			// Exceptions are traced with a null message only under Trace.DEBUG and are otherwise
			// discarded, so a failed creation gives no visible report.
			command.execute(null, null);
		} catch (Exception e) {
			if (Trace.DEBUG) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null, null, e);
			}
		}
	}

}
