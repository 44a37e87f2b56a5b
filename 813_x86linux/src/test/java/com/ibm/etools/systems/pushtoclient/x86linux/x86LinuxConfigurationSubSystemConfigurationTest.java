/*
 * Checks the x86 Linux configuration subsystem configuration against anonymous hosts. It creates a
 * connector service and confirms it is kept per connection. It reads the launcher settings built
 * for that service. It then registers a DStore connector of its own for a second connection and
 * confirms that the subsystem created for that connection uses it.
 */
package com.ibm.etools.systems.pushtoclient.x86linux;

import static org.junit.Assert.*;

import org.eclipse.rse.connectorservice.dstore.DStoreConnectorService;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.dstore.IDStoreService;
import org.junit.Test;

import com.ibm.etools.systems.pushtoclient.rdal.subsystems.RDALConfigurationSubsystem;
import com.ibm.etools.unix.core.connectorservice.UnixServerLauncher;
import com.ibm.etools.unix.x86linux.core.connectorservice.x86LinuxConnectorService;

/**
 * The x86 Linux configuration subsystem configuration: connector services per connection through the
 * x86 Linux connector manager, the Unix server launcher, and RDAL configuration subsystems.
 */
public class x86LinuxConfigurationSubSystemConfigurationTest {

	/**
	 * Builds a host that answers only its alias, its system type and an empty subsystem list; the
	 * system type echoes its id as its label and is never local.
	 */
	private static IHost host(final String name, final String systemTypeId) {
		final IRSESystemType type = new IRSESystemType() {
			public String getId() { return systemTypeId; }
			public String getLabel() { return systemTypeId; }
			public boolean isLocal() { return false; }
		};
		return new IHost() {
			public String getAliasName() { return name; }
			public ISubSystem[] getSubSystems() { return new ISubSystem[0]; }
			public IRSESystemType getSystemType() { return type; }
		};
	}

	@Test
	public void connectorServicesLaunchersAndSubsystems() {
		x86LinuxConfigurationSubSystemConfiguration config = new x86LinuxConfigurationSubSystemConfiguration();
		assertEquals(IDStoreService.class, config.getServiceImplType());
		assertFalse(config.supportsFilters());

		IHost box = host("box", "org.eclipse.rse.systemtype.x86linux");
		IConnectorService service = config.getConnectorService(box);
		assertTrue(service instanceof x86LinuxConnectorService);
		// Asking twice for the same host must give the same object, so the configuration keeps one
		// service per connection rather than building a new one each call.
		assertSame(service, config.getConnectorService(box));

		UnixServerLauncher launcher = (UnixServerLauncher) config.createServerLauncher(service);
		assertEquals("./server.sh", launcher.getServerScript());
		assertEquals(8050, launcher.getDaemonPort());

		// a connector registered for a connection is the one its subsystems get
		IHost other = host("other", "org.eclipse.rse.systemtype.x86linux");
		DStoreConnectorService mine = new DStoreConnectorService(other);
		// Because this service is registered first, the lookup below and the new subsystem must
		// both use it instead of an x86LinuxConnectorService built by the configuration.
		config.setConnectorService(other, mine);
		assertSame(mine, config.getConnectorService(other));
		ISubSystem ss = config.createSubSystemInternal(other);
		assertTrue(ss instanceof RDALConfigurationSubsystem);
		assertSame(mine, ss.getConnectorService());

		// the harmless mistake: a connection of another system type gets no server script
		assertEquals("", ((UnixServerLauncher) config.createServerLauncher(config.getConnectorService(host("hp", "org.eclipse.rse.systemtype.hpux")))).getServerScript());
	}
}
