/*
 * Runs remote commands on the server side of a DataStore connection. handleCommand sorts each
 * element into sync, async or cancel. For sync and async it loads the IRemoteCommand class named
 * by the request, decodes the Base64 request with StringSerializer and invokes it. It then
 * attaches the encoded response under the status element and marks that status done. Sync commands
 * run on the calling thread, while async ones run on a CommandThread kept in runningThreads by
 * command id so that a later cancel can reach it.
 */
package com.ibm.etools.unix.core.execute.miner;

import com.ibm.etools.unix.core.execute.miner.async.CommandThread;
import com.ibm.etools.unix.core.execute.miner.async.ICompletionListener;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.dstore.core.miners.Miner;
import org.eclipse.dstore.core.model.DE;
import org.eclipse.dstore.core.model.DataElement;

public class ExecuteMiner extends Miner {

	public static final String OBJECT_EXECUTE_DUMMY = "com.ibm.etools.unix.execute.miner.object"; //$NON-NLS-1$
	public static final String COMMAND_SYNC = "com.ibm.etools.unix.execute.miner.command.sync"; //$NON-NLS-1$
	public static final String COMMAND_ASYNC = "com.ibm.etools.unix.execute.miner.command.async"; //$NON-NLS-1$
	public static final String C_CANCEL = "C_CANCEL"; //$NON-NLS-1$
	public static final String ARG_COMMAND_NAME = "command_name", ARG_REQUEST = "request", ARG_RESPONSE = "response"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$

	/**
	 * Holds one command instance per class name, and that same instance serves every later
	 * request, including async ones running at the same time.
	 */
	private final Map<String, IRemoteCommand<?, ?>> knownCommands = new HashMap<String, IRemoteCommand<?, ?>>();
	/**
	 * Holds async threads keyed by the command id from argument 3, wrapped with synchronizedMap
	 * because entries are added here and removed from the completion listener.
	 */
	private final Map<String, CommandThread> runningThreads = Collections.synchronizedMap(new HashMap<String, CommandThread>(2));
	private ILogger logger;
	
	/**
	 * If we support more than one command type through the same
	 * miner, we can massage the name here.
	 * Anything that is neither the sync nor the async command is treated as Cancel.
	 */
	private final String sanitizeClassName(DataElement theDataElement) throws IllegalStateException{
		
		String commandName = getCommandName(theDataElement);
		if(COMMAND_SYNC.equals(commandName)){
			return COMMAND_SYNC;
		}else if(COMMAND_ASYNC.equals(commandName)){
			return COMMAND_ASYNC;
		}else{
			return C_CANCEL;
		}
		
	}
	public DataElement handleCommand(DataElement dataElement) {
		// Built on the first handled command and reused afterwards, wrapping this miner's
		// _dataStore.
		if(logger == null){
			logger = new DataStoreLogger(_dataStore);
		}
		String name = sanitizeClassName(dataElement);
		DataElement status = getCommandStatus(dataElement);		
		if (C_CANCEL.equals(name)) {
			handleCancel(dataElement);
		}else{
			// find the command
			DataElement request = getCommandArgument(dataElement, 1);
			// Argument 1's name is the fully qualified IRemoteCommand class, and argument 2's
			// value carries the encoded request.
			String commandName = request.getName();
			IRemoteCommand<?, ?> command = getRemoteCommand(commandName);
			if (command == null) {
				logger.logError("Unknown Command: " + commandName); //$NON-NLS-1$
				// An unknown or unloadable class still ends the request: the status is marked done
				// with no response attached.
				statusDone(status);
			} else {				
				if (COMMAND_SYNC.equals(name)) {
					handleSyncCommand(command, dataElement, status);
				}else if (COMMAND_ASYNC.equals(name)) {
					handleAsyncCommand(command, dataElement, status);
				}
			}			
		}
		return status;
	}
	
	private void handleSyncCommand(IRemoteCommand command, DataElement dataElement, final DataElement status){
		try {
			String serializedArgs = getCommandArgument(dataElement, 2).getValue();
			// The request must be uncompressed Base64 text from StringSerializer, since that is
			// how it is decoded here.
			ITransferObject request = (ITransferObject) StringSerializer.deserializeBase64(serializedArgs);
			ITransferObject response = command.invoke(request, logger, new NullProgressMonitor());
			String serializedResponse = StringSerializer.serializeBase64(response); 
			_dataStore.createObject(status, ARG_RESPONSE, serializedResponse);
		} catch (Exception e) {
			// Any failure in decoding, invoking or encoding is only logged, and the status is
			// still marked done below, just without a response child.
			logger.logError(e);
		}			
		statusDone(status);
	}
	
	private void handleAsyncCommand(IRemoteCommand command, DataElement dataElement, final DataElement status){
		final ITransferObject request;
		try {
			String serializedArgs = getCommandArgument(dataElement, 2).getValue();
			 request = (ITransferObject) StringSerializer.deserializeBase64(serializedArgs);
		} catch (Exception e) {
			logger.logError(e);
			// A request that cannot be decoded never starts a thread and finishes at once.
			statusDone(status);
			return;
		}			
		final String commandId = getCommandArgument(dataElement, 3).getValue();
		CommandThread thread = new CommandThread(command, request, status, logger);
		thread.addCompletionListener(new ICompletionListener() {			
			@Override
			public void commandDone(ITransferObject response) {
				try {
					String serializedResponse = StringSerializer.serializeBase64(response);
					_dataStore.createObject(status, ARG_RESPONSE, serializedResponse);
				} catch (IOException e) {
					logger.logError(e);
				}
				runningThreads.remove(commandId);
				statusDone(status);
			}
		});
		// Registered before start so a cancel can find the thread as soon as it runs, and so the
		// listener's remove cannot come before this put.
		runningThreads.put(commandId, thread);
		thread.start();
	}
	
	private void handleCancel(DataElement dataElement){
		// For a cancel element, argument 1's value is the command id under which the async command
		// was registered; ids that are finished or unknown are ignored.
		String commandId = getCommandArgument(dataElement, 1).getValue();				
		CommandThread thread = runningThreads.get(commandId);
		if(thread != null){
			thread.cancel();			
		}
	}
	
	/**
	 * find a command to execute
	 * 
	 * @param commandName
	 * @return null if the command is unknown
	 */
	private IRemoteCommand<?, ?> getRemoteCommand(String commandName){
		IRemoteCommand<?, ?> result = knownCommands.get(commandName);
		if( result == null){
			result = loadRemoteCommand(commandName);
			if(result != null){
				// Only successful loads are cached, so an unknown name is retried on every
				// request.
				knownCommands.put(commandName, result);
			}
		}
		return result;		
	}

	private IRemoteCommand<?, ?> loadRemoteCommand(String commandClassName){
		// the command is named by its class: load it on this side and make one
		try {
			Class<?> commandClass;
			try {
				// The context class loader is tried first, and if it cannot see the class,
				// Class.forName falls back to this class's own loader.
				commandClass = Class.forName(commandClassName, true, Thread.currentThread().getContextClassLoader());
			} catch (ClassNotFoundException e) {
				commandClass = Class.forName(commandClassName);
			}
			return (IRemoteCommand<?, ?>) commandClass.newInstance();
		} catch (Exception e) {
			// Any failure becomes null, which handleCommand reports as an unknown command; this
			// includes a class that is not an IRemoteCommand or has no accessible no-arg
			// constructor.
			return null;
		}
	}

	private DataElement statusDone(DataElement status) {		
		// Sets the status element's name to "done", disconnects its parent and refreshes the
		// status.
		status.setAttribute(DE.A_NAME, "done"); //$NON-NLS-1$
		_dataStore.disconnectObject(status.getParent());
		_dataStore.refresh(status);
		return status;
	}

	public void extendSchema(DataElement schemaRoot) {
		DataElement dummy = createObjectDescriptor(schemaRoot, OBJECT_EXECUTE_DUMMY);
		createCommandDescriptor(dummy, "Run Command Sync", COMMAND_SYNC, false); //$NON-NLS-1$
		DataElement runCommandASync = createCommandDescriptor(dummy, "Run Command Async", COMMAND_ASYNC, false); //$NON-NLS-1$
		// Only the async command is linked to the Cancellable descriptor, which matches
		// handleCancel, since only async threads are registered.
		DataElement cancellableDescriptor = _dataStore.findObjectDescriptor("Cancellable");//$NON-NLS-1$
		_dataStore.createReference(cancellableDescriptor, runCommandASync, "abstracts", "abstracted by"); //$NON-NLS-1$ //$NON-NLS-2$
		_dataStore.refresh(schemaRoot);
	}

	@Override
	public String getVersion() {
		return "0.0.1"; //$NON-NLS-1$
	}

}
