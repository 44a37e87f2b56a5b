package com.ibm.etools.rad.common.verification;

import java.util.BitSet;

/**
 * Own gap (held by no part; written for its callers, the code generation (627) and templates (632) verification handlers): what a verification run is asked
 * to check, as a set of request categories (small numbers, such as 8 for configurations).
 */
public class VerificationRequestDescriptor {

	protected final BitSet categories = new BitSet();

	public VerificationRequestDescriptor() {
		super();
	}

	public VerificationRequestDescriptor(int[] includedCategories) {
		this();
		for (int i = 0; i < includedCategories.length; i++)
			addIncludeRequest(includedCategories[i]);
	}

	public void addIncludeRequest(int category) {
		if (category >= 0)
			categories.set(category);
	}

	public void removeIncludeRequest(int category) {
		if (category >= 0)
			categories.clear(category);
	}

	/** True when the run checks that category. */
	public boolean isIncludeRequest(int category) {
		return category >= 0 && categories.get(category);
	}
}
