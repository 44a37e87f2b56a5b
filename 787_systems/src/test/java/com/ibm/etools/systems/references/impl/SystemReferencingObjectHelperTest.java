package com.ibm.etools.systems.references.impl;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.ibm.etools.systems.references.ISystemReferencedObject;
import com.ibm.etools.systems.references.ISystemReferencingObject;

public class SystemReferencingObjectHelperTest {

	/** A filter pool, say, that counts the references to it. */
	static class Master implements ISystemReferencedObject {
		final List<ISystemReferencingObject> refs = new ArrayList<ISystemReferencingObject>();
		public int addReference(ISystemReferencingObject o) { refs.add(o); return refs.size(); }
		public int getReferenceCount() { return refs.size(); }
		public void removeAllReferences() { refs.clear(); }
		public int removeReference(ISystemReferencingObject o) { refs.remove(o); return refs.size(); }
		public ISystemReferencingObject[] getReferencingObjects() { return refs.toArray(new ISystemReferencingObject[0]); }
	}

	/** Linking a reference to its master registers it there; removing it unregisters it once. */
	@Test
	public void linksAndUnlinksReferenceWithItsMaster() {
		Master master = new Master();
		SystemReferencingObjectHelper a = new SystemReferencingObjectHelper(null, master);
		SystemReferencingObjectHelper b = new SystemReferencingObjectHelper(null);
		b.setReferencedObject(master);
		assertSame(master, a.getReferencedObject());
		assertEquals(2, master.getReferenceCount());

		assertEquals(1, a.removeReference());
		assertNull(a.getReferencedObject());
		assertEquals(0, a.removeReference());
		assertEquals(1, master.getReferenceCount());
	}
}
