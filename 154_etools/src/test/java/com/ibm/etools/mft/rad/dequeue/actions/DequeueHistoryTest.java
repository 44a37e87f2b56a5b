/*
 * Adds two queue manager/queue pairs to the drop-down action's static history and reads them back
 * by index, where index 1 gives the latest pair.
 */
package com.ibm.etools.mft.rad.dequeue.actions;

import static org.junit.Assert.assertEquals;

import org.eclipse.core.runtime.Preferences;
import org.junit.Test;

/** The get-message pull-down keeps the last three queue manager/queue pairs, newest first, in its preferences. */
public class DequeueHistoryTest {

	/**
	 * The no-argument Preferences constructor is deprecated.
	 */
	@SuppressWarnings("deprecation")
	@Test
	public void newestPairComesFirstAndIsStored() {
		// A fresh store replaces the shared static one, so entries from earlier runs cannot shift
		// the indexes.
		DequeueDropDownAction.preferences = new Preferences();
		DequeueDropDownAction.addToHistory("QM1", "Q.IN");
		DequeueDropDownAction.addToHistory("QM2", "Q.OUT");
		assertEquals("QM2", DequeueDropDownAction.getQueueManagerFromHistory(1));
		assertEquals("Q.OUT", DequeueDropDownAction.getQueueFromHistory(1));
		assertEquals("QM1", DequeueDropDownAction.getQueueManagerFromHistory(2));
		assertEquals("Q.IN", DequeueDropDownAction.getQueueFromHistory(2));
		// Each pair is stored as one string, with manager and queue joined by a semicolon; key
		// DequeueHistory1 holds the older pair, so the key's number is not the index passed to the
		// getters.
		assertEquals("QM1;Q.IN", DequeueDropDownAction.preferences.getString("DequeueHistory1"));
	}
}
