/*
 * Runs the layout panel's document load as a progress-monitored operation. Any exception from the
 * load is caught and stored instead of being thrown, so callers read didComplete and getException
 * after run returns.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class InternalLoadDocRunnable implements IRunnableWithProgress
{
	private boolean _completed = false;
	private ClLayoutPanel _layoutPanel;
	private Exception _e = null;
	
	public InternalLoadDocRunnable(ClLayoutPanel m_layoutPanel)
	{
		_layoutPanel = m_layoutPanel;
	}
	
	public void run(IProgressMonitor monitor)
		    throws InvocationTargetException, InterruptedException
 	{
		monitor.beginTask(CLPrompterResources.CLPROMPTER_RETRIEVE_COMMAND, 3);
		try
		{
			_completed = _layoutPanel.loadDocument(monitor);
			monitor.done();
		}
		catch (Exception e)
		{
			monitor.done();
			// _completed is not set on this path, so after a first run that fails, didComplete
			// returns false and getException holds the cause.
			_e = e;
		}
   }
	
	public boolean didComplete()
	{
		return _completed;
	}
	
	public Exception getException()
	{
		return _e;
	}
}
