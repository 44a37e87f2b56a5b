/*
 * Stores a new string on each PropertyValue held by a PropertyValueWrapper through a source edit
 * command. run resolves the attribute named by attr on each value and wraps the string in a
 * SetRequest labelled with the source action's message. It executes the command for that value
 * immediately, tracing any exception and moving on.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions.properties;

import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.CustomActionsMessages;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.properties.SCAEditPropertySourceCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.util.PropertyValueWrapper;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.Iterator;

import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAEditPropertySourceAction extends SCABaseAction {

	private PropertyValueWrapper wrapper;
	private String newValue;

	public SCAEditPropertySourceAction(IWorkbenchPart part,
			PropertyValueWrapper propertyValue, String newValue) {
		super(part);
		this.wrapper = propertyValue;
		this.newValue = newValue;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		// This is the same attribute name the file URI action uses, so this action writes the file
		// attribute; only the command class and the label differ.
		String attr = "file"; //$NON-NLS-1$
		Iterator<PropertyValue> it = wrapper.getPropertyObjects().iterator();
		while (it.hasNext()) {
			PropertyValue propertyValue = it.next();
			SetRequest setRequest = new SetRequest(propertyValue, getEAttribute(
					propertyValue, attr), newValue);
			setRequest.setLabel(CustomActionsMessages.SCAEditPropertySourceAction_1);
			SCAEditPropertySourceCommand command = new SCAEditPropertySourceCommand(
					setRequest);
			try {
				// A failure on one value is caught, so the rest are still processed; it is logged
				// only when Trace.SHEET is enabled.
				command.execute(null, null);
			} catch (Exception e) {
				if (Trace.SHEET) {
					AssemblyDiagramEditorPlugin.getTrace().trace(null,
							"Errors while executing SCAEditPropertySourceAction", e); //$NON-NLS-1$
				}
			}
		}

	}
}
