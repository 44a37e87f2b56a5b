package com.ibm.etools.iseries.connectorservice;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400JDBCDriver;
import com.ibm.etools.iseries.internal.connectorservice.ICODEServerManager;
import com.ibm.etools.iseries.internal.connectorservice.ICODEServerManagerFactory;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Base64;
import java.util.Properties;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;

/**
 * The connection to an IBM i host through the toolbox: one host session (AS400 object) that the
 * connection's toolbox subsystems share; the session connects its services on use.
 */
public class ToolboxConnectorService implements IConnectorService, IToolboxSessionProvider
{
	private final IHost host;
	private AS400 as400;
	private String userId;
	private String password;
	private boolean suppressed;
	private ICODEServerManager codeServerManager;
	private final ToolboxConnectorListenerManager connectorListenerManager = new ToolboxConnectorListenerManager();

	public ToolboxConnectorService(IHost host)
	{
		this.host = host;
	}

	public IHost getHost()
	{
		return host;
	}

	public String getHostName()
	{
		return host == null ? null : host.getHostName();
	}

	public IServerLauncherProperties getRemoteServerLauncherProperties()
	{
		return null;
	}

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public void setPassword(String password)
	{
		this.password = password;
		if (as400 != null)
			as400.setPassword(password);
	}

	/** Sets the password of the user ID (propagate and temporary make no difference to this connection). */
	public void setPassword(String userId, char[] password, boolean propagate, boolean temporary)
	{
		setUserId(userId);
		setPassword(password == null ? null : new String(password));
	}

	/** Overwrites the characters of a password copy so that it does not stay in memory. */
	public static void clearValue(char[] value)
	{
		if (value != null)
			java.util.Arrays.fill(value, '\0');
	}

	/** The password the session signs on with, Base64-encoded; null when none was given. */
	public String getEncodedPassword()
	{
		return password == null ? null : Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8));
	}

	public void setSuppressed(boolean suppressed)
	{
		this.suppressed = suppressed;
		if (as400 != null)
			as400.setGuiAvailable(!suppressed);
	}

	public boolean isSuppressed()
	{
		return suppressed;
	}

	/** The host session (made on first use, for the host name and user). */
	public synchronized AS400 getAS400()
	{
		if (as400 == null)
		{
			as400 = userId == null ? new AS400(getHostName()) : new AS400(getHostName(), userId, password);
			as400.setGuiAvailable(!suppressed);
		}
		return as400;
	}

	public AS400 getAS400(boolean forcePrompt)
	{
		return getAS400();
	}

	/**
	 * A dropped connection: the session's services are disconnected, to be connected again on next use.
	 * Callers are ready for a message to show (SystemMessageException); none is raised here.
	 */
	public void handleNetworkError(Exception e) throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
	{
		if (as400 != null)
			as400.disconnectAllServices();
	}

	public boolean isConnected()
	{
		return as400 != null && as400.isConnected();
	}

	/** Connects the session's command service (which signs on). */
	public void connect(IProgressMonitor monitor) throws Exception
	{
		getAS400().connectService(AS400.COMMAND);
		connectorListenerManager.fireConnectorStateChange(new ToolboxConnectorEvent(this));
	}

	public void disconnect(IProgressMonitor monitor) throws Exception
	{
		if (codeServerManager != null)
			codeServerManager.clearCODEServer();
		if (as400 != null)
			as400.disconnectAllServices();
		connectorListenerManager.fireConnectorStateChange(new ToolboxConnectorEvent(this));
	}

	/** The listeners told when this connection connects or disconnects. */
	public ToolboxConnectorListenerManager getConnectorListenerManager()
	{
		return connectorListenerManager;
	}

	/** The connection's CODE server manager; the factory makes it the first time it is asked for. */
	public synchronized ICODEServerManager getCODEServerManager(ICODEServerManagerFactory factory)
	{
		if (codeServerManager == null && factory != null)
			codeServerManager = factory.createInstance();
		return codeServerManager;
	}

	/** Whether the host's file server answers (its file service connects). */
	public boolean isFileServerRunning()
	{
		try
		{
			getAS400().connectService(AS400.FILE);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** The SSH service of the host. */
	public IBMiSSHService getSSHService()
	{
		return new IBMiSSHService(getHostName(), userId);
	}

	/**
	 * A JDBC connection to the host's database through the toolbox driver.
	 * 
	 * @param extraProperties connection attributes as "name=value" pairs separated by ';', or null
	 * @param forceConnect whether to sign on first
	 */
	public Connection getJDBCConnection(String extraProperties, boolean forceConnect) throws SQLException
	{
		if (forceConnect)
		{
			try
			{
				connect(null);
			}
			catch (Exception e)
			{
				throw new SQLException(e.getMessage(), e);
			}
		}
		Properties info = new Properties();
		if (userId != null)
			info.setProperty("user", userId); //$NON-NLS-1$
		if (password != null)
			info.setProperty("password", password); //$NON-NLS-1$
		String url = "jdbc:as400://" + getHostName() + (extraProperties == null || extraProperties.length() == 0 ? "" : ";" + extraProperties); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return new AS400JDBCDriver().connect(url, info);
	}
}
