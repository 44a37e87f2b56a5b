package com.ibm.etools.systems.pushtoclient.rdi.subsystems;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.iseries.connectorservice.ToolboxConnectorService;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.junit.Test;

/**
 * An IBM i connection's push-to-client subsystem goes through the connection's toolbox
 * connector service; while not connected (here the host is unreachable) it finds no custom
 * folder and no folder counts as accessible.
 */
public class RDiConfigurationSubSystemTest {

	@Test
	public void unconnectedHostHasNoCustomFolder() {
		IHost host = new IHost() {
			public String getAliasName() {
				return "NOSUCHHOST";
			}
			public ISubSystem[] getSubSystems() {
				return new ISubSystem[0];
			}
		};
		RDiConfigurationSubSystem ss = (RDiConfigurationSubSystem) new RDiConfigurationSubSystemConfiguration().createSubSystemInternal(host);
		assertTrue(ss.getConnectorService() instanceof ToolboxConnectorService);
		assertFalse(ss.isConnected());
		assertNull(ss.getCustomRemoteLocation());
		assertFalse(ss.areFoldersAccessible("/QIBM/UserData/RDi"));
	}
}
