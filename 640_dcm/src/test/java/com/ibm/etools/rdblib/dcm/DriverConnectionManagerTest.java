/*
 * Checks DriverConnectionManager only through the ConnectionManager interface: a driver is found
 * for an in-memory database URL and a connection from it runs a parameterized query, while a URL
 * no driver accepts makes getConnection throw SQLException.
 */
package com.ibm.etools.rdblib.dcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Test;

import com.ibm.etools.rdblib.ConnectionManager;

public class DriverConnectionManagerTest {

	@Test
	public void connectsThroughTheDriversOfItsClassLoader() throws Exception {
		ConnectionManager manager = (ConnectionManager) Class.forName("com.ibm.etools.rdblib.dcm.DriverConnectionManager").newInstance();
		assertTrue(manager.getDriver("jdbc:h2:mem:dcm").acceptsURL("jdbc:h2:mem:dcm"));
		try (Connection c = manager.getConnection("jdbc:h2:mem:dcm", "sa", "");
				PreparedStatement s = c.prepareStatement("SELECT ? + 1")) {
			// 41 is bound to the placeholder, so the one result column must read 42.
			s.setInt(1, 41);
			ResultSet rs = s.executeQuery();
			rs.next();
			assertEquals(42, rs.getInt(1));
		}
	}

	@Test(expected = SQLException.class)
	public void unknownUrlHasNoDriver() throws Exception {
		new DriverConnectionManager().getConnection("jdbc:nosuchdb://localhost/x");
	}
}
