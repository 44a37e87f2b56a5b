package com.ibm.etools.resources.database.extension.db2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.impl.WeakObjectCache;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The DB2 store commands on an in-memory database of our own (H2) that plays DB2's catalog
 * (SYSCAT.TABLESPACES); the DB2 helper loads its driver the DB2 way, here from H2's jar.
 */
public class DB2StoreTest {

	/** The DB2 helper with H2's protocol, driver class and jar. */
	static class H2Helper extends DB2JDBCHelperImpl {
		H2Helper() {
			super(DB2DatabaseType.INSTANCE);
			protocol = "jdbc:h2:mem:";
			driver = "org.h2.Driver";
			urlString = org.h2.Driver.class.getProtectionDomain().getCodeSource().getLocation().toString();
		}

		Driver driver() throws Exception {
			return loadJDBCDriverSpecial();
		}
	}

	private H2Helper helper;

	@Before
	public void connect() throws Exception {
		helper = new H2Helper();
		helper.connect("db2store;DB_CLOSE_DELAY=-1", new Properties());
		Statement st = helper.createStatement();
		st.execute("CREATE SCHEMA IF NOT EXISTS SYSCAT");
		st.execute("CREATE TABLE IF NOT EXISTS SYSCAT.TABLESPACES (TBSPACE VARCHAR(128))");
		st.execute("DELETE FROM SYSCAT.TABLESPACES");
		st.close();
	}

	@After
	public void close() throws Exception {
		helper.getConnection().close();
	}

	/** The harmless mistake: making the store's tables where the Hyades table space is there already. Nothing is created. */
	@Test
	public void anExistingTablespaceIsNotCreatedAgain() throws Exception {
		helper.executeUpdateStatement("INSERT INTO SYSCAT.TABLESPACES VALUES ('HYADES_TABLESPACE')");
		DB2TableCommand command = new DB2TableCommand(helper, new DBMap());
		assertTrue(command.tablespaceExists());
		command.execute();
	}

	/** Without it, the buffer pool is made first: a DB2 statement that the stand-in database refuses. */
	@Test
	public void aMissingTablespaceStartsWithTheBufferPool() throws Exception {
		DB2TableCommand command = new DB2TableCommand(helper, new DBMap());
		assertFalse(command.tablespaceExists());
		try {
			command.execute();
			fail("H2 has no buffer pools");
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("BUFFERPOOL"));
		}
	}

	/** The driver registered with the DriverManager is taken, not a second instance. */
	@Test
	public void theRegisteredDriverIsReused() throws Exception {
		Driver driver = helper.driver();
		boolean registered = false;
		for (Enumeration e = DriverManager.getDrivers(); e.hasMoreElements();)
			registered |= e.nextElement() == driver;
		assertTrue(registered);
		assertSame(driver, new H2Helper().driver());
	}

	/** DB2's get and add commands turn auto-commit off on the shared helper and leave it off. */
	@Test
	public void getAndAddRunWithoutAutoCommit() throws Exception {
		assertTrue(helper.getConnection().getAutoCommit());
		new DB2GetCommand(helper, new DBMap(), Collections.EMPTY_LIST, false, new WeakObjectCache(), new ArrayList(), "x.trcadb", null).execute();
		assertFalse(helper.getConnection().getAutoCommit());
		helper.setAutoCommit(true);
		new DB2AddCommand(helper, new DBMap(), Collections.EMPTY_LIST, new WeakObjectCache(), null).execute();
		assertFalse(helper.getConnection().getAutoCommit());
	}
}
