/*
 * Creates a callback element under a stored parent model object. It builds a creation request with
 * no element type and runs an add-callback command directly, not through the editor's command
 * stack.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAAddCallbackCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAAddCallbackAction extends SCABaseAction {

	private EObject parent;

	public SCAAddCallbackAction(IWorkbenchPart part, EObject parent) {
		super(part);
		this.parent = parent;
	}

	public void run() {
		// The parent given to the constructor becomes the request's container, and the element
		// type is left null.
		CreateElementRequest createRequest = new CreateElementRequest(this.parent, null);
		createRequest.setLabel("Create Callback");
		SCAAddCallbackCommand command = new SCAAddCallbackCommand(createRequest);
		try {
			// A null progress monitor and null info are passed. Any exception is caught below and
			// traced only when Trace.SHEET is on; otherwise it is dropped.
			command.execute(null, null);
		} catch (Exception e) {
			if (Trace.SHEET) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null,
						"Errors while executing SCAAddCallbackAction", e); //$NON-NLS-1$
			}
		}
	}

}
