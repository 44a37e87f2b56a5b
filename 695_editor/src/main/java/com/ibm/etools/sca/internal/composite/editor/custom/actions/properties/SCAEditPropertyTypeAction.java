/*
 * Sets the type attribute of each object held by a property wrapper to a QName. run builds one
 * labelled SetRequest per object and passes it, with the removeElement flag, to a type edit
 * command. This mirrors the element action, which passes a removeType flag to its own command.
 * Each command is executed at once, and its errors are traced, not rethrown.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions.properties;

import com.ibm.etools.sca.internal.composite.editor.custom.actions.CustomActionsMessages;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.properties.SCAEditPropertyTypeCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.util.BasePropertyWrapper;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAEditPropertyTypeAction extends SCABaseAction {

	private BasePropertyWrapper wrapper;
	private QName newValue;
	/**
	 * Forwarded unchanged to each type command; this class never reads it itself.
	 */
	private boolean removeElement;

	public SCAEditPropertyTypeAction(IWorkbenchPart part,
			BasePropertyWrapper wrapper, QName newValue, boolean removeElement) {
		super(part);
		this.wrapper = wrapper;
		this.newValue = newValue;
		this.removeElement = removeElement;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		String attr = "type"; //$NON-NLS-1$
		Iterator<EObject> it = wrapper.getPropertyObjects().iterator();
		while (it.hasNext()) {
			EObject object = it.next();
			// newValue is written exactly as the caller supplied it, with the attribute resolved
			// by name for each object.
			SetRequest setRequest = new SetRequest(object, getEAttribute(object, attr), newValue);
			setRequest.setLabel(CustomActionsMessages.SCAEditPropertyTypeAction_1);
			SCAEditPropertyTypeCommand command = new SCAEditPropertyTypeCommand(
					setRequest, removeElement);
			try {
				// Executed immediately with null arguments. An exception ends only this object's
				// update, not the loop.
				command.execute(null, null);
			} catch (Exception e) {
				if (Trace.SHEET) {
					AssemblyDiagramEditorPlugin.getTrace().trace(null,
							"Errors while executing SCAEditPropertyTypeAction", e); //$NON-NLS-1$
				}
			}
		}

	}
}
