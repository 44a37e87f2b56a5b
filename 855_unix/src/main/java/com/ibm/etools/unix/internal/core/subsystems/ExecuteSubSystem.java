package com.ibm.etools.unix.internal.core.subsystems;

import com.ibm.etools.unix.core.UnixCorePlugin;
import com.ibm.etools.unix.core.execute.IRemoteCommandInvoker;
import com.ibm.etools.unix.core.execute.IRemoteCommandRunnable;
import com.ibm.etools.unix.core.execute.RemoteCommandJob;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;
import com.ibm.etools.unix.core.execute.miner.RemoteException;
import com.ibm.etools.unix.core.execute.miner.StringSerializer;
import com.ibm.etools.unix.core.execute.miner.async.ProgressInfo;
import com.ibm.etools.unix.internal.core.UnixCoreResources;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.dstore.core.model.DE;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.rse.connectorservice.dstore.DStoreConnectorService;
import org.eclipse.rse.connectorservice.dstore.util.StatusMonitor;
import org.eclipse.rse.connectorservice.dstore.util.StatusMonitorFactory;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.dstore.util.DStoreStatusMonitor;

/**
 * This subsystem should be used to invoke remote commands.
 * 
 * @see com.ibm.etools.unix.core.execute.miner.IRemoteCommand
 */
public class ExecuteSubSystem extends SubSystem implements IRemoteCommandInvoker {		  
	/**
	 * This constant defines the miner id to use for Server side invocation.
	 */
	public static final String MINER_ID = "com.ibm.etools.unix.core.execute.miner.ExecuteMiner"; //$NON-NLS-1$ 
	public static final String MINER_OBJECT_NAME = "com.ibm.etools.unix.core.execute.miner.object.Dummy"; //$NON-NLS-1$
	
	private DataElement initializedStatus = null;
	
	protected ExecuteSubSystem(IHost host, IConnectorService connectorService) {
		super(host, connectorService);
		setHidden(true);
	}	
	
	public IRemoteCommandInvoker getRemoteCommandInvoker() {
		return this;
	}
	
	/**
	 * This static method is used to get the invoker for the specified host.
	 * @return the remote command invoker or null if one could not be found for the host.
	 */
	public static IRemoteCommandInvoker getRemoteCommandInvoker(IHost host) {
		IConnectorService[] connectorServices = host.getConnectorServices();
		for (IConnectorService cs : connectorServices) {
			if (cs instanceof DStoreConnectorService) {
				DStoreConnectorService dStoreConnectorService = (DStoreConnectorService) cs;
				ISubSystem[] subSystems = dStoreConnectorService.getSubSystems();
				for (ISubSystem subSystem : subSystems) {
					if (subSystem instanceof ExecuteSubSystem) {
						return (ExecuteSubSystem) subSystem;
					}
				}
			}
		}
		return null;
	}
	
	public void initializeSubSystem(IProgressMonitor monitor) throws SystemMessageException {
		try {
			super.initializeSubSystem(monitor);
		} catch (SystemMessageException e) {
			throw e;
		} catch (Exception e) { // the stand-in SubSystem declares Exception
			throw new SystemMessageException(e.getMessage());
		}
	}
	
	public boolean isInitialized(IProgressMonitor monitor) {
		if (initializedStatus != null) {
			DataStore ds = getDataStore(monitor);
			if (ds != null) {
				DStoreStatusMonitor statusMonitor = new DStoreStatusMonitor(ds);
				return statusMonitor.determineStatusDone(initializedStatus);			
			}
		}
		return false;
	}
	
	
	/**
	 * Activates the miner for this subsystem and waits for it to 
	 * initialize.
	 */
	protected synchronized void waitForInitialize(IProgressMonitor monitor) {
    	DataStore ds = getDataStore(monitor);
		if (initializedStatus == null) {
			initializedStatus = ds.activateMiner(MINER_ID);
		}
		try {
			DStoreStatusMonitor stat = new DStoreStatusMonitor(ds);				
			stat.waitForUpdate(initializedStatus, monitor, 100);
		} catch (InterruptedException e) {
			logError(UnixCoreResources.ExecuteSubSystem_error_initialization, e);
			if (monitor != null && !monitor.isCanceled())
				monitor.setCanceled(true);
		}
	}
		
	private static void logError(String message, Exception e) {
		IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.unix.core", 0, message, e); //$NON-NLS-1$
		UnixCorePlugin.getDefault().getLog().log(status);
	}
	
	@Override
	public synchronized void uninitializeSubSystem(IProgressMonitor monitor) {		
		// the initialized status is no longer valid
		initializedStatus = null;
		super.uninitializeSubSystem(monitor);
	}

	public <Request extends ITransferObject, Response extends ITransferObject, T extends IRemoteCommand<Request, Response>> Response sendCommandSync(
			Class<T> commandClass, Request request) throws RemoteException {		
		return sendCommand(commandClass, request, false, null);
	}
	
	public <Request extends ITransferObject, Response extends ITransferObject, T extends IRemoteCommand<Request, Response>> Response sendCommandSyncWithProgress(
			Class<T> commandClass, Request request, IProgressMonitor monitor) throws RemoteException {
		return sendCommand(commandClass, request, true, monitor);
	}
	
	/**
	 * This is the implementation that invokes the remote miner and provides the framework
	 * for invoking the proper class on the server side. This method will send the
	 * command asynchronously when async is true, otherwise synchronously.
	 * A null monitor is replaced by a NullProgressMonitor.
	 */
	private <Request extends ITransferObject, Response extends ITransferObject, T extends IRemoteCommand<Request, Response>> Response sendCommand(
			Class<T> commandClass, Request request, boolean async, IProgressMonitor monitor) throws RemoteException {
		
		String commandName = commandClass.getName();
				
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}		
		
		// Make sure the subsystem is initialized, and wait if it is currently initializing
		if (!isInitialized(monitor)) {			
			waitForInitialize(monitor);
		}
		DataStore ds = getDataStore(monitor);
		if (ds == null) throw new RemoteException(UnixCoreResources.ExecuteSubSystem_error_dstore);
		
		DataElement mr = ds.findMinerInformation(MINER_ID);
		
		// A dummy object under the miner root serves as the subject of the command.
		DataElement dummyObject = ds.createObject(
				mr, "com.ibm.etools.unix.execute.miner.object", //$NON-NLS-1$ 
				MINER_OBJECT_NAME);
		
		String commandType = async ? "com.ibm.etools.unix.execute.miner.command.async" : "com.ibm.etools.unix.execute.miner.command.sync"; //$NON-NLS-1$ //$NON-NLS-2$
		DataElement commandQuery = ds.localDescriptorQuery(dummyObject.getDescriptor(), commandType);

		if (commandQuery == null) {
			throw new RemoteException(UnixCoreResources.ExecuteSubSystem_error_command);
		}

		StatusMonitor statusMonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), ds);
		
		// Serialize the request TransferObject
		String serializedRequest;
		try {
			serializedRequest = StringSerializer.serializeBase64(request);
		} catch (IOException e) {			
			throw new RemoteException(UnixCoreResources.ExecuteSubSystem_error_serialization, e);
		}
				
		// The command name and serialized request are the first two arguments
		ArrayList<DataElement> args = new ArrayList<DataElement>(2);		
		DataElement nameArg = ds.createObject(null, "command_name", commandName); //$NON-NLS-1$
		args.add(nameArg);
		DataElement arg = ds.createObject(null, "request", "arg"); //$NON-NLS-1$ //$NON-NLS-2$
		arg.setAttribute(DE.A_VALUE, serializedRequest);
		args.add(arg);
				
		// Generate a command Id to pass to the commandQuery and request
		UUID commandId = UUID.randomUUID();
		DataElement commandIdArg = ds.createObject(null, "request", "arg"); //$NON-NLS-1$ //$NON-NLS-2$
		commandIdArg.setAttribute(DE.A_VALUE, commandId.toString());
		args.add(commandIdArg);		
		
		DataElement status = ds.command(commandQuery, args, dummyObject);
		ProgressInfo previousProgressInfo = new ProgressInfo();
		
		// Poll until the command is done or cancelled, the monitor is cancelled,
		// the network is down or the connection is lost, updating progress meanwhile.
		while (!(status.getName().equals("done")) && !(status.getName().equals("cancelled")) && !monitor.isCanceled() && !statusMonitor.isNetworkDown() && isConnected()) { //$NON-NLS-1$ //$NON-NLS-2$
			updateProgress(status, previousProgressInfo, monitor);
			try {
                Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}                
		}
		
		// Yield to the statusMonitor until it is done with the command
		try {
			statusMonitor.waitForUpdate(status, monitor);
			
		// If the wait is interrupted and the user has cancelled the operation,
		// issue a cancel; otherwise report the interruption.
		} catch (InterruptedException e) {			
			if (monitor.isCanceled()) {
				cancelOperation(status.getParent(), commandId);
				try {
					statusMonitor.waitForUpdate(status, new NullProgressMonitor());
				} catch (InterruptedException e1) {
					throw new RemoteException(e);
				}
			} else {
				throw new RemoteException(e);
			}
		}
		
		// Get the result of the command from the last nested element.
		// First check if it exists, then check for error response
		DataElement result = status.get(status.getNestedSize() - 1);
		if (result == null) {
			throw new RemoteException(UnixCoreResources.ExecuteSubSystem_error_response_null);
		} else if ("error".equals(result.getType())) { //$NON-NLS-1$
			throw new RemoteException(UnixCoreResources.ExecuteSubSystem_error_server + status.getValue() );
		}
		
		
		try {
			// Deserialize the response
			String base64 = result.getName();
			Response response = (Response)StringSerializer.deserializeBase64(base64);
			if (response == null) {
				throw new RemoteException(UnixCoreResources.ExecuteSubSystem_error_null + commandName);
			}
			return response;
		} catch (IOException e) {
			throw new RemoteException(UnixCoreResources.ExecuteSubSystem_error_deserialization, e);
		} catch (ClassNotFoundException e) {
			throw new RemoteException(UnixCoreResources.ExecuteSubSystem_error_deserialization, e);
		} catch (ClassCastException e) {
			throw new RemoteException(UnixCoreResources.ExecuteSubSystem_error_deserialization, e);
		}
	}
	
	/**
	 * This is an example helper method to incrementally update the 
	 * progress using a simple ProgressInfo.
	 */
	private void updateProgress(DataElement status, ProgressInfo previousInfo, IProgressMonitor monitor) {
		int size = status.getNestedSize();
		if (size > 0) {
			// Search the nested structure backwards looking for an element
			// of type progress_info.
			for (int i = status.getNestedSize() - 1; i >= 0; i--) {
				DataElement progressStatus = status.get(i);
				if ("progress_info".equals(progressStatus.getType())) { //$NON-NLS-1$
					ProgressInfo weakCopy = ProgressInfo.fromString(progressStatus.getName());
					
					// Update the progress with the newly received info
					previousInfo.updateWith(monitor, weakCopy);
					break; // break once we find the progress element
				}
			}
		}		
	}
		
	public <Request extends ITransferObject, Response extends ITransferObject, T extends IRemoteCommand<Request, Response>>	RemoteCommandJob<Response> createJob(Class<T> command, final Request request) {
		return new RemoteCommandJob<Response>("Sending Remote Command") { //$NON-NLS-1$
			private Response result = null;
			@Override				
			protected IStatus run(IProgressMonitor monitor) {
				monitor.beginTask("", 100); //$NON-NLS-1$
				try {
					result = sendCommand(command, request, true, monitor);
				} catch (RemoteException e) {
					logError(e.getMessage(), e);
				} finally {
					monitor.done();	
				}			
				return Status.OK_STATUS;
			}
			public Response getResponseTransferObject() {
				return result;
			}			
		};
	}

	public <Request extends ITransferObject, Response extends ITransferObject, T extends IRemoteCommand<Request, Response>> IRemoteCommandRunnable<Response> createRunnable(
			Class<T> command, final Request request) {
		return new IRemoteCommandRunnable<Response>() {
			private Response result = null;
			@Override				
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				monitor.beginTask("", 100); //$NON-NLS-1$
				try {
					result = sendCommand(command, request, true, monitor);
				} catch (RemoteException e) {
					logError(e.getMessage(), e);
				} finally {
					monitor.done();	
				}												
			}
			public Response getResponseTransferObject() {
				return result;
			}			
		};
	}
	
	protected synchronized DataStore getDataStore(IProgressMonitor monitor) {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

        // must wait for initialization to complete before proceeding since
        // the dstore may be started and connected but it may not have created
        // system support objects like the command registry
        try {
            RSECorePlugin.waitForInitCompletion();
        }
        catch (InterruptedException e) {
            return null;
        }

        IConnectorService connectorService = getConnectorService();        
        
        if (connectorService instanceof DStoreConnectorService) {
            DStoreConnectorService dstoreConnectorService = (DStoreConnectorService) connectorService;
            
            if (!dstoreConnectorService.isConnected()) {
            	try {
					dstoreConnectorService.connect(monitor);
				} catch (Exception e) {
					// fall through
				}
            }
            
            return dstoreConnectorService.getDataStore(); 
        }

        return null;
	}

	private void cancelOperation(DataElement command, UUID commandId) {
		DataStore dataStore = command.getDataStore();
		DataElement cmdDescriptor = command.getDescriptor();
		final String C_CANCEL = "C_CANCEL"; //$NON-NLS-1$
		DataElement cancel = dataStore.localDescriptorQuery(cmdDescriptor, C_CANCEL);
		
		// add the commandId of the operation we're cancelling
		ArrayList<DataElement> cancelArgs = new ArrayList<DataElement>();
		DataElement cancelArg = dataStore.createObject(null, "request", "arg"); //$NON-NLS-1$ //$NON-NLS-2$
		cancelArg.setAttribute(DE.A_VALUE, commandId.toString());
		cancelArgs.add(cancelArg);
		
		if (cancel != null) {
			dataStore.command(cancel, cancelArgs, command);
		}
	}
}
