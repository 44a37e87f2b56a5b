/*
 * Checks that the universal system factory hands out one system per connection. The subsystems
 * here are dynamic proxies that answer only their connection, an identity hash and identity
 * equality. Two proxies for the same connection are therefore distinct objects that must still map
 * to the same system, and a proxy for another connection must get another one.
 */
package com.ibm.etools.systems.universal;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.ISystem;
import com.ibm.etools.systems.subsystems.SubSystem;

/** The subsystems of one connection share one universal system, which is not connected until connect. */
public class UniversalSystemFactoryTest {

	/**
	 * Every method other than the three handled returns null. Equals compares by reference, so
	 * each proxy equals only itself and the factory cannot merge two subsystems by equality.
	 */
	private static Object proxy(Class<?> c, Object connection) {
		return Proxy.newProxyInstance(c.getClassLoader(), new Class[] { c }, (p, m, a) ->
				m.getName().equals("getSystemConnection") ? connection
				: m.getName().equals("hashCode") ? System.identityHashCode(p)
				: m.getName().equals("equals") ? Boolean.valueOf(p == a[0]) : null);
	}

	@Test
	public void oneSystemPerConnection() {
		SystemConnection conn = new SystemConnection("Team", "aix1", "aix1.example.com", "AIX", null);
		SystemConnection other = new SystemConnection("Team", "aix2", "aix2.example.com", "AIX", null);
		UniversalSystemFactory f = UniversalSystemFactory.getUniversalSystemFactory();
		assertTrue(UniversalSystemFactory.isInstantiated());
		ISystem files = f.getSystemObject((SubSystem) proxy(SubSystem.class, conn));
		assertTrue(files instanceof UniversalSystem);
		assertSame(files, f.getSystemObject((SubSystem) proxy(SubSystem.class, conn)));
		assertNotSame(files, f.getSystemObject((SubSystem) proxy(SubSystem.class, other)));
		assertFalse(files.isConnected());
	}
}
