/*
 * Builds JDBC connections from a Properties configuration. The constructor reads the settings and
 * decodes an encoded password. When both an initial context factory and a JNDI name are given, it
 * looks up a DataSource. When a "JDBCAccounting" property exists, it finds the DB2 JCC and
 * WebSphere client-information setters by reflection. Each getConnection tries the DataSource
 * first and then the driver class and URL; if neither yields a connection, it throws a
 * DADXDatabaseException carrying the last failure message. Accounting values from the per-call
 * properties are then pushed onto the connection, but only when it is an instance of the matching
 * class.
 */
package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.dxx.exception.DADXDatabaseException;
import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.resource.ConnectionFactory;
import com.ibm.etools.webservice.rt.util.Encoder;
import com.ibm.etools.webservice.rt.util.WORFMessages;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * A factory to get a connection.
 */
public class DxxConnectionFactory implements ConnectionFactory
{
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	//public constants
	public static final String USER_ID = "userID";

	public static final String PASSWORD = "password";

	public static final String DB_DRIVER = "dbDriver";

	public static final String DB_URL = "dbURL";
	
	public static final String INITIAL_CONTEXT_FACTORY = "initialContextFactory";

	public static final String DATASOURCE_JNDI = "datasourceJNDI"; 

	//private fields
	private String userID;

	private String password;

	private String dbDriver;

	private String dbURL;
	
	private String initialContextFactory;
	
	private String datasourceJNDI;

	/**
	 * Non-null only when the JNDI lookup in the constructor succeeded; while null, both
	 * getConnection methods go straight to the driver path.
	 */
	private DataSource dataSource = null;
	
	/**
	 * Set only when JDBCAccounting is configured; a non-null value enables prepareJCCConnection on
	 * obtained connections.
	 */
	private Class jccCon = null;

	/**
	 * Maps each DB2 client setter name to its reflected Method, each taking a single String.
	 */
	private Hashtable jccConMethods = null;
	
	private Class wasCon = null;

	/**
	 * Reflected setClientInformation(Properties), used by prepareWASConnection to pass all client
	 * values in one call.
	 */
	private Method wasConSetClientInformation = null;

	/**
	 * Holds the values of the WebSphere connection's CLIENT_* constants, which serve as the keys
	 * of the Properties handed to setClientInformation.
	 */
	private Hashtable wasConFields = null;
	
	/**
	 * Gets a ConnectionFactory.
	 * 
	 * @param properties configuration data, 
	 * see the DXXConnectionFactory.XXX constants for valid property values
	 */
	public DxxConnectionFactory(Properties properties) throws DADXDatabaseException
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "DxxConnectionFactory(Properties)", "trace entry");

		this.dbDriver = properties.getProperty(DB_DRIVER);
		this.dbURL = properties.getProperty(DB_URL);
		this.userID = properties.getProperty(USER_ID);
		this.password = properties.getProperty(PASSWORD);
		this.datasourceJNDI = properties.getProperty(DATASOURCE_JNDI);
		this.initialContextFactory =
			properties.getProperty(INITIAL_CONTEXT_FACTORY);

		// Any failure while loading the class or finding its methods is swallowed, so a missing
		// DB2 JCC class only leaves accounting off rather than failing construction.
		if (properties.getProperty("JDBCAccounting") != null) {
		    try
			{
				jccCon = Class.forName("com.ibm.db2.jcc.DB2Connection");
				jccConMethods = new Hashtable(4);
				Class[] paramTypes = new Class[] { String.class };
				jccConMethods.put("setDB2ClientUser", jccCon.getMethod("setDB2ClientUser", paramTypes));
				jccConMethods.put("setDB2ClientWorkstation", jccCon.getMethod("setDB2ClientWorkstation", paramTypes));
				jccConMethods.put("setDB2ClientApplicationInformation", jccCon.getMethod("setDB2ClientApplicationInformation", paramTypes));
				jccConMethods.put("setDB2ClientAccountingInformation", jccCon.getMethod("setDB2ClientAccountingInformation", paramTypes));
				WORFLogger.getLogger().log((short) 6, null, "DxxConnectionFactory(Properties)", "JCC Driver found - ready to be used for Accounting information");
			}
		    catch (Exception e) {
			}
		}

		// The password is masked in the log; only whether it is set is revealed.
		if (logger.loggable((short) 6))
		{
			WORFLogger.getLogger().log(
				(short) 6,
				this,
				"DxxConnectionFactory(Properties)",
				" dbDriver = "
					+ dbDriver
					+ " dbURL    = "
					+ dbURL
					+ " userID   = "
					+ userID
					+ " password = "
					+ (password != null ? "********" : null) + " datasourceJNDI = " + datasourceJNDI + " initialContextFactory = " + initialContextFactory);
		}

		// decode password
		if (password != null && password.length() > 0 && Encoder.isEncoded(password))
		{
			// The password is decoded only when Encoder recognises it as encoded; plain passwords
			// are used as given.
			password = Encoder.decode(password);
		}

		// Without both JNDI settings the constructor returns here, so the WebSphere accounting
		// lookup below is skipped and wasCon stays null.
		if (initialContextFactory == null || initialContextFactory.length() == 0
			|| datasourceJNDI == null || datasourceJNDI.length() == 0)
		{
			return;
		}

		// A failed lookup is swallowed and leaves dataSource null, so connections then come only
		// from dbDriver and dbURL.
		try
		{
			Hashtable properties4JNDI = new Hashtable();
			properties4JNDI.put(Context.INITIAL_CONTEXT_FACTORY, initialContextFactory);
			Context jndiContext = new InitialContext(properties4JNDI);
			dataSource = (DataSource) jndiContext.lookup(datasourceJNDI);
		}
		catch (Exception ex)
		{}
		
		if (properties.getProperty("JDBCAccounting") != null) {
			try {
				wasCon = Class.forName("com.ibm.websphere.rsadapter.WSConnection");
				Class[] paramTypes = new Class[] { Properties.class };
				wasConSetClientInformation = wasCon.getMethod("setClientInformation", paramTypes);
				wasConFields = new Hashtable(4);
				// The fields are static, so the object passed to get is ignored and each call
				// returns the constant's value.
				wasConFields.put("CLIENT_ID", wasCon.getField("CLIENT_ID").get(wasCon));
				wasConFields.put("CLIENT_LOCATION", wasCon.getField("CLIENT_LOCATION").get(wasCon));
				wasConFields.put("CLIENT_ACCOUNTING_INFO", wasCon.getField("CLIENT_ACCOUNTING_INFO").get(wasCon));
				wasConFields.put("CLIENT_APPLICATION_NAME", wasCon.getField("CLIENT_APPLICATION_NAME").get(wasCon));
				WORFLogger.getLogger().log((short) 6, null, "DxxConnectionFactory(Properties)", "WAS connection class found - ready to be used for Accounting information");
			}
			catch (Exception e) {
			}
		}
	}

	/**
	 * @param t_userID user ID for the connection
	 * @param t_password password for the connection
	 * @param properties configuration data
	 * @return java.sql.Connection
	 */
	public Connection getConnection(String t_userID, String t_password, Properties properties) throws DADXDatabaseException
	{
		// Uses the caller's credentials instead of the configured userID and password.
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "getConnection(t_userID, t_password)", "trace entry");

		Connection conn = null;
		// Stays empty when neither path is attempted, for example when dataSource, dbDriver and
		// dbURL are all null, so the exception message then carries no cause.
		String reason = "";

		// first attempt to get a DataSource
		if (dataSource != null) {
		    try
			{
				conn = dataSource.getConnection(t_userID, t_password);
				if (wasCon != null && properties != null) {
					prepareWASConnection(conn, properties);
				}
			}
			catch (Exception e)
			{
				logger.log((short) 7, this, "getConnection()", e);
				reason = e.getMessage();
			}
		}
			
		// second attempt to get a connection through the JDBC driver
		if (conn == null && dbDriver != null && dbURL != null) {
			try
			{
				// The driver is instantiated and asked to connect directly, not through
				// DriverManager. Under JDBC, connect returns null for a URL the driver does not
				// accept, which leaves conn null and leads to the exception below.
				Driver driver = (Driver) Class.forName(dbDriver).newInstance();
				Properties p = new Properties();
				// Properties rejects null values, so a null user ID or password throws here; the
				// exception is caught and its message becomes the reason.
				p.setProperty("user", t_userID);
				p.setProperty("password", t_password);
				conn = driver.connect(dbURL, p);
				if (jccCon != null && properties != null) {
					prepareJCCConnection(conn, properties);
				}
			}
			catch (Exception e)
			{
				logger.log((short) 7, this, "getConnection()", e);
				reason = e.getMessage();
			}
		}
	
		// At this point reason holds the message of the last failed attempt, the driver attempt's
		// if both failed.
		if (conn == null)
		{
			throw new DADXDatabaseException(WORFMessages.getMessage("WORF_MSG_005", reason));
		}

		// Applies JCC accounting to whichever connection was obtained, including a DataSource
		// connection; prepareJCCConnection does nothing unless the connection is a JCC instance.
		if (jccCon != null && properties != null) {
			prepareJCCConnection(conn, properties);
		}
		return conn;
	}

	/**
	 * @return java.sql.Connection
	 * @exception com.ibm.etools.webservice.rt.dxx.exception.DADXDatabaseException thrown when no connection can be obtained
	 */
	public Connection getConnection(Properties properties) throws DADXDatabaseException
	{
		// Uses the credentials configured in the constructor, and unlike the three-argument
		// overload applies JCC accounting only on the driver path.
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "getConnection()", "trace entry");

		Connection conn = null;
		String reason = "";

		if (logger.loggable((short) 6))
		{
			logger.log(
				(short) 6,
				this,
				"getConnection()",
				"conn="
					+ conn
					+ " dbDriver="
					+ dbDriver
					+ " dbURL="
					+ dbURL
					+ " userID="
					+ userID
					+ " password="
					+ (password != null ? "********" : null));
		}

		// first attempt to get a DataSource
		if (dataSource != null) {
			try
			{
				conn = dataSource.getConnection(userID, password);
				if (wasCon != null && properties != null)
				{
					prepareWASConnection(conn, properties);
				}
			}
			catch (Exception e)
			{
				logger.log((short) 7, this, "getConnection()", e);
				reason = e.getMessage();
			}
		}

		// second attempt to get a connection
		if (conn == null && dbDriver != null && dbURL != null) {
			try
			{
				// Loading the class lets a JDBC driver register itself with DriverManager before
				// getConnection looks it up by URL.
				Class.forName(dbDriver);
				conn = DriverManager.getConnection(dbURL, userID, password);
				if (jccCon != null && properties != null)
				{
					prepareJCCConnection(conn, properties);
				}
			}
			catch (Exception e)
			{
				logger.log((short) 7, this, "getConnection()", e);
				reason = e.getMessage();
			}
		}

		if (conn == null)
		{
			throw new DADXDatabaseException(WORFMessages.getMessage("WORF_MSG_005", reason));
		}

		return conn;
	}
	
	/**
	 * prepares JDBC connection Accounting information.
	 *
	 */
	private void prepareJCCConnection(Connection connection, Properties properties) throws DADXDatabaseException
	{
		WORFLogger.getLogger().log((short) 4, this, "prepareJCCConnection(Connection, Properties)", "trace entry");
		
		// A null properties object makes this a no-op, leaving the connection's client information
		// unchanged.
		if (properties == null)
			return;
		
		// Connections of any other class are left untouched, for example a wrapped connection
		// handed out by a DataSource.
		if (jccCon != null && jccCon.isInstance(connection))
		{
			try {
				String user = properties.getProperty(Group.JCC_DB2_CLIENT_USER);
				String ws = properties.getProperty(Group.JCC_DB2_CLIENT_WORKSTATION);
				String ai = properties.getProperty(Group.JCC_DB2_CLIENT_APPLICATION_INFO);
				String aci = properties.getProperty(Group.JCC_DB2_CLIENT_ACCOUNTING_INFO);
				Object db2Connection = null;
			
				// Each setter is invoked only when its property is present, so absent keys keep
				// whatever value the connection already has.
				if (user != null)
					((Method) jccConMethods.get("setDB2ClientUser")).invoke(connection, user);
				if (ws != null)
					((Method) jccConMethods.get("setDB2ClientWorkstation")).invoke(connection, ws);
				if (ai != null)
					((Method) jccConMethods.get("setDB2ClientApplicationInformation")).invoke(connection, ai);
				if (aci != null)
					((Method) jccConMethods.get("setDB2ClientAccountingInformation")).invoke(connection, aci);
			}
			catch (Exception ex) {
				// Reflection failures, including exceptions thrown by the setters, are wrapped
				// into the same WORF_MSG_005 error used when no connection can be obtained.
				throw new DADXDatabaseException(WORFMessages.getMessage("WORF_MSG_005", ex.toString()));
			}
		}
	}

	/**
	 * prepares WAS connection Accounting information.
	 *
	 */
	private void prepareWASConnection(Connection connection, Properties properties)  throws DADXDatabaseException
	{
		WORFLogger.getLogger().log((short) 4, this, "prepareWASConnection(Connection, Properties)", "trace entry");

		if (properties == null)
			return;
			
		if (wasCon != null && wasCon.isInstance(connection))
		{
			try 
			{
				// Reads the same Group keys as the JCC path and maps them onto WebSphere keys:
				// user to CLIENT_ID, workstation to CLIENT_LOCATION, application info to
				// CLIENT_APPLICATION_NAME, accounting info to CLIENT_ACCOUNTING_INFO.
				String user = properties.getProperty(Group.JCC_DB2_CLIENT_USER);
				String ws = properties.getProperty(Group.JCC_DB2_CLIENT_WORKSTATION);
				String ai = properties.getProperty(Group.JCC_DB2_CLIENT_APPLICATION_INFO);
				String aci = properties.getProperty(Group.JCC_DB2_CLIENT_ACCOUNTING_INFO);
				Properties wasCi = new Properties();

				if (user != null)
					wasCi.put(wasConFields.get("CLIENT_ID"), user);
				if (ws != null)
					wasCi.put(wasConFields.get("CLIENT_LOCATION"), ws);
				if (ai != null)
					wasCi.put(wasConFields.get("CLIENT_APPLICATION_NAME"), ai);
				if (aci != null)
					wasCi.put(wasConFields.get("CLIENT_ACCOUNTING_INFO"), aci);
				// Called even when no property was present, in which case an empty Properties
				// object is passed.
				wasConSetClientInformation.invoke(connection, new Object[] { wasCi });
			}
			catch (Exception ex) {
				throw new DADXDatabaseException(WORFMessages.getMessage("WORF_MSG_005", ex.toString()));
			}
		}
	}
}
