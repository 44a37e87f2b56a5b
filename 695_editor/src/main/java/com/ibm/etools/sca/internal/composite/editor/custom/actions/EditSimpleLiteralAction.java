/*
 * Writes a literal string into the anyAttribute feature of a property object by running an
 * EditAnyAttributeSimpleLiteralCommand over a labelled SetRequest.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.commands.properties.EditAnyAttributeSimpleLiteralCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class EditSimpleLiteralAction extends SCABaseAction {

	private EObject propertyObject;
	private String value;

	/**
	 * No action text is set here; the object and value are only stored for run to use.
	 */
	public EditSimpleLiteralAction(IWorkbenchPart part, EObject propertyObject, String value) {
		super(part);
		this.propertyObject = propertyObject;
		this.value = value;
	}

	@Override
	public void run() {
		SetRequest setRequest = null;

		EditAnyAttributeSimpleLiteralCommand command = null;
		// The feature is found by the name anyAttribute on the property object, and the stored
		// value goes into the request unchanged.
		setRequest = new SetRequest(propertyObject, getEAttribute(propertyObject, "anyAttribute"), value); //$NON-NLS-1$
		setRequest.setLabel(CustomActionsMessages.LiteralValueProcessor_7);
		command = new EditAnyAttributeSimpleLiteralCommand(setRequest);
		try {
			// An exception is traced only when sheet tracing is enabled; otherwise it is dropped
			// silently.
			command.execute(null, null);
		} catch (Exception e) {
			if (Trace.SHEET) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null, "Errors while executing EditSimpleLiteralAction", e); //$NON-NLS-1$
			}
		}
	}

}
