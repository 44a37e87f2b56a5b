package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import javax.xml.namespace.QName;

import com.ibm.etools.sca.Callback;
import com.ibm.etools.sca.Contract;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The Add button of a callback's table: like the contract's own, but on the contract's callback,
 * which is made first when the contract has none yet.
 */
public class AddCallbackPolicySetAction extends AddPolicySetAction {

	public AddCallbackPolicySetAction(IWorkbenchPart part, EObject element) {
		super(part, element);
	}

	/** The callback to add to: the element itself, or the contract's callback (made when missing). */
	protected void ensureCallback() {
		if (parent instanceof Contract) {
			Contract contract = (Contract) parent;
			if (contract.getCallback() == null) {
				new SCAAddCallbackAction(getWorkbenchPart(), contract).run();
			}
			Callback callback = contract.getCallback();
			if (callback != null) {
				parent = callback;
			}
		}
	}

	protected boolean addPolicySet(QName value) {
		ensureCallback();
		return super.addPolicySet(value);
	}
}
