/*
 * Declares the single call that runs a named command on the remote side, sending one transfer
 * object and returning the reply as another.
 */
package com.ibm.etools.multicore.tuning.remote.rse;

import com.ibm.etools.multicore.tuning.remote.miner.ITransferObject;
import com.ibm.etools.multicore.tuning.remote.miner.RemoteException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interface to access proxy commands on remote system.
 */
public interface IRemoteCommandInvoker {
    public ITransferObject sendRequest(String commandName, ITransferObject request, IProgressMonitor monitor) throws RemoteException;
}
