/*
 * Progress-reporting runnable for one remote command, whose typed response is fetched through
 * getResponseTransferObject.
 */
package com.ibm.etools.unix.core.execute;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import org.eclipse.jface.operation.IRunnableWithProgress;

public interface IRemoteCommandRunnable<Response extends ITransferObject> extends IRunnableWithProgress {
	Response getResponseTransferObject();
}
