/*
 * Tests the AIX connector service manager against stub connections that have only a name and no
 * subsystems. It looks up services twice for one host and once for a second host, then connects
 * with a null-effect monitor and expects the connect to be refused with a CoreException whose
 * message names the AIX plug-in.
 */
package com.ibm.etools.unix.aix.core.connectorservice;

import static org.junit.Assert.*;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.connectorservice.dstore.IUniversalDStoreSubSystem;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.junit.Test;

/** The AIX connector manager hands out one AIX connector service per connection; connecting asks the licence first. */
public class AIXConnectorServiceManagerTest {

	/**
	 * Two stubs built with different names stand for two separate connections; each call builds a
	 * new stub object.
	 */
	private static IHost host(final String name) {
		return new IHost() {
			public String getAliasName() { return name; }
			public ISubSystem[] getSubSystems() { return new ISubSystem[0]; }
		};
	}

	@Test
	public void oneServicePerConnectionAndConnectNeedsTheLicence() throws Exception {
		// The singleton is fetched first, so isInstantiated must be true by the time it is
		// checked.
		AIXConnectorServiceManager manager = AIXConnectorServiceManager.getInstance();
		assertTrue(AIXConnectorServiceManager.isInstantiated());
		IHost aix1 = host("aix1");
		IConnectorService service = manager.getConnectorService(aix1, IUniversalDStoreSubSystem.class);
		assertTrue(service instanceof AIXConnectorService);
		// Same host object again: the manager must return the identical service object, not just
		// an equal one.
		assertSame(service, manager.getConnectorService(aix1, IUniversalDStoreSubSystem.class));
		assertNotSame(service, manager.getConnectorService(host("aix2"), IUniversalDStoreSubSystem.class));
		assertFalse(manager.sharesSystem(null));
		try {
			service.connect(new NullProgressMonitor());
			fail("connected without a licence");
		} catch (CoreException e) {
			// The message is also the assertion text, so a failing run shows what the refusal
			// actually said.
			assertTrue(e.getMessage(), e.getMessage().contains("com.ibm.etools.unix.aix"));
		}
	}
}
