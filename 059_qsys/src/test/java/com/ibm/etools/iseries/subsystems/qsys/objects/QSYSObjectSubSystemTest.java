package com.ibm.etools.iseries.subsystems.qsys.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.iseries.connectorservice.ToolboxConnectorService;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.junit.Test;

/**
 * A remote change is shown under the filters it concerns: an object name matches an object filter
 * by library, name, type and attribute; a member name matches a member filter by library, file,
 * member and member type; and the subsystem's configuration makes subsystems that share the
 * connection's toolbox connector service.
 */
public class QSYSObjectSubSystemTest {

	private static IHost host(final String name) {
		return new IHost() {
			public String getAliasName() {
				return name;
			}
			public ISubSystem[] getSubSystems() {
				return new ISubSystem[0];
			}
		};
	}

	private final IHost host = host("NOSUCHHOST");
	private final QSYSObjectSubSystem subsystem =
			(QSYSObjectSubSystem) new QSYSObjectSubSystemConfiguration().createSubSystemInternal(host);

	@Test
	public void objectNamesMatchObjectFilters() {
		assertTrue(subsystem.doesFilterStringMatch("MYLIB/*ALL OBJTYPE(*PGM:RPGLE)", "MYLIB/PAYROLL.*PGM:RPGLE", false));
		assertTrue(subsystem.doesFilterStringMatch("MYLIB/PAY* OBJTYPE(*PGM)", "MYLIB/PAYROLL.*PGM:CLLE", false));
		// the mistake: a service program under a program filter, and another library
		assertFalse(subsystem.doesFilterStringMatch("MYLIB/*ALL OBJTYPE(*PGM)", "MYLIB/PAYROLL.*SRVPGM", false));
		assertFalse(subsystem.doesFilterStringMatch("MYLIB/*ALL OBJTYPE(*PGM)", "OTHER/PAYROLL.*PGM", false));
	}

	@Test
	public void memberNamesMatchMemberFilters() {
		assertTrue(subsystem.doesFilterStringMatch("MYLIB/QRPGLESRC(*ALL) MBRTYPE(RPGLE)", "MYLIB/QRPGLESRC(PAYROLL).RPGLE", false));
		assertFalse(subsystem.doesFilterStringMatch("MYLIB/QRPGLESRC(*ALL) MBRTYPE(RPGLE)", "MYLIB/QRPGLESRC(PAYROLL).CLLE", false));
	}

	@Test
	public void subsystemsShareTheConnectionsToolboxService() {
		ISubSystem other = new QSYSObjectSubSystemConfiguration().createSubSystemInternal(host);
		assertTrue(subsystem.getConnectorService() instanceof ToolboxConnectorService);
		assertEquals(subsystem.getConnectorService(), other.getConnectorService());
		assertEquals("NOSUCHHOST", ((ToolboxConnectorService) subsystem.getConnectorService()).getAS400().getSystemName());
	}
}
