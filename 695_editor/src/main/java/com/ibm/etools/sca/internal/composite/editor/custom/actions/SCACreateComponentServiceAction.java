/*
 * Adds a service to a stored component. run builds a creation request for the
 * ComponentService_3001 element type with that component as container. It executes a
 * component-service create command directly, not through the command stack.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.edit.commands.ComponentServiceCreateCommand;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.composite.editor.providers.AssemblyElementTypes;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCACreateComponentServiceAction extends SCABaseAction {

	private EObject component;
	
	public SCACreateComponentServiceAction(IWorkbenchPart part, EObject parent) {
		super(part);
		this.component = parent;		
		this.setText(CustomActionsMessages.CREATE_SERVICE_LABEL);
	}

	public void run() {
		// The container is the object passed as parent to the constructor, with no type check.
		CreateElementRequest createRequest = new CreateElementRequest(
				this.component, AssemblyElementTypes.ComponentService_3001);
		ComponentServiceCreateCommand command = new ComponentServiceCreateCommand(
				createRequest);
		try {
			// An exception is caught and traced with a null message only under Trace.DEBUG;
			// otherwise it is discarded without notice.
			command.execute(null, null);
		} catch (Exception e) {
			if (Trace.DEBUG) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null, null, e);
			}
		}
	}

}
