package com.ibm.etools.sdo.jdbc.ui.internal.wizards;

import com.ibm.etools.sdo.jdbc.ui.internal.data.IConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.util.ConnectionsHelper;

import java.sql.SQLException;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.wst.rdb.connection.internal.ui.wizards.shared.ExistingConnectionsWizardPage;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;

/**
 * SelectExistingConnectionsWizardPage
 */
public class SelectExistingConnectionsWizardPage extends ExistingConnectionsWizardPage
{
	// Indicates the connection object that was passed in
	
	private IConnectionData data = null;

	/*
	 * @see DialogPage#DialogPage(String)
	 */
	public SelectExistingConnectionsWizardPage(String pageName, String title, String message, ImageDescriptor titleImage)
	{
		super(pageName);
		setTitle(title);
		setMessage(message);
	}

	public void setCurrentConnection(IConnectionData data)
	{
		// Used when the page becomes visible to preselect the matching connection.
		this.data = data;
	}
	
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		
		// Preselection is redone on every show, so returning to the page restores the default.
		if(visible)
		{
			String devConnectionId = getDevConnectionID(data);
			
			if(devConnectionId != null)
			{
				setDefaultConnection(devConnectionId);
			}
		}
	}
	
	private String getDevConnectionID(IConnectionData data)
	{
		if(data == null)
			return null;
		
		// Always passes true as the helper's second argument.
		return ConnectionsHelper.getDevConnectionName(data.getConnectionObject(), true);
	}
	
	public void dispose()
	{
		super.dispose();
		// Clears the reference after disposal so this page no longer holds the data.
		data = null;
	}
	
	/**
	 * This returns true if the selected connection is closed or not defined. Returns false if the
	 * connection is open.
	 * @return whether the selected connection is closed
	 */
	public boolean isSelectedConnectionClosed()
	{

		// Starts as closed: no selection, no shared connection, or an SQLException all count as
		// closed.
		boolean isClosed = true;
		// Check if this connection is closed
		ConnectionInfo connectionInfo = getSelectedConnection();

		if (connectionInfo != null && connectionInfo.getSharedConnection() != null)
		{
			try
			{
				if (!connectionInfo.getSharedConnection().isClosed())
				{
					isClosed = false; // connection is OPEN
				}
			}
			catch (SQLException e)
			{
				// treated as closed
			}

		}

		return isClosed;
	}

}
