package com.ibm.etools.rad.common.verification;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;

/**
 * Own gap (held by no part; written for its callers, the code generation (627) and templates (632) verification handlers): checks the model items of one type
 * (its item name, an implementation class name or "Default").
 */
public abstract class AbstractItemVerifier {

	protected String itemName;

	public AbstractItemVerifier(String itemName) {
		this.itemName = itemName;
	}

	public String getItemName() {
		return itemName;
	}

	/** The problems (VerificationResult) found on the element. */
	public abstract EList verify(RefObject element, VerificationRequestDescriptor request);

	/** True when this verifier takes part in the request. */
	public abstract boolean doesObeyRequest(VerificationRequestDescriptor request);

	/** The elements to verify after this one. */
	public abstract EList getDependenties(RefObject element, VerificationRequestDescriptor request);
}
