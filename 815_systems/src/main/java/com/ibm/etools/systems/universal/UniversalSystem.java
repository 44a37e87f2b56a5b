package com.ibm.etools.systems.universal;

import com.ibm.dstore.core.client.ClientConnection;
import com.ibm.dstore.core.client.ConnectionStatus;
import com.ibm.dstore.core.model.DataElement;
import com.ibm.dstore.core.model.DataStore;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.ui.dialogs.SystemMessageDialog;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.subsystems.AbstractSystem;
import com.ibm.etools.systems.subsystems.SubSystem;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;

/**
 * This concrete implementation of a "system" class is designed for remote systems
 *  that have a dstore server on them.
 * <p>
 * This class manages connecting and disconnecting from the server.
 */
public class UniversalSystem extends AbstractSystem
{
	
	public static final String copyright = "(c) Copyright Example Corporation 2002."; //$NON-NLS-1$
	/**
	 * Set by connect; reset to null by a successful disconnect or a failed connect.
	 */
	private ClientConnection clientConnection = null;
	/**
	 * Nothing in this class changes this, so connect always launches the server through the daemon
	 * first.
	 */
	private boolean useDaemon = true;
	
	
	/**
	 * Constructor
	 * @param subsystem The subsystem with which this system is associated
	 */
	public UniversalSystem(SubSystem subsystem)
	{
		super(subsystem);
	}
	
	
	
	/**
	 * Disconnect from system. Tell the dstore client connection object to disconnect.
	 */
	public void disconnect() throws Exception
	{
		try
		{
			if (clientConnection != null)
			{
				clientConnection.disconnect();
				clientConnection = null;				
				getUserId();
			}
		}
		catch (Exception e)
		{
			// Any failure reaches callers wrapped in an InvocationTargetException, with the
			// original exception as its cause.
			throw new InvocationTargetException(e);
		}
	}
	
	
	
	/**
	 * Connect to system.
	 * Tell the dstore client connection object to connect.
	 * <p>
	 * @param monitor IProgressMonitor
	 */
	public void connect(IProgressMonitor monitor) throws Exception
	{
		
		ConnectionStatus connectionStatus = null;
		ConnectionStatus launchStatus = null;
		clientConnection = new ClientConnection(getSubSystem().getSystemConnection().getAliasName());
		clientConnection.setHost(this.getHostName());
		clientConnection.setPort(Integer.toString(getPort()));

		// If the daemon will be used to launch dstore server 
		boolean bad = false;
		if (useDaemon)
		{
			// The ticket from a successful launch goes to both connect and showTicket below. A
			// failed launch leads to null being passed instead.
			launchStatus = clientConnection.launchServer(getLocalUserId(), getPassword());
			if (!launchStatus.isConnected())
			{
				bad = true;
				SystemBasePlugin.logError("Error launching server: "+launchStatus.getMessage(), null);
			}
		}
		// With the daemon off, launchStatus stays null. The useDaemon test short-circuits before
		// launchStatus is read.
		if (useDaemon && launchStatus.isConnected())
		{
			connectionStatus = clientConnection.connect(launchStatus.getTicket());
		}
		else
		{
			connectionStatus = clientConnection.connect(null);
		}
		
		// executes if connected successfully
		if ((connectionStatus != null) & connectionStatus.isConnected())
		{
			DataStore dataStore = clientConnection.getDataStore();
			if (useDaemon && launchStatus.isConnected())
			{
				dataStore.showTicket(launchStatus.getTicket());
			}
			else
			{
				dataStore.showTicket(null);
			}
			dataStore.getSchema();

			String newHostName = clientConnection.getHost();
			String newSourceName = clientConnection.getHostDirectory();
			DataElement old = dataStore.getHostRoot();

			// The host root is rewritten only when the server's host name or host directory
			// differs from it.
			if (!newHostName.equals(old.getName()) || !newSourceName.equals(old.getSource()))
			{
				old.setAttribute(2, newHostName); // name attribute
				old.setAttribute(4, newSourceName); // source attribute
				dataStore.setHost(old);
			}
			dataStore.initMiners();
			SystemBasePlugin.logInfo("Connected to "+getHostName() + " on port "+clientConnection.getPort());
		}
		else
		{
			// failed to connect to server.
			// Post msg to log
			// And disconnect the client connection and throw an exception
			SystemMessage errorMsg = null;
			// bad is true only after a failed daemon launch, so only then is the launch message
			// checked for an authentication failure.
			if (useDaemon && bad)
			{
				String shortErrorMsg = launchStatus.getMessage();
				if (shortErrorMsg != null)
				{
					// if authentification failed, create new message that says that!
					if (shortErrorMsg.indexOf("Authentification Failed") != -1)
					{
						errorMsg = SystemPlugin.getPluginMessage("RSEC1002"); //$NON-NLS-1$
						// clear the password cache because it is likely to be bad!
						clearPasswordCache();
					}
				}
			}
			// RSEC1001 is the fallback for every failure not recognised above as an authentication
			// failure.
			if (errorMsg == null)
			{
				SystemBasePlugin.logError("Failed to connect to remote system"+connectionStatus.getMessage(), null);
				errorMsg = SystemPlugin.getPluginMessage("RSEC1001"); //$NON-NLS-1$
			}
			// The connection is dropped and nulled before throwing, so isConnected returns false
			// afterwards.
			clientConnection.disconnect();
			clientConnection = null;
			// Both messages take the host name as their substitution value.
			errorMsg.makeSubstitution(getHostName());
			throw new SystemMessageException(errorMsg);
		}
	}
	
	
	/**
	 * Return whether we are currently connected, as reported by the
	 *  dstore client connection.
	 */
	public boolean isConnected()
	{
	
		if (clientConnection != null)
		  return clientConnection.isConnected();
		 else
	     return false;			
	}
	
	/**
	 * Opens one dialog per warning, in vector order, each using RSEO1011 with the warning's
	 * toString text substituted. An empty vector opens none.
	 */
	public void showWarningMsgs(Shell shell, Vector warningMsgs)
	{
		for (int i = 0; i < warningMsgs.size(); i++)
		{
			SystemMessage msg = SystemPlugin.getPluginMessage("RSEO1011");
	        msg.makeSubstitution(warningMsgs.elementAt(i).toString());
	        SystemMessageDialog msgDlg = new SystemMessageDialog(shell, msg);
	        msgDlg.open();
		}

	}
	
	public DataStore getDataStore()
	{
		return clientConnection.getDataStore();
	}

}
