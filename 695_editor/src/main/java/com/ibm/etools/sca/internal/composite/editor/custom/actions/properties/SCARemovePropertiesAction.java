/*
 * Deletes each object held by a property wrapper from the model. run walks the wrapper's objects
 * and builds a destroy request for each one without asking for confirmation. It executes the
 * resulting command on the editor's command stack, giving one stack entry per object.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions.properties;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.util.BasePropertyWrapper;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.ui.IWorkbenchPart;

public class SCARemovePropertiesAction extends SCABaseAction {

	private BasePropertyWrapper wrapper;

	public SCARemovePropertiesAction(IWorkbenchPart part,
			BasePropertyWrapper wrapper) {
		super(part);
		this.wrapper = wrapper;
	}

	@Override
	public void run() {
		Iterator<?> it = wrapper.getPropertyObjects().iterator();
		while (it.hasNext()) {
			// The raw iterator is cast one element at a time, so a non-EObject entry fails with a
			// ClassCastException here.
			EObject object = (EObject) it.next();
			DestroyElementRequest request = new DestroyElementRequest(object,
					false);
			DestroyElementCommand command = new DestroyElementCommand(request);
			// ICommandProxy adapts the GMF command so the GEF command stack can run it, and that
			// stack records each deletion.
			getCommandStack().execute(new ICommandProxy(command));
		}

	}
}
