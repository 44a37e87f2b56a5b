// Stand-in for the maker's application server debug adapter (com.ibm.debug.wsa, part of its
// server tools), which no registry serves. The adapter's debug elements: each wraps an element of
// another debug model (its sub element).
package com.ibm.debug.wsa.internal.core;

import org.eclipse.debug.core.model.DebugElement;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;

public abstract class WSADebugElement extends DebugElement {

	public WSADebugElement(IDebugTarget target) {
		super(target);
	}

	/** The wrapped element of the other debug model, or null when none. */
	public IDebugElement getSubElement() {
		return null;
	}
}
