package com.ibm.etools.references.events;

import com.ibm.etools.references.management.IReferenceElement;

/**
 * A change of the links index: an element (link, reference, resolved reference) or a link node
 * (for a change of its resource) was added, removed or changed. For a change the original element is the state before the
 * change and the changed element the state after it.
 */
public class ReferenceEvent {

	public static enum Kind {
		ADD, REMOVE, CHANGE, NO_CHANGE, RESET, STARTUP, FATAL_ERROR
	}

	private final IReferenceElement original;

	private final IReferenceElement changed;

	private final Kind kind;

	/**
	 * @param original the element before the change, <code>null</code> for an addition
	 * @param changed the element after the change, <code>null</code> for a removal
	 */
	public ReferenceEvent(IReferenceElement original, IReferenceElement changed, Kind kind) {
		this.original = original;
		this.changed = changed;
		this.kind = kind;
	}

	public Kind getKind() {
		return kind;
	}

	public IReferenceElement getOriginalElement() {
		return original;
	}

	public IReferenceElement getChangedElement() {
		return changed;
	}

	/**
	 * @return the element the event is about: the changed element, or the original one for a
	 *         removal
	 */
	public IReferenceElement getReferenceElement() {
		return changed != null ? changed : original;
	}

	@Override
	public String toString() {
		return "ReferenceEvent[" + kind + ", original=" + original + ", changed=" + changed + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
