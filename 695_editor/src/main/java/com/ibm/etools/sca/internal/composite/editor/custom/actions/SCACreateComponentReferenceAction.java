/*
 * Adds a reference to a stored component. run builds a creation request for the
 * ComponentReference_3002 element type with that component as container. It runs a
 * component-reference create command directly, outside the command stack.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.edit.commands.ComponentReferenceCreateCommand;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.composite.editor.providers.AssemblyElementTypes;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCACreateComponentReferenceAction extends SCABaseAction {

	private EObject component;
	
	public SCACreateComponentReferenceAction(IWorkbenchPart part, EObject parent) {
		super(part);
		this.component = parent;		
		this.setText(CustomActionsMessages.CREATE_REFERENCE_LABEL);
	}

	public void run() {
		// The container is the object given as parent, used as is with no type check.
		CreateElementRequest createRequest = new CreateElementRequest(
				this.component, AssemblyElementTypes.ComponentReference_3002);
		ComponentReferenceCreateCommand command = new ComponentReferenceCreateCommand(
				createRequest);
		try {
			// An exception is traced with a null message only when Trace.DEBUG is on; otherwise it
			// is dropped and the run simply ends.
			command.execute(null, null);
		} catch (Exception e) {
			if (Trace.DEBUG) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null, null, e);
			}
		}
	}

}
