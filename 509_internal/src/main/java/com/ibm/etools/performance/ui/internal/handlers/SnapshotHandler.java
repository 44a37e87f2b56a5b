/*
 * Takes a snapshot through the shared profiler manager and, when it yields a path, shows that path
 * in an information dialog. The handler listens to the manager so it is enabled only while
 * profiling runs.
 */
package com.ibm.etools.performance.ui.internal.handlers;

import com.ibm.etools.performance.core.internal.IProfilerManagerListener;
import com.ibm.etools.performance.core.internal.ProfilerManager;
import com.ibm.etools.performance.ui.internal.nls.PerformanceUIMessages;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;

public final class SnapshotHandler extends AbstractHandler implements
	IProfilerManagerListener
{
	public SnapshotHandler()
	{
		// Stays disabled until a manager change reports that profiling is active.
		setBaseEnabled(false);
		ProfilerManager.getInstance().addProfilerManagerListener(this);
	}

	public Object execute(ExecutionEvent event) throws ExecutionException
	{
		ProfilerManager manager = ProfilerManager.getInstance();
		String locationPath = manager.snapshot();
		// A null path means no snapshot was written, so no dialog is shown and null is returned.
		if (null != locationPath)
		{
			MessageDialog.openInformation(
				null,
				PerformanceUIMessages.SnapshotLabel,
				NLS.bind(PerformanceUIMessages.SnapshotMessage, locationPath));
		}
		return locationPath;
	}

	public void profileManagerChanged(ProfilerManager profilerManager)
	{
		// Reads the singleton's state rather than the passed-in manager.
		setBaseEnabled(ProfilerManager.getInstance().isProfiling());
	}

	@Override
	public void dispose()
	{
		// Unregistering keeps the singleton from holding and notifying a disposed handler.
		ProfilerManager.getInstance().removeProfilerManagerListener(this);
		super.dispose();
	}
}
