/*
 * Removes a required intent as the parent class does, then deletes the callback if it no longer
 * has any required intents, policy sets or bindings.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.Callback;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IWorkbenchPart;

public class RemoveCallbackRequiresAction extends RemoveRequiresAction {

	public RemoveCallbackRequiresAction(IWorkbenchPart part, EObject requiresElement) {
		super(part, requiresElement);

	}

	@Override
	public void run() {
		// The removal runs first so the emptiness test reflects the updated requires list.
		super.run();
		if (parent instanceof Callback) {
			Callback callback = (Callback) parent;

			// All three lists must be null or empty before SCARemoveCallbackAction runs; a single
			// remaining policy set keeps the callback.
			if ((callback.getRequireQNames() == null || callback.getRequireQNames().size() == 0)
					&& (callback.getPolicySetQNames() == null || callback.getPolicySetQNames().size() == 0)
					&& (callback.getBindings() == null || callback.getBindings().size() == 0)) {
				SCARemoveCallbackAction removeAction = new SCARemoveCallbackAction(getWorkbenchPart(), callback);
				removeAction.run();
			}
		}
	}

}
