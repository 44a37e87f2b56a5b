/*
 * Sets the element attribute of each model object held by a property wrapper to a given QName,
 * with one command per object. The run method takes the objects from the wrapper, builds a
 * labelled SetRequest for each and passes it, together with the removeType flag, to an element
 * edit command that runs at once.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions.properties;

import com.ibm.etools.sca.internal.composite.editor.custom.actions.CustomActionsMessages;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.properties.SCAEditPropertyElementCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.custom.util.BasePropertyWrapper;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCAEditPropertyElementAction extends SCABaseAction {

	private BasePropertyWrapper wrapper;
	private QName newValue;
	/**
	 * Passed unchanged to each command built in run; its effect is decided inside that command,
	 * not here.
	 */
	private boolean removeType;

	public SCAEditPropertyElementAction(IWorkbenchPart part,
			BasePropertyWrapper wrapper, QName newValue, boolean removeType) {
		super(part);
		this.wrapper = wrapper;
		this.newValue = newValue;
		this.removeType = removeType;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		String attr = "element"; //$NON-NLS-1$
		Iterator<EObject> it = wrapper.getPropertyObjects().iterator();
		while (it.hasNext()) {
			EObject object = it.next();
			// The attribute is looked up by name against each object in turn, so every object gets
			// the feature from its own class.
			SetRequest setRequest = new SetRequest(object, getEAttribute(object, attr), newValue);
			setRequest.setLabel(CustomActionsMessages.SCAEditPropertyElementAction_1);
			SCAEditPropertyElementCommand command = new SCAEditPropertyElementCommand(
					setRequest, removeType);
			try {
				// The command runs directly with both arguments null. A failure for one object is
				// caught, so the remaining objects are still updated, and the error is traced only
				// when Trace.SHEET is set.
				command.execute(null, null);
			} catch (Exception e) {
				if (Trace.SHEET) {
					AssemblyDiagramEditorPlugin.getTrace().trace(null,
							"Errors while executing SCAEditPropertyElementAction", e); //$NON-NLS-1$
				}
			}
		}
	}

}
