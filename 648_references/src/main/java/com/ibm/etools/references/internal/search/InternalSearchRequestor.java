package com.ibm.etools.references.internal.search;

import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.ReferenceManager;

/**
 * Receives the matches of a search. The index hands over the ids of the matching elements; the
 * element of each id is read from the database and passed to {@link #acceptSearchMatch(IReferenceElement)}.
 */
public abstract class InternalSearchRequestor<T extends IReferenceElement> {

	/**
	 * A match found in the index, by id.
	 */
	@SuppressWarnings("unchecked")
	public void acceptSearchMatch(int id) {
		IReferenceElement element = ReferenceManager.getReferenceManager().getDatabase().getReferenceElement(id);
		if (element != null) {
			acceptSearchMatch((T) element);
		}
	}

	/**
	 * A matching element.
	 */
	public abstract void acceptSearchMatch(T match);

	/**
	 * Called once before the first match of a search is reported.
	 */
	public void beginReporting() {
	}

	/**
	 * Called once after the last match of a search is reported, also when nothing was found.
	 */
	public void endReporting() {
	}
}
