package com.ibm.etools.unix.core.execute.miner.async;

import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;
import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.dstore.core.model.DataElement;

/**
 * Execute a command with IRemoteCommand on a separate thread and invoke completion listeners when done.
 */
public class CommandThread extends Thread
{
	private final IRemoteCommand command;
	private final ITransferObject request;
	private final IProgressMonitor monitor;
	private final ILogger logger;
	/**
	 * Listeners are read by run() on the worker thread without locking, so they must all be added
	 * before start().
	 */
	private final List<ICompletionListener> listeners = new ArrayList<ICompletionListener>(1);
	
	/**
	 * Initialize.
	 * @param command The command to execute.
	 * @param request The request to send to the command to execute.
	 * @param status Where to send progress updates to.
	 * @param logger For logging.
	 */
	public CommandThread(IRemoteCommand command, ITransferObject request, DataElement status, ILogger logger)
	{
		this.command = command;
		this.request = request;
		// Progress from the command goes to the status element through this monitor; cancel() only
		// sets its flag.
		this.monitor = new RemoteProgressMonitor(status);
		this.logger = logger;
	}
	
	/**
	 * Add a completion listener to be invoked when done. Must be called prior to run().
	 */
	public void addCompletionListener(ICompletionListener listener)
	{
		if (listener != null)
			listeners.add(listener);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run()
	{
		// Listeners are called only after invoke returns; if it throws, no listener is notified.
		ITransferObject response = command.invoke(request, logger, monitor);
		for (ICompletionListener listener : listeners) {
			listener.commandDone(response);
		}
	}

	/**
	 * Cancel the command. Note: no guarantee the command will actually stop. Check if it was canceled by 
	 * monitor.isCanceled() periodically.
	 */
	public void cancel()
	{
		// Cooperative only: the command must poll isCanceled() on the monitor it was given to stop
		// early.
		monitor.setCanceled(true);
	}
}
