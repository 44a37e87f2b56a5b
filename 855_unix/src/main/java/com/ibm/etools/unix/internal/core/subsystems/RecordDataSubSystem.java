package com.ibm.etools.unix.internal.core.subsystems;

import com.ibm.etools.unix.core.connectorservice.UnixConnectorService;
import com.ibm.etools.unix.core.miners.RecordDataByteStreamHandler;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.dstore.util.DStoreStatusMonitor;

/**
 * This is a absurdly simple subsystem that is used to test the RSE dstore server
 */
public class RecordDataSubSystem extends SubSystem {

	protected DataElement _initializeStatus;
	
	
	/**
	 * Constructor.
	 * @param host The host for this subsystem
	 * @param connectorService The connector service for this subsystem
	 */
	public RecordDataSubSystem(IHost host, IConnectorService connectorService) {
		super(host, connectorService);
		/*
		 * Tell RSE to ignore this subsystem since we don't want the user to see it.
		 */
		setHidden(true);
	}
	
	
	/**
	 * Initializes the subsystem.
	 * This is normally called lazily when the subsystem is first needed.
	 * @param monitor - an instance of {@link IProgressMonitor} to indicate the progress of the
	 * initializing process.
	 */
	public void initializeSubSystem(IProgressMonitor monitor) throws SystemMessageException {
		super.initializeSubSystem(monitor);
	}
	/**
	 * Uninitializes the subsystem.
	 * This is normally called when the user disconnects the connection that owns this subsystem.
	 * @param monitor - an instance of {@link IProgressMonitor} to indicate the progress of the
	 * uninitializing process.
	 */
	public void uninitializeSubSystem(IProgressMonitor monitor) {
		super.uninitializeSubSystem(monitor);
		_initializeStatus = null;
	}
	
	
	private synchronized boolean waitForInitialized() {
		DataStore ds = getDataStore();
		
		if (_initializeStatus == null) {
			/*
			 * The miner id is specified directly here.
			 * 
			 * The dstore creates a unique ID for the miner.
			 */
			_initializeStatus = ds.activateMiner("com.ibm.etools.unix.core.miners.RecordDataMiner"); //$NON-NLS-1$
			
			/*
			 * Register a byte stream handler
			 */
			ds.registerByteStreamHandler(new RecordDataByteStreamHandler());
		}
		
		if (_initializeStatus != null)
		{
			DStoreStatusMonitor monitor = new DStoreStatusMonitor(getDataStore());
			boolean status = monitor.determineStatusDone(_initializeStatus);
			
			while (status == false)
			{
				monitor.waitForUpdate();
				status = monitor.determineStatusDone(_initializeStatus);
			}
			
			return status;
		}
		
		return false;
	}
	
	private DataStore getDataStore() {
		UnixConnectorService cs = (UnixConnectorService)getConnectorService();
		return cs.getDataStore();
	}
	
	/**
	 * @param cmd the database command to send.
	 * @param monitor the progress monitor
	 * @return The result of the command.
	 */
	public String sampleDatabaseCommand(String cmd, IProgressMonitor monitor)
	{
		if (waitForInitialized())
		{
			/*
			 * We have successfully activated the miner - time to find it's root DataElement
			 */
			DataStore ds = getDataStore();
			DataElement rd = ds.findMinerInformation("com.ibm.etools.unix.core.miners.RecordDataMiner"); //$NON-NLS-1$
			
			/*
			 * Create a dataElement object to hold the db command and set the contents
			 */
			String T_DB_OBJECT = "T_DB_OBJECT";//$NON-NLS-1$
			DataElement dbElement = ds.createObject(rd, T_DB_OBJECT, cmd);
			ds.setObject(dbElement);
			
			/*
			 * Now look up the command object for executing the description and retrieving a result
			 */
			String C_DB_COMMAND = "C_DB_COMMAND"; //$NON-NLS-1$
			DataElement cmdDescriptor = ds.localDescriptorQuery(dbElement.getDescriptor(), C_DB_COMMAND);
			
			/*
			 * Get the dstore to execute the command
			 */
			DataElement status = ds.command(cmdDescriptor, dbElement);		

			/*
			 * Wait for updates on the status i.e. command result
			 */
			DStoreStatusMonitor statusMonitor = new DStoreStatusMonitor(getDataStore());
			try {
				statusMonitor.waitForUpdate(status);
			} catch (InterruptedException e) {
				// ignored
			}
			
			/*
			 * Extract the string result from the command element
			 */
			DataElement result = dbElement.get(0);
			return result.getName();
		}
		
		return null;
	}
	
	
	
}
