/*
 * Records server-side progress in one ProgressInfo and pushes each change to the client. Every
 * call except cancellation writes to that shared info, then adds its serialized form as a child of
 * the status element and refreshes it. Cancellation is only a local flag.
 */
package com.ibm.etools.unix.core.execute.miner.async;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.dstore.core.model.DataElement;

/**
 * Isolate progress from client side into a monitor running on the server.
 * Progress gauge will send those progress notifications via DStore to client side progress monitor.

 */
public class RemoteProgressMonitor implements IProgressMonitor
{
	public static final String TYPE = "progress_info";
	
	private final DataElement status;
	private boolean isCancelled = false;
	private ProgressInfo info = new ProgressInfo();
	
	public RemoteProgressMonitor(DataElement status)
	{
		this.status = status;
	}
	
	private void sendProgress() {
		// Each update adds a new child element rather than replacing one, so the status gains one
		// element per update.
		status.getDataStore().createObject(status, TYPE, info.toString());
		status.getDataStore().refresh(status);
	}

	@Override
	public void beginTask(String name, int totalWork)
	{
		info.setMainTaskName(name);
		info.setTotalWork(totalWork);
		sendProgress();
	}

	@Override
	public void done()
	{
		info.setDone(true);
		sendProgress();
	}

	public void internalWorked(double work)
	{
		// The fractional part is cut off by the int cast. For example, worked amounts of 0.6 and
		// 0.6 add nothing.
		info.setCurrentWork(info.getCurrentWork() + (int)work);
		sendProgress();
	}

	@Override
	public boolean isCanceled()
	{
		return isCancelled;
	}

	@Override
	public void setCanceled(boolean value)
	{
		isCancelled = value;
	}

	@Override
	public void setTaskName(String name)
	{
		info.setMainTaskName(name);
		sendProgress();
	}

	@Override
	public void subTask(String name)
	{
		info.setSubtaskName(name);
		sendProgress();
	}

	@Override
	public void worked(int work)
	{
		internalWorked(work);		
	}

}
