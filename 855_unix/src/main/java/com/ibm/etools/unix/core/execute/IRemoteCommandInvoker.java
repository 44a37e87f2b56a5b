/*
 * Sends a typed request to a remote command and gets back its typed response. The caller can
 * block, block with progress reporting, or take a runnable or Eclipse job to run later.
 */
package com.ibm.etools.unix.core.execute;

import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;
import com.ibm.etools.unix.core.execute.miner.RemoteException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The type parameter T links a command class to its Request and Response types, so each call
 * returns the response that command declares without a cast.
 */
public interface IRemoteCommandInvoker {
	<Request extends ITransferObject, Response extends ITransferObject, T extends IRemoteCommand<Request, Response>> Response sendCommandSync(Class<T> remoteCommandType, Request request) throws RemoteException;
	<Request extends ITransferObject, Response extends ITransferObject, T extends IRemoteCommand<Request, Response>> Response sendCommandSyncWithProgress(Class<T> remoteCommandType, Request request, IProgressMonitor runnableProgressMonitor) throws RemoteException;
	<Request extends ITransferObject, Response extends ITransferObject, T extends IRemoteCommand<Request, Response>> IRemoteCommandRunnable<Response> createRunnable(Class<T> remoteCommandType, Request request);
	<Request extends ITransferObject, Response extends ITransferObject, T extends IRemoteCommand<Request, Response>> RemoteCommandJob<Response> createJob(Class<T> remoteCommandType, Request request);
}
