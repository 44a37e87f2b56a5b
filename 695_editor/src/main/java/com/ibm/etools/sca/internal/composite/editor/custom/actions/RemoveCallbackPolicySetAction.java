/*
 * Removes a policy set as the parent class does, then deletes the callback itself if that leaves
 * it with no required intents, policy sets or bindings.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.Callback;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IWorkbenchPart;

public class RemoveCallbackPolicySetAction extends RemovePolicySetAction {

	public RemoveCallbackPolicySetAction(IWorkbenchPart part, EObject object) {
		super(part, object);

	}

	@Override
	public void run() {
		// super.run must come first so the checks below see the lists after the removal.
		super.run();
		if (parent instanceof Callback) {
			Callback callback = (Callback) parent;

			// Null and empty lists count the same, and the callback is removed only when all three
			// are empty, so a callback still holding one binding survives.
			if ((callback.getRequireQNames() == null || callback.getRequireQNames().size() == 0)
					&& (callback.getPolicySetQNames() == null || callback.getPolicySetQNames().size() == 0)
					&& (callback.getBindings() == null || callback.getBindings().size() == 0)) {
				SCARemoveCallbackAction removeAction = new SCARemoveCallbackAction(getWorkbenchPart(), callback);
				removeAction.run();
			}
		}
	}

}
