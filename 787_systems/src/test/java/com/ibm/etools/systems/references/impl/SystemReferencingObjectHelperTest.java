/*
 * Checks the link between a referencing helper and its master. A master's count rises when a
 * reference is given in the constructor or through setReferencedObject. removeReference unlinks
 * the reference and returns the master's new count, or 0 when nothing is linked.
 */
package com.ibm.etools.systems.references.impl;

import static org.junit.Assert.*;

import org.junit.Test;

public class SystemReferencingObjectHelperTest {

	/** Linking a reference to its master registers it there; removing it unregisters it once. */
	@Test
	public void linksAndUnlinksReferenceWithItsMaster() {
		SystemPersistableReferencedObjectHelper master = new SystemPersistableReferencedObjectHelper("pool1");
		SystemReferencingObjectHelper a = new SystemReferencingObjectHelper(null, master);
		SystemReferencingObjectHelper b = new SystemReferencingObjectHelper(null);
		b.setReferencedObject(master);
		assertSame(master, a.getReferencedObject());
		assertEquals(2, master.getReferenceCount());

		// After a unlinks, the master keeps b's reference, so removeReference returns 1; a second
		// call finds no master and returns 0.
		assertEquals(1, a.removeReference());
		assertNull(a.getReferencedObject());
		assertEquals(0, a.removeReference());
		assertEquals(1, master.getReferenceCount());
	}
}
