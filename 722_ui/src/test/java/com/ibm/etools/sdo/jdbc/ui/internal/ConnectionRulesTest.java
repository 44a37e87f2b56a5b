package com.ibm.etools.sdo.jdbc.ui.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.sdo.jdbc.ui.internal.util.RSCConnectionsHelper;
import com.ibm.etools.sdo.jdbc.ui.internal.util.RSCSQLVendorType;

import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfoImpl;
import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinition;
import org.junit.Test;

/**
 * How a connection's URL gives the data source defaults: server, port and the realm its password
 * is kept under.
 */
public class ConnectionRulesTest {

	private static ConnectionInfoImpl connection(String url) {
		ConnectionInfoImpl info = new ConnectionInfoImpl("SAMPLE", new DatabaseDefinition("DB2 UDB", "V8.2"));
		info.setURL(url);
		return info;
	}

	@Test
	public void serverAndPortComeFromTheUrl() {
		assertEquals("dbhost", RSCConnectionsHelper.parseServerName("jdbc:db2://dbhost:50001/SAMPLE"));
		assertEquals(50001, RSCConnectionsHelper.parsePortNumber(connection("jdbc:db2://dbhost:50001/SAMPLE")));
		// Oracle's thin URLs name the host after '@'.
		assertEquals("orahost", RSCConnectionsHelper.parseServerName("jdbc:oracle:thin:@orahost:1521:ORCL"));
	}

	/** A local DB2 URL names no port: the DB2 default 50000 is taken. With no URL there is no port and the server is localhost. */
	@Test
	public void aUrlWithoutHostOrPortGetsTheDefaults() {
		assertEquals(50000, RSCConnectionsHelper.parsePortNumber(connection("jdbc:db2:SAMPLE")));
		assertEquals(-1, RSCConnectionsHelper.parsePortNumber(connection("jdbc:informix-sqli:ids")));
		assertEquals("localhost", RSCConnectionsHelper.parseServerNameDefaultToLocalhost(null));
		assertEquals(-1, RSCConnectionsHelper.parsePortNumber(null));
	}

	@Test
	public void derbyPasswordsAreKeptUnderTheirOwnRealm() {
		assertEquals("derby:dbhost", RSCConnectionsHelper.getRealm("jdbc:derby://dbhost:1527/sample"));
		assertEquals("dbhost", RSCConnectionsHelper.getRealm("jdbc:db2://dbhost:50000/SAMPLE"));
	}

	@Test
	public void theDb2DriverJarDecidesTheDataSourceClass() {
		assertTrue(RSCConnectionsHelper.hasJ2CCJar("/opt/db2/java/db2jcc.jar;/opt/db2/java/db2jcc_license_cu.jar"));
		assertFalse(RSCConnectionsHelper.hasJ2CCJar("/opt/db2/java/db2java.zip"));
		assertEquals("com.microsoft.sqlserver.jdbc.SQLServerConnectionPoolDataSource",
				RSCConnectionsHelper.getDataSourceClassForMSSQLDriver("com.microsoft.sqlserver.jdbc.SQLServerDriver"));
		// An unknown driver falls back to the first data source class.
		assertEquals("com.ddtek.jdbcx.sqlserver.SQLServerDataSource", RSCConnectionsHelper.getDataSourceClassForMSSQLDriver("x.Unknown"));
	}

	@Test
	public void theVendorTypeOfAnOracleDataSourceGivesAnOracleUrl() {
		assertTrue(RSCConnectionsHelper.isOracleDatabase(RSCSQLVendorType.get("Oracle", "10").getProductName()));
	}
}
