package com.ibm.etools.iseries.connectorservice;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.core.model.IRSECallback;

/** An RSE callback that a caller waits on until the operation is done. */
public class RSECallbackListener implements IRSECallback
{
	private boolean done;
	private IStatus status;
	private Object result;

	public synchronized void done(IStatus status, Object result)
	{
		this.status = status;
		this.result = result;
		this.done = true;
		notifyAll();
	}

	/** Waits until done() was called (returns at once when it already was, or when interrupted). */
	public synchronized void waitToComplete()
	{
		while (!done)
		{
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	public synchronized boolean isDone()
	{
		return done;
	}

	public synchronized IStatus getStatus()
	{
		return status;
	}

	public synchronized Object getResult()
	{
		return result;
	}
}
