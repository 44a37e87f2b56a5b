/*
 * Renames the objects behind a property wrapper and keeps the wrapper's own name in step. For each
 * object, run builds a SetRequest on the name attribute and executes a name edit command. Only
 * after that call returns does it copy the new name into the wrapper, so the wrapper changes only
 * when at least one object was renamed.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions.properties;

import com.ibm.etools.sca.internal.composite.editor.custom.actions.CustomActionsMessages;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.properties.SCAEditPropertyNameCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.util.BasePropertyWrapper;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAEditPropertyNameAction extends SCABaseAction {

	private BasePropertyWrapper wrapper;
	private String newValue;

	public SCAEditPropertyNameAction(IWorkbenchPart part,
			BasePropertyWrapper wrapper, String newValue) {
		super(part);
		this.wrapper = wrapper;
		this.newValue = newValue;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		String attr = "name"; //$NON-NLS-1$
		Iterator<EObject> it = wrapper.getPropertyObjects().iterator();
		while (it.hasNext()) {
			EObject object = it.next();
			SetRequest setRequest = new SetRequest(object, getEAttribute(object, attr), newValue);
			setRequest.setLabel(CustomActionsMessages.SCAEditPropertyNameAction_1);
			SCAEditPropertyNameCommand command = new SCAEditPropertyNameCommand(
					setRequest);
			try {
				command.execute(null, null);
				// Placed after execute inside the try, so a failed rename leaves the wrapper's
				// name untouched. With several objects, the name is set again to the same value
				// once per successful rename.
				wrapper.setName(newValue);
			} catch (Exception e) {
				if (Trace.SHEET) {
					// Failures are swallowed unless Trace.SHEET is on, and the loop continues with
					// the next object.
					AssemblyDiagramEditorPlugin.getTrace().trace(null,
							"Errors while executing SCAEditPropertyNameAction", e); //$NON-NLS-1$
				}
			}
		}
	}

}
