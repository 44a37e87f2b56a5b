/*
 * Sets a binding's name attribute to a value fixed at construction by running an
 * EditBindingNameCommand built from a SetRequest on that attribute. A blank value is stored as
 * null, so it clears the name instead of writing whitespace.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.EditBindingNameCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class EditBindingNameAction extends SCABaseAction {

	private Binding binding;
	private String newValue = ""; //$NON-NLS-1$

	public EditBindingNameAction(IWorkbenchPart part, Binding binding, String newValue) {
		super(part);
		setText(CustomActionsMessages.EditBindingNameAction_1);
		this.binding = binding;
		// Whitespace-only input becomes null: "  " gives null, "b1" stays "b1", and a null
		// argument stays null.
		this.newValue = (newValue != null && newValue.trim().isEmpty()) ? null : newValue;

	}

	@Override
	public void run() {
		// The attribute is looked up by the name "name" on the binding through the inherited
		// getEAttribute.
		EAttribute attribute = getEAttribute(binding, "name"); //$NON-NLS-1$
		SetRequest request = new SetRequest(binding, attribute, newValue);
		EditBindingNameCommand command = new EditBindingNameCommand(request);
		try {
			// The command runs at once with no monitor or adapter; an exception is traced only
			// when sheet tracing is on and is never rethrown.
			command.execute(null, null);

		} catch (Exception e) {
			if (Trace.SHEET) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null, "Errors while executing EditBindingNameAction", e); //$NON-NLS-1$
			}
		}

	}

}
