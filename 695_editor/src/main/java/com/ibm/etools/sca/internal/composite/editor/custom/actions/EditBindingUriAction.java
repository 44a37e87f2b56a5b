/*
 * Sets a binding's uri attribute to a value given at construction by executing an
 * EditBindingUriCommand over a SetRequest. Unlike the name action, the value is passed on
 * unaltered, so an empty or blank string is written as is.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.EditBindingUriCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class EditBindingUriAction extends SCABaseAction {

	private Binding binding;
	private String newValue = ""; //$NON-NLS-1$

	public EditBindingUriAction(IWorkbenchPart part, Binding binding, String newValue) {
		super(part);
		setText(CustomActionsMessages.EditBindingUriAction_1);
		this.binding = binding;
		// There is no trimming or null conversion here; whatever the caller supplied, null
		// included, becomes the request value.
		this.newValue = newValue;

	}

	@Override
	public void run() {
		EAttribute attribute = getEAttribute(binding, "uri"); //$NON-NLS-1$
		SetRequest request = new SetRequest(binding, attribute, newValue);
		EditBindingUriCommand command = new EditBindingUriCommand(request);
		try {
			// The command executes immediately; an exception is traced under the sheet flag and
			// never reaches the caller.
			command.execute(null, null);

		} catch (Exception e) {
			if (Trace.SHEET) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null, "Errors while executing EditBindingUriAction", e); //$NON-NLS-1$
			}
		}
	}

}
