/*
 * Runs named commands in a remote miner over an RSE DStore connection and returns their decoded
 * replies. initializeSubSystem activates the miner and keeps the status element of that
 * activation. sendRequest first checks that status and waits on it if it is unfinished, and only
 * then sends anything. Each request is serialized to a Base64 string and attached to a DStore
 * command together with the command name. The reply is read from the first child of the command's
 * status element and deserialized. getDataStore is the one path to the data store, and it connects
 * the connector service on demand.
 */
package com.ibm.etools.multicore.tuning.remote.rse;

import com.ibm.etools.multicore.tuning.remote.Activator;
import com.ibm.etools.multicore.tuning.remote.miner.ITransferObject;
import com.ibm.etools.multicore.tuning.remote.miner.RemoteException;
import com.ibm.etools.multicore.tuning.remote.miner.StringSerializer;
import com.ibm.etools.multicore.tuning.remote.nl.Messages;

import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.rse.connectorservice.dstore.DStoreConnectorService;
import org.eclipse.rse.connectorservice.dstore.util.StatusMonitor;
import org.eclipse.rse.connectorservice.dstore.util.StatusMonitorFactory;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.dstore.util.DStoreStatusMonitor;

/**
 * The custom subsystem class extended from SubSystem class Each MCT miner
 * command is available through this subsystem.
 * 
 * 
 */
class MCTSubSystem extends SubSystem implements IMCTSubSystem, IRemoteCommandInvoker {
	
	/**
	 * Identifier of the miner that initializeSubSystem asks the data store to activate.
	 */
	public static final String MINER_ID = "com.ibm.etools.multicore.tuning.remote.miner.MCTMiner"; //$NON-NLS-1$

	/**
	 * Status element returned by activateMiner; it stays null until initializeSubSystem runs, and
	 * while it is null isInitialized returns false and waitForInitialize returns at once, so
	 * sendRequest goes ahead without waiting.
	 */
	private DataElement initializedStatus = null;
	
	protected MCTSubSystem(IHost host, IConnectorService connectorService) {
		super(host, connectorService);
		setHidden(true);
	}
	

	public synchronized IRemoteCommandInvoker getRemoteCommandInvoker() {
		// The subsystem is its own invoker, so every caller shares this instance and its data
		// store connection.
		return this;
	}
	

	public void initializeSubSystem(IProgressMonitor monitor) throws SystemMessageException {
		super.initializeSubSystem(monitor);
		DataStore dataStore = this.getDataStore(monitor);
		// The activation status is kept so that later requests can check or wait until the miner
		// has started.
		this.initializedStatus = dataStore.activateMiner(MINER_ID);
	}
	

	public boolean isInitialized(IProgressMonitor monitor) {
		if (this.initializedStatus != null) {
			DataStore dataStore = this.getDataStore(monitor);
			if (dataStore != null) {
				DStoreStatusMonitor statusMonitor = new DStoreStatusMonitor(dataStore);
				// A new status monitor is built on each call, and the result is true only when the
				// activation status element reports done.
				return statusMonitor.determineStatusDone(this.initializedStatus);
			}
		}
		return false;
	}
	

	protected void waitForInitialize(IProgressMonitor monitor) {
		if (this.initializedStatus != null) {
			DataStore dataStore = this.getDataStore(monitor);
			if (dataStore != null) {
				DStoreStatusMonitor statusMonitor = new DStoreStatusMonitor(dataStore);
				try {
					// On interruption the error is logged and the monitor, if one is given and not
					// already cancelled, is cancelled instead of the exception being rethrown.
					statusMonitor.waitForUpdate(this.initializedStatus, monitor, 100);
				} catch (InterruptedException e) {
					Activator.logError(Messages.NL_MCTSubSystem_error_initialization, e);
					if (monitor != null && !monitor.isCanceled()) {
						monitor.setCanceled(true);
					}
				}
			}
		}
	}
	

	public synchronized void uninitializeSubSystem(IProgressMonitor monitor) {
		super.uninitializeSubSystem(monitor);
	}
	

	public ITransferObject sendRequest(String commandName, ITransferObject request, IProgressMonitor monitor) throws RemoteException { 
		// A null monitor is replaced so the waits below always receive a real one.
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		// Blocks until the miner activation completes; if initializeSubSystem never ran there is
		// no status to wait on and the request goes ahead.
		if (!this.isInitialized(monitor)) {
			this.waitForInitialize(monitor);
		}
		
		DataStore dataStore = this.getDataStore(monitor);
		if (dataStore == null) {
			throw new RemoteException(Messages.NL_MCTSubSystem_error_dstore);
		}
		// Looks up the command descriptor by name under the descriptor root; if none is found the
		// request fails before anything is sent.
		DataElement command = dataStore.localDescriptorQuery(dataStore.getDescriptorRoot(), "com.ibm.etools.multicore.tuning.remote.miner.command"); //$NON-NLS-1$
		if (command == null) {
			throw new RemoteException(Messages.NL_MCTSubSystem_error_command); 
		}
		
		
		StatusMonitor statusMonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(
			this.getConnectorService(), dataStore
		);
		
		
		// serialize command as base64
		String serialized;
		try {
			serialized = StringSerializer.serializeBase64(request);
		} catch (IOException e) {
			throw new RemoteException(Messages.NL_MCTSubSystem_error_serialization, e);
		}

		// execute command
		ArrayList<DataElement> args = new ArrayList<DataElement>(2);
		// The command name is the first argument and the request element is the second, with the
		// Base64 payload in attribute index 3, so the receiving side must read both in that order
		// and position.
		args.add(dataStore.createObject(null, "command_name", commandName)); //$NON-NLS-1$
		DataElement arg = dataStore.createObject(null, "request", "arg");  //$NON-NLS-1$//$NON-NLS-2$
		arg.setAttribute(3, serialized);
		args.add(arg);
		DataElement status = dataStore.command(command, args,
			dataStore.getDescriptorRoot());
		
		//wait for completion
		try {
			// Blocks until the status element is updated; an interruption is wrapped in
			// RemoteException.
			statusMonitor.waitForUpdate(status, monitor);
		} catch (InterruptedException e) {
			throw new RemoteException(e);
		}

		// inspect result
		DataElement element = status.get(0);
		if (element == null) {
			throw new RemoteException(Messages.NL_MCTSubSystem_error_response_null);
		}
		// An element of type error marks a server-side failure, and the message appends the status
		// element's value.
		if ("error".equals(element.getType())) { //$NON-NLS-1$
			throw new RemoteException(Messages.NL_MCTSubSystem_error_server +  status.getValue()); 
		}
		
		
		//deserialize result
		try {
			// The reply payload travels as Base64 in the element's name; an unreadable stream, an
			// unknown class or an object that is not an ITransferObject all become
			// RemoteException.
			Object obj = StringSerializer.deserializeBase64(element.getName());
			if (obj == null) {
				throw new RemoteException(Messages.NL_MCTSubSystem_error_null + commandName); 
			}
			return (ITransferObject)obj;
		} catch (IOException e) {
			throw new RemoteException(Messages.NL_MCTSubSystem_error_deserialization, e);
		} catch (ClassNotFoundException e) {
			throw new RemoteException(Messages.NL_MCTSubSystem_error_deserialization, e);
		} catch (ClassCastException e) {
			throw new RemoteException(Messages.NL_MCTSubSystem_error_deserialization, e);
		}
	}
	

	protected synchronized DataStore getDataStore(IProgressMonitor monitor) {
		DataStore dataStore = null;
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		try {
			// Waits for RSE core to finish starting; if that wait is interrupted the result is
			// null, which sendRequest reports as a missing data store.
			RSECorePlugin.waitForInitCompletion();
		} catch (InterruptedException e) {
			return null;
		}
		IConnectorService connectorService = this.getConnectorService();
		// A data store comes only from a DStore connector service; any other kind leaves the
		// result null.
		if (connectorService instanceof DStoreConnectorService) {
			DStoreConnectorService rseConnectorService = (DStoreConnectorService) connectorService;
			// make sure the connector service is connected if it is not
			if (!rseConnectorService.isConnected()) {
				// Exceptions from connect are ignored here, so the data store is still read
				// afterwards and callers handle whatever comes back.
				try {
					rseConnectorService.connect(monitor);
				} catch (Exception e) {
				}
			}
			dataStore = rseConnectorService.getDataStore();
		}
		return dataStore;
	}
	
}
