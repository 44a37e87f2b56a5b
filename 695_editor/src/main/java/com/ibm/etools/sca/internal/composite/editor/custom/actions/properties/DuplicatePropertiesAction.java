/*
 * Duplicates one property inside its container by running DuplicatePropertiesCommand directly,
 * outside the command stack. It keeps the copy so the caller can read it with getNewProperty after
 * run; failures are traced only when Trace.SHEET is on.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions.properties;

import com.ibm.etools.sca.internal.composite.editor.custom.actions.CustomActionsMessages;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.properties.DuplicatePropertiesCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.ui.IWorkbenchPart;

public class DuplicatePropertiesAction extends SCABaseAction {
	private EObject propertyObject;
	/**
	 * Null until a run succeeds; a failed run leaves the previous value in place.
	 */
	private EObject newPropertyObject;

	public DuplicatePropertiesAction(IWorkbenchPart part, EObject propertyObject) {
		super (part);
		this.propertyObject = propertyObject;
	}

	@Override
	public void run() {

		// The request targets the property's container, where the copy is created.
		CreateElementRequest request = new CreateElementRequest(propertyObject.eContainer(), null);
		request.setLabel(CustomActionsMessages.LiteralValueProcessor_25);
		DuplicatePropertiesCommand dupCommand = new DuplicatePropertiesCommand(request, propertyObject);
		try {
			dupCommand.execute(null, null);
			newPropertyObject = dupCommand.getNewProperty();
		} catch (Exception e) {
			if (Trace.SHEET){
				AssemblyDiagramEditorPlugin.getTrace().trace(null, 
					"Errors while executing DuplicatePropertiesAction", e); //$NON-NLS-1$
			}
		}
	}
	
	public EObject getNewProperty() {
		return newPropertyObject;
	}
}
