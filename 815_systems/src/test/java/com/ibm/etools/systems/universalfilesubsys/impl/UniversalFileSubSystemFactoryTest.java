/*
 * Exercises two parts of the universal file subsystem factories. The needsUpdate cases pass a
 * proxied subsystem holding a current port and user id. After it come a flag and a new user id,
 * then a flag and a new port; each flag selects whether that value is compared. The cases check
 * that only a real difference asks for an update. The second test builds a filter pool manager and
 * checks the default pool the Windows factory creates in it.
 */
package com.ibm.etools.systems.universalfilesubsys.impl;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.filters.SystemFilterStartHere;
import com.ibm.etools.systems.subsystems.SubSystem;

/** The universal file subsystem factories: when a user id/port change needs an update, Windows' default pool. */
public class UniversalFileSubSystemFactoryTest {

	/**
	 * Only getPort and getLocalUserId answer; every other call on the proxy returns null.
	 */
	private static SubSystem subsystem(Integer port, String userId) {
		return (SubSystem) Proxy.newProxyInstance(SubSystem.class.getClassLoader(), new Class[] { SubSystem.class },
				(p, m, a) -> m.getName().equals("getPort") ? port : m.getName().equals("getLocalUserId") ? userId : null);
	}

	@Test
	public void updateNeededOnlyForRealChanges() {
		UniversalFileSubSystemFactoryImpl f = new UniversalFileSubSystemFactoryImpl();
		assertFalse("null and 0 are the same port", f.needsUpdate(subsystem(null, null), false, null, true, Integer.valueOf(0)));
		assertTrue(f.needsUpdate(subsystem(Integer.valueOf(4033), null), false, null, true, Integer.valueOf(4035)));
		assertFalse("same user id", f.needsUpdate(subsystem(null, "bob"), true, "bob", false, null));
		assertTrue(f.needsUpdate(subsystem(null, "bob"), true, "ann", false, null));
		// A blank id against the set id bob counts as a change, while a blank against no id does
		// not, so a blank id is taken as no id at all.
		assertTrue("blank clears a set id", f.needsUpdate(subsystem(null, "bob"), true, " ", false, null));
		assertFalse("blank with none set", f.needsUpdate(subsystem(null, null), true, "", false, null));
	}

	@Test
	public void windowsDefaultPoolHoldsTheDrivesFilter() throws Exception {
		com.ibm.etools.emf.ecore.impl.EcorePackageImpl.init();
		com.ibm.etools.systems.filters.gen.impl.FiltersPackageGenImpl.init();
		com.ibm.etools.systems.subsystems.gen.impl.SubsystemsPackageGenImpl.init();
		SystemFilterPoolManager mgr = SystemFilterStartHere.createSystemFilterPoolManager(null, null, "Win", false);
		SystemFilterPool pool = new UniversalWindowsFileSubSystemFactoryImpl().createDefaultFilterPool(mgr);
		assertSame(pool, mgr.getFirstDefaultSystemFilterPool());
		SystemFilter[] filters = pool.getSystemFilters();
		assertEquals(1, filters.length);
		assertEquals("Drives", filters[0].getName());
	}
}
