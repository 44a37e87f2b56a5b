package com.ibm.etools.sdo.jdbc.ui.internal.util;

import com.ibm.etools.sdo.jdbc.ui.internal.Logger;
import com.ibm.etools.sdo.jdbc.ui.internal.connections.util.ConnectionsResourceFactoryImpl;
import com.ibm.etools.sdo.jdbc.ui.internal.connections.util.ConnectionsResourceImpl;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connections;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsFactory;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsPackage;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DevelopmentConnection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DocumentRoot;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DriverManagerConnection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.RscLiveConnection;
import com.ibm.websphere.sdo.access.util.FilesPreferenceUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Utility for persisting Connection(s) into the .wdo-connections file.
 * Connection(s) are stored in local filesystem using EMF methodology of saving files.  
 */
public class ConnectionsHelper {

	/**
	 * Touching eINSTANCE when the class loads sets up the connections EMF package, so the resource
	 * factory can resolve its types before any file is loaded or saved.
	 */
	static ConnectionsPackage init = ConnectionsPackage.eINSTANCE;

	/**
	 * Returns the list of connection(s) from within a project. 
	 * @param proj
	 * @return EList List of connections from the locally persisted .wdo-connections file.
	 * @throws IOException
	 */
	public static final EList getConnections (IProject proj) throws IOException
	{
		// Every call re-reads the file from disk, so the returned list is a fresh copy unless the
		// caller saves it.
		Connections connections = initializeConnections(proj);
		return connections.getConnection ();
	}
	
	public static final int getConnectionCount (IProject proj) throws IOException
	{
		return getConnections(proj).size();
	}
	
    /**
     * If more than one datasource connection uses refName, the id of the last one in the list is
     * returned; null if none match.
     */
    public static String getConnectionIdForDataSource (IProject project, String refName) throws java.io.IOException
    {
    	String id = null;
	    EList connections = null;
		connections = ConnectionsHelper.getConnections (project);
		for (int i = 0; i < connections.size(); i++)
		{
       	   // Each isDatasourceConnection call loads the file again, so this loop reads the file
       	   // once per connection.
       	   if (ConnectionsHelper.isDatasourceConnection(project, i))
       	   {
     	    	Connection con = (Connection) connections.get (i);
       	    	DatasourceConnection runCon = (DatasourceConnection) con.getRuntime();
        		// The getConnections call above and the one inside isDatasourceConnection read the
        		// file separately, so a change to the file in between could make index i point at
        		// a different entry.
        		if (runCon.getResourceReferenceName().equals(refName))
        		   id = con.getId();
       	   }
		}    	
    	
    	return id;
    }
	   
    /**
     * The caller must already know the entry at index has a datasource runtime; otherwise the cast
     * throws ClassCastException.
     */
    public static final DatasourceConnectionWrapper getDatasourceConnectionWrapper (IProject project, int index) throws IOException, ArrayIndexOutOfBoundsException, ClassCastException
    {
    	return new DatasourceConnectionWrapper((DatasourceConnection)((Connection) getConnections(project).get(index)).getRuntime());
    }
    
    public static final DriverManagerConnectionWrapper getDriverManagerConnectionWrapper (IProject project, int index) throws IOException, ArrayIndexOutOfBoundsException, ClassCastException
    {
    	return new DriverManagerConnectionWrapper((DriverManagerConnection)((Connection) getConnections(project).get(index)).getRuntime());    	
    }
    
    /**
     * False both when project is null and when the file is not there.
     */
    public static final boolean isConnectionsFileExist(IProject project)
    {
    	boolean ret = false;
    	IFile file = null;
    	if (project != null)
    		file = getConnectionsFile(project);
    	if (file != null && file.exists())
    		ret = true;
    	return ret;
    }

    private static IFile getConnectionsFile(IProject project)
    {
    	// The file name is fixed and resolved against the project root.
    	IFile file = project.getFile(".wdo-connections");
    	return file;    	
    }
    
	public static final boolean isDriverManagerConnection (IProject proj, int index) throws IOException, ArrayIndexOutOfBoundsException
	{
		return (((Connection) getConnections (proj).get (index)).getRuntime () instanceof DriverManagerConnection);
	}
	
	/**
	 * Returns true if the connection at a given index position is a Datasource connection.
	 * @param proj
	 * @param index
	 * @return boolean true is a Datasource connection, otherwise is false.
	 * @throws IOException
	 * @throws ArrayIndexOutOfBoundsException
	 */
	public static final boolean isDatasourceConnection (IProject proj, int index) throws IOException, ArrayIndexOutOfBoundsException
	{
		return (((Connection) getConnections (proj).get (index)).getRuntime () instanceof DatasourceConnection);		
	}
	
	/**
	 * Add Connection object to the .wdo-connections file and persist the changes.
	 * If the connection has already existed, it won't be added again.
	 * @param proj
	 * @param connection
	 * @return EList List of Connection(s)
	 * @throws IOException
	 */
    public static final EList addConnection (IProject proj, Connection connection) throws IOException
    {
    	return addConnection(proj, connection, null);
    }

    /**
	 * Add Connection object to the .wdo-connections file and persist the changes.
	 * If the connection has already existed, it won't be added again.
	 * @param proj
	 * @param connection
	 * @param shell
	 * @return EList List of Connection(s)
	 * @throws IOException
	 */
	public static final EList addConnection (IProject proj, Connection connection, Shell shell) throws IOException
	{
		// A caller-supplied id is compared with equals, so an existing entry with a null id throws
		// NullPointerException.
		Connections connections = initializeConnections (proj);
		boolean addCon = true;
		for (Iterator iter = connections.getConnection().iterator (); iter.hasNext ();) 
		{
			Connection existingConnection = (Connection) iter.next ();
			if (existingConnection.getId().equals(connection.getId()))
			{
				addCon = false;
				break;
			}
		}
		// A duplicate id leaves the file untouched, and the list read from disk is returned as it
		// was.
		if (addCon)
		{
			connections.getConnection().add(connection);
			saveConnections(connections, proj, shell);
		}
		return connections.getConnection();		
	}

	/**
	 * Remove Connection object from the .wdo-connections file and persist the changes.
	 * @param proj
	 * @param connection
	 * @return EList List of Connection(s)
	 * @throws IOException
	 */
	public static final EList removeConnection (IProject proj, Connection connection) throws IOException
	{
		return removeConnection (proj, connection, null);
	}

    /**
     * Remove Connection object from the .wdo-connections file and persist the changes.
     * @param proj
     * @param connection
     * @param shell
     * @return EList List of Connection(s)
	 * @throws IOException
     */
	public static final EList removeConnection (IProject proj, Connection connection, Shell shell) throws IOException
	{
		Connections connections = initializeConnections (proj);
		boolean removeCon = false;
		// The loop walks backwards so that remove(i) does not shift entries that are still to be
		// checked. Every entry with a matching id is removed, not only the first.
		for (int i = connections.getConnection().size() - 1; i >= 0; i--) 
		{
			Connection existingConnection = (Connection) connections.getConnection().get(i);
			if (existingConnection.getId().equals(connection.getId()))
			{
				removeCon = true;
				connections.getConnection().remove(i);
			}
		}
		// The file is only rewritten when something was actually removed.
		if (removeCon)
		{
			saveConnections(connections, proj, shell);
		}
		return connections.getConnection();
	}

    /**
     * Edit the existing Connection stored in the .wdo-connections file and persist the changes.
     * @param proj
     * @param connection
	 * @throws IOException
     */
	public static final void editConnection (IProject proj, Connection connection) throws IOException
	{
		editConnection(proj, connection, null);
	}
	
    /**
     * Edit the existing Connection stored in the .wdo-connections file and persist the changes.
     * @param proj
     * @param connection
     * @param shell
	 * @throws IOException
     */
	public static final void editConnection (IProject proj, Connection connection, Shell shell) throws IOException
	{
		Connections connections = initializeConnections (proj);
		int selIndex = -1;
		int i = 0;
		for (Iterator iter = connections.getConnection().iterator (); iter.hasNext ();) 
		{
			Connection existingConnection = (Connection) iter.next ();
			if (existingConnection.getId().equals(connection.getId()))
			{
				selIndex = i;
				break;
			}
			i++;
		}
		// When no id matches, the list is saved unchanged, so the connection is not added.
		if (selIndex != -1)
		{
			connections.getConnection().set(selIndex, connection);
		}
		// The file is saved even when nothing was replaced.
		saveConnections(connections, proj, shell);
	}

	//Persist the connection into the .wdo-connections file
    private static void saveConnections (Connections connections, IProject proj, Shell shell) throws IOException 
    {
		ConnectionsResourceFactoryImpl factory = new ConnectionsResourceFactoryImpl ();
		IFile file = getConnectionFilePath(proj);

        // validateEdit lets a team provider check out or unlock the file before it is written; the
        // shell is used for any prompt it shows.
        IStatus status = file.getWorkspace().validateEdit(new IFile[]{file}, shell);
        if (status.isOK())
		{
			//Check if CheckOut is successful or the file is checked out already
			URI uri = URI.createPlatformResourceURI(file.getFullPath().toString());
	        // This saves through a platform resource URI, while initializeConnections loads
	        // through a file system URI of the same file.
	        ConnectionsResourceImpl resource = (ConnectionsResourceImpl) factory.createResource(uri);
	        FilesPreferenceUtil.setEncoding(resource);
			// The whole file is replaced by this one Connections root.
			resource.getContents().clear();
    	    resource.getContents().add(connections);
    	    // Persist the changes
	        resource.save(resource.getDefaultSaveOptions());
		}
		else if (status.getSeverity() != IStatus.CANCEL)
		{
			final String errorMessage = new StringBuffer(String.valueOf(ResourceHandler.Failed_Validate_Edit)).append(" - ").append(file.getFullPath()).append(": ").append(status.getMessage()).toString();
			if (shell != null)
			{
				// The dialog is queued with asyncExec so it opens on the UI thread whichever
				// thread is saving.
				shell.getDisplay().asyncExec (new Runnable() { 
					public void run() { MessageDialog.openError(shell, ResourceHandler.SDOJDBCMediatorWizard_4, errorMessage); } } );
			}
			else
			{
				Logger.logException(errorMessage, status.getException());
			}
		}

    	// The parent folder is refreshed even when the save was refused, so the workspace matches
    	// the disk.
    	if (file != null)
    		refreshFileInWorkspace(file);
 
    }

    private static void refreshFileInWorkspace(IFile file)
	{
    	try
    	{
    		IContainer container = file.getParent();
    		if (container != null)
   			    container.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
    	}
    	catch (CoreException e)
    	{
    		e.printStackTrace();
    	}
	}
   
	private static IFile getConnectionFilePath(IProject proj)
	{
		IFile connectionsFile = null; 
		if (proj != null)
			connectionsFile = getConnectionsFile(proj);
		return connectionsFile;
	}

	// Gets the Connection(s) from within the .wdo-connections file
	// and return it to the caller.
    private static Connections initializeConnections(IProject proj) throws IOException 
    {
		ConnectionsResourceFactoryImpl factory = new ConnectionsResourceFactoryImpl ();

		IFile connectionsFile = getConnectionFilePath(proj);
		// If proj is null, connectionsFile is null and this line throws NullPointerException.
		URI uri = URI.createFileURI (connectionsFile.getLocation().toOSString());
		ConnectionsResourceImpl resource = (ConnectionsResourceImpl) factory.createResource (uri);
		Connections connection = null;

		// Try to load the resource content
		try {
			// Any load failure, including a missing file or an empty resource that makes get(0)
			// throw, falls back to an empty Connections object.
			resource.load(resource.getDefaultLoadOptions());
			Object rawConnections = (resource.getContents().get(0));
			// The file root may be the Connections element itself or a DocumentRoot wrapping it.
			// Any other root type returns null.
			if (rawConnections instanceof Connections) 
			{
				connection = (Connections) rawConnections;
			} 
			else if (rawConnections instanceof DocumentRoot) 
			{
				connection = ((DocumentRoot) rawConnections).getConnections();
			}
		} 
		catch (Exception e) 
		{
			// Load from the resource failed, start with an empty Connections object.
			connection = ConnectionsFactory.eINSTANCE.createConnections();
		}
		return connection;

	}

    public static boolean isConnectionExist (IProject proj, String connectionId) throws IOException 
    {
    	boolean ret = false;
       	List connections = getConnections (proj);
   		for (int i = 0; i < connections.size(); i++) 
   		{
   	   		if (((Connection) connections.get (i)).getId ().equals (connectionId))
   	   		{
   	   			ret = true;
   	   			break;
   	   		}
   		}
		return ret;
    }
    
    public static Connection getConnection (IProject proj, String connectionId) throws IOException
    {
    	Connection ret = null;
    	List connections = getConnections (proj);
   		for (int i = 0; i < connections.size(); i++) 
   		{
   	   		if (((Connection) connections.get (i)).getId ().equals (connectionId))
   	   		{
   	   			ret = (Connection) connections.get (i);
   	   			break;
   	   		}
   		}
		return ret;
    }
    
	/**
	 * Returns the live connection's name, or the connection id as a fallback when defaultConnId is
	 * true; otherwise null.
	 */
	public static String getDevConnectionName(Connection conn, boolean defaultConnId) {
		
		if (conn == null)
		{
			return null;
		}
		
		DevelopmentConnection devConn = conn.getDevelopment();
		
		if ( devConn instanceof RscLiveConnection )
		{
			return ((RscLiveConnection)devConn).getName();
		}
		else
		{
			return defaultConnId ? conn.getId() : null;
		}
		
	}

	/**
	 * Returns false, and changes nothing, for null or empty input or when there is no live
	 * development connection.
	 */
	public static boolean setDevConnectionName(Connection conn, String newName) {
		
		if ((conn == null) || (newName == null) || (newName.length() == 0))
		{
			return false;
		}
		
		DevelopmentConnection devConn = conn.getDevelopment();
		if ( devConn instanceof RscLiveConnection )
		{
			((RscLiveConnection)devConn).setName(newName);
			return true;
		}
		else
		{
			return false;
		}
		
	}

}
