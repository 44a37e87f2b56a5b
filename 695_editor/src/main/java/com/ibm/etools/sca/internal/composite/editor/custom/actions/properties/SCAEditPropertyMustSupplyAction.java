/*
 * Changes the mustSupply flag of each Property held by a property wrapper. run treats the
 * wrapper's objects as Property instances and, for each one, creates a labelled SetRequest with
 * the flag boxed as a Boolean. It then executes a mustSupply edit command for that property at
 * once. Failures are traced per property and do not halt the loop.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions.properties;

import com.ibm.etools.sca.Property;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.CustomActionsMessages;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.properties.SCAEditPropertyMustSupplyCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.util.BasePropertyWrapper;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.Iterator;

import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAEditPropertyMustSupplyAction extends SCABaseAction {

	private BasePropertyWrapper wrapper;
	private boolean newValue;

	public SCAEditPropertyMustSupplyAction(IWorkbenchPart part,
			BasePropertyWrapper wrapper, boolean newValue) {
		super(part);
		this.wrapper = wrapper;
		this.newValue = newValue;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		String attr = "mustSupply"; //$NON-NLS-1$
		// The unchecked cast requires the wrapper to hold only Property objects; any other element
		// type raises a ClassCastException on the assignment below.
		Iterator<Property> it = wrapper.getPropertyObjects().iterator();
		while (it.hasNext()) {
			Property property = it.next();
			SetRequest setRequest = new SetRequest(property,
					getEAttribute(property, attr), new Boolean(newValue));
			setRequest.setLabel(CustomActionsMessages.SCAEditPropertyMustSupplyAction_1);
			SCAEditPropertyMustSupplyCommand command = new SCAEditPropertyMustSupplyCommand(
					setRequest);
			try {
				// Executed at once with both arguments null, without going through getCommandStack
				// as the remove action does.
				command.execute(null, null);
			} catch (Exception e) {
				if (Trace.SHEET) {
					AssemblyDiagramEditorPlugin.getTrace().trace(null,
							"Errors while executing SCAEditPropertyMustSupplyAction", e); //$NON-NLS-1$
				}
			}
		}

	}

}
