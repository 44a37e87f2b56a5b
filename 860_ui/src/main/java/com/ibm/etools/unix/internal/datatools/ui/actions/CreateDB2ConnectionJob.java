/*
 * Background job that registers a DB2 LUW connection profile for a remote host and connects it.
 * The constructor captures the values chosen in the dialog. Either run(monitor) or the no-argument
 * run, which runs on the caller's thread with a NullProgressMonitor, calls createDB2Connection.
 * That method asks getDB2Driver for a matching driver instance, fills a Properties map with DTP
 * profile keys, builds a JDBC URL, then creates and connects the profile. The job reports
 * OK_STATUS in every case, including when profile creation throws.
 */
package com.ibm.etools.unix.internal.datatools.ui.actions;

import java.util.Properties;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.datatools.connectivity.ConnectionProfileException;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.ProfileManager;
import org.eclipse.datatools.connectivity.drivers.DriverInstance;
import org.eclipse.datatools.connectivity.drivers.DriverManager;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;

public class CreateDB2ConnectionJob extends Job
{
	private IHost _host;
	private String _userName;
	private String _password;
	private String _profileName;
	private String _description;
	private String _databaseName;
	private String _databasePort;
	private String _schema;

	/**
	 * Stores the arguments as given; name becomes the job's label.
	 */
	public CreateDB2ConnectionJob(String name, IHost host, String userName, String password, String profileName, String description, String databaseName, String databasePort, String schema)
	{
		super(name);
		_host = host;
		_userName = userName;
		_password = password;
		_profileName = profileName;
		_description = description;
		_databaseName = databaseName;
		_databasePort = databasePort;
		_schema = schema;
	}

	/**
	 * The monitor is only passed along, and the status is OK whatever createDB2Connection does.
	 */
	@Override
	protected IStatus run(IProgressMonitor monitor)
	{
		createDB2Connection(monitor);
		return Status.OK_STATUS;
	}

	/**
	 * Runs the work directly on the calling thread instead of scheduling the job.
	 */
	public void run()
	{
		NullProgressMonitor monitor = new NullProgressMonitor();
		run(monitor);
	}

	/**
	 * Creates a DB2 connection profile for the host and connects it.
	 * 
	 * @param monitor
	 */
	private void createDB2Connection(IProgressMonitor monitor)
	{
		ProfileManager mgr = ProfileManager.getInstance();


		// Host information
		IConnectorService cs = _host.getConnectorServices()[0];
		// The URL host comes from the first connector service, not from the dialog.
		String hostName = cs.getHostName();

		// Lastly, build a connection profile for using the JDBC driver to
		// connect to the remote database.

		DriverInstance driverInstance = getDB2Driver();

		Properties p = new Properties();
		p.setProperty("org.eclipse.datatools.enablement.ibm.db2.luw.connectionProfile", "");
		p.setProperty("org.eclipse.datatools.connectivity.db.connectionProperties", "");
		p.setProperty("org.eclipse.datatools.connectivity.db.defaultSchema", _schema);
		// The driver definition name, jar list and id all come from the instance found by
		// getDB2Driver.
		p.setProperty("org.eclipse.datatools.connectivity.drivers.defnType", driverInstance.getName());
		p.setProperty("jarList", driverInstance.getJarList());
		p.setProperty("org.eclipse.datatools.connectivity.db.username", _userName);

		// Set security mechanism 4 if no password is specified.
		boolean useSecurityMechanism4 = (_password == null || _password.length() <= 0) ? true : false;

		// A null or empty password makes this false: no password is stored, savePWD is "false",
		// and the URL gets securityMechanism=4.
		if (!useSecurityMechanism4)
		{
			p.setProperty("org.eclipse.datatools.connectivity.db.savePWD", "true");
			p.setProperty("org.eclipse.datatools.connectivity.db.password", _password);
		}
		else
		{
			// no password specified, so none is saved
			p.setProperty("org.eclipse.datatools.connectivity.db.savePWD", "false");
		}

		p.setProperty("org.eclipse.datatools.connectivity.db.driverClass", "com.ibm.db2.jcc.DB2Driver");
		p.setProperty("org.eclipse.datatools.connectivity.db.databaseName", _databaseName);
		p.setProperty("org.eclipse.datatools.connectivity.driverDefinitionID", driverInstance.getId());
		p.setProperty("org.eclipse.datatools.connectivity.db.version", "V9.1");
		String url = "jdbc:db2://" + hostName + ':' + _databasePort + '/' + _databaseName + ":retrieveMessagesFromServerOnGetMessage=true;";
		if (useSecurityMechanism4)
		{
			url = url + "securityMechanism=4;";
		}
		p.setProperty("org.eclipse.datatools.connectivity.db.URL", url);
		p.setProperty("org.eclipse.datatools.connectivity.db.vendor", "DB2 UDB");

		// Provider id of the profile; it is the same string that was set as an empty property key
		// above.
		String mProviderId = "org.eclipse.datatools.enablement.ibm.db2.luw.connectionProfile";

		try
		{
			// createProfile registers the profile with the manager, and connectWithoutJob connects
			// on this job's thread. A ConnectionProfileException from either call is swallowed, so
			// the job still returns OK.
			IConnectionProfile profile = mgr.createProfile(_profileName, _description, mProviderId, p);
			profile.connectWithoutJob();
		}
		catch (ConnectionProfileException e)
		{
			// Eat the exception...
		}
	}

	/**
	 * Retrieves the datatools driver for DB2
	 * 
	 * @return the database driver instance or null if none found
	 */
	public DriverInstance getDB2Driver()
	{
		// The loop condition stops at the first match, so the earliest qualifying instance wins.
		DriverInstance resultInstance = null;
		DriverInstance[] instances = DriverManager.getInstance().getAllDriverInstances();

		for (int i = 0; i < instances.length && resultInstance == null; i++)
		{
			DriverInstance instance = instances[i];
			String id = instance.getId();

			// Accept the first DB2 LUW driver template that uses the db2jcc jar.
			if (id.contains("com.ibm.datatools.db2.luw") || id.contains("org.eclipse.datatools.enablement.ibm.db2.luw.driverTemplate"))
			{
				// The id test alone is not enough; for example, a DB2 LUW template whose jars lack
				// db2jcc is skipped and the search goes on.
				String jars = instance.getJarList();
				if (jars.contains("db2jcc"))
				{
					// found the driver instance
					resultInstance = instance;
				}
			}
		}

		// Null when no instance passes both tests.
		return resultInstance;
	}
}
