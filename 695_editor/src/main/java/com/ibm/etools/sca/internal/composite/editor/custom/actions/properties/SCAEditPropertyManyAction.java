/*
 * Sets the boolean many attribute on each object a property wrapper holds. run walks the wrapper's
 * objects and builds a SetRequest per object with the flag boxed as a Boolean. It labels the
 * request for display and executes a many edit command for it straight away, tracing rather than
 * rethrowing any failure.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions.properties;

import com.ibm.etools.sca.internal.composite.editor.custom.actions.CustomActionsMessages;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.properties.SCAEditPropertyManyCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.util.BasePropertyWrapper;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAEditPropertyManyAction extends SCABaseAction {

	private BasePropertyWrapper wrapper;
	/**
	 * The same flag is written to every object, whatever that object's current setting is.
	 */
	private boolean newValue;

	public SCAEditPropertyManyAction(IWorkbenchPart part,
			BasePropertyWrapper wrapper, boolean newValue) {
		super(part);
		this.wrapper = wrapper;
		this.newValue = newValue;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		String attr = "many"; //$NON-NLS-1$
		Iterator<EObject> it = wrapper.getPropertyObjects().iterator();
		while (it.hasNext()) {
			EObject object = it.next();
			// SetRequest takes an Object value, so the primitive flag is boxed here, and a new
			// Boolean is created on each pass.
			SetRequest setRequest = new SetRequest(object, getEAttribute(object, attr), new Boolean(newValue));
			setRequest.setLabel(CustomActionsMessages.SCAEditPropertyManyAction_1);
			SCAEditPropertyManyCommand command = new SCAEditPropertyManyCommand(setRequest);
			try {
				// Caught exceptions do not stop the loop, so later objects are still set even if
				// an earlier one fails.
				command.execute(null, null);
			} catch (Exception e) {
				if (Trace.SHEET) {
					AssemblyDiagramEditorPlugin.getTrace().trace(null,
							"Errors while executing SCAEditPropertyManyAction", e); //$NON-NLS-1$
				}
			}
		}
	}

}
