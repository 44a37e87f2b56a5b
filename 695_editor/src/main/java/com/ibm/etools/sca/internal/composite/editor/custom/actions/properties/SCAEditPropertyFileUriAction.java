/*
 * Writes a new string into the file attribute of each PropertyValue held by a
 * PropertyValueWrapper. For each value, run builds a SetRequest that carries the string and the
 * action's label, wraps it in a file URI edit command and executes it straight away. The edit is
 * therefore applied one value at a time rather than as one combined change.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions.properties;

import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.CustomActionsMessages;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.properties.SCAEditPropertyFileUriCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.util.PropertyValueWrapper;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.Iterator;

import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAEditPropertyFileUriAction extends SCABaseAction {
	private PropertyValueWrapper wrapper;
	private String newValue;

	public SCAEditPropertyFileUriAction(IWorkbenchPart part,
			PropertyValueWrapper propertyValue, String newValue) {
		super(part);
		this.wrapper = propertyValue;
		this.newValue = newValue;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		String attr = "file"; //$NON-NLS-1$
		Iterator<PropertyValue> it = wrapper.getPropertyObjects().iterator();
		while (it.hasNext()) {
			PropertyValue propertyValue = it.next();
			// The feature is resolved against each PropertyValue in turn from the name file.
			SetRequest setRequest = new SetRequest(propertyValue, getEAttribute(
					propertyValue, attr), newValue);
			setRequest.setLabel(CustomActionsMessages.SCAEditPropertyFileUriAction_1);
			SCAEditPropertyFileUriCommand command = new SCAEditPropertyFileUriCommand(
					setRequest);
			try {
				// Errors are caught per value. The loop moves on to the next value, and the
				// exception is recorded only when Trace.SHEET tracing is enabled.
				command.execute(null, null);
			} catch (Exception e) {
				if (Trace.SHEET) {
					AssemblyDiagramEditorPlugin.getTrace().trace(null,
							"Errors while executing SCAEditPropertyFileUriAction", e); //$NON-NLS-1$
				}
			}
		}

	}
}
