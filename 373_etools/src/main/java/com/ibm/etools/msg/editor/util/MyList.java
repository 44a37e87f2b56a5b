package com.ibm.etools.msg.editor.util;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * An ArrayList that will ensure that a pair won't be added when a pair with the
 * same Label has already been added.
 */
public class MyList extends ArrayList {

	/**
	 * Method addOnce will only add the specified pair if a pair with the same
	 * Label has not already been added.
	 * 
	 * @param pair
	 *            the pair to add
	 * @return - returns true if the specified pair was added.
	 */
	public boolean addOnce(LabelValuePair pair) {
		// A linear scan over all entries, so each call costs O(n). Only addOnce checks labels;
		// plain add() still accepts duplicates.
		boolean pairAdded = false;
		String labelCursor = pair.getLabel();
		Iterator list = this.iterator();

		while (list.hasNext()) {
			// The new pair's label must not be null, since equals is called on it.
			if (labelCursor.equals(((LabelValuePair) list.next()).getLabel()))
				return pairAdded;
		}
		this.add(pair);
		pairAdded = true;
		return pairAdded;
	}

}
