package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.resource.ConnectionFactory;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Utility class to hold pointer to data source
 *  and get connections from it.
 */
public class DxxConnectionFactory implements ConnectionFactory
{
	// properties obtained from a Properties object at construction
	public static final String USER_ID = "userID";
	public static final String PASSWORD = "password";
	public static final String DB_DRIVER = "dbDriver";
	public static final String DB_URL = "dbURL";
	public static final String INITIAL_CONTEXT_FACTORY =
		"initialContextFactory";
	public static final String DATASOURCE_JNDI = "datasourceJNDI";

	// userID to use for the connection
	private String userID;

	// password to use for the connection
	private String password;

	// driver class name to use for "manual" connections
	private String dbDriver;

	// url to use for "manual" connections
	private String dbURL;

	// class name of a jndi context factory to be used for data source
	private String initialContextFactory;

	// jndi name from whence to obtain the data source
	private String datasourceJNDI;

	// fetched factory to use when get connections
	private DataSource dataSource = null;

	/**
	 * Constructs from the given database access properties.
	 * Looks up the data source if a JNDI context factory and name are given.
	 */
	public DxxConnectionFactory( Properties parameters )
	{
		// save the database access parameters
		dbDriver = parameters.getProperty( DB_DRIVER );
		// Any property may be absent and stay null; getConnection decides at call time which path
		// is usable.
		dbURL = parameters.getProperty( DB_URL );
		userID = parameters.getProperty( USER_ID );
		password = parameters.getProperty( PASSWORD );
		datasourceJNDI = parameters.getProperty( DATASOURCE_JNDI );
		initialContextFactory =
			parameters.getProperty( INITIAL_CONTEXT_FACTORY );

		// if the initialContextFactory was specified, then get the data source
		if ( initialContextFactory != null &&
			initialContextFactory.length() != 0 )
		{
			// Both the context factory and the JNDI name must be non-empty; otherwise no lookup is
			// tried at all.
			if ( datasourceJNDI != null &&
				datasourceJNDI.length() != 0 )
			{
				// A lookup failure is swallowed and leaves dataSource null, so getConnection falls
				// back to the driver and URL.
				try
				{
					Hashtable parms = new Hashtable();
					parms.put( Context.INITIAL_CONTEXT_FACTORY,
						initialContextFactory );
					Context ctx = new InitialContext( parms );
					dataSource = (DataSource) ctx.lookup( datasourceJNDI );
				}
				catch ( Exception ignore )
				{ }
			}
		}
	}

	/**
	 * Return a connection through which to access the database.
	 * Make the connection by any data source we were given
	 * or by a database driver and url.
	 */
	public Connection getConnection() throws Exception
	{
		Connection conn = null;
		// Holds the message of the last failure only; a data source error is overwritten if the
		// driver path also fails.
		String error = "";

		// If we have a DataSource, use it
		if ( dataSource != null )
		{
			try
			{
				// Credentials are always passed explicitly, even when null, rather than using the
				// data source defaults.
				conn = dataSource.getConnection( userID, password );
			}
			catch ( Exception e )
			{
				error = e.getMessage();
			}
		}

		// If we still don't have a connection, do it manually
		if ( conn == null && dbDriver != null && dbURL != null )
		{
			try
			{
				// Loading the class lets an older driver register itself with DriverManager before
				// the URL is resolved.
				Class.forName( dbDriver );
				conn = DriverManager.getConnection( dbURL, userID, password );
			}
			catch ( Exception e )
			{
				error = e.getMessage();
			}
		}

		// If we don't have a connection, this is a problem
		if ( conn == null )
			throw new Exception( "Couldn't get a DB connection: " + error );

		// The caller owns the returned connection and must close it.
		return conn;
	}
}
