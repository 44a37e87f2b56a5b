/*
 * Wraps one launch in a job. run adds the launch to the launch manager before the delegate starts
 * the browser. A CoreException becomes an error status, and a monitor that is cancelled by the end
 * yields a cancel status instead of OK.
 */
package com.ibm.etools.webtools.debug.launch;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * Starts Firefox for a launch in the background: the launch is registered with the launch manager
 * and run by the plug-in's launch delegate.
 */
public class LaunchFirefoxJob extends Job {

	private final ILaunchConfiguration config;
	private final ILaunch launch;

	public LaunchFirefoxJob(ILaunchConfiguration config, ILaunch launch) {
		super(Messages.LaunchFirefoxJob_Monitor_Firefox_Launch);
		this.config = config;
		this.launch = launch;
		// Marked as a user job, so its progress is shown to the user rather than run silently.
		setUser(true);
	}

	protected IStatus run(IProgressMonitor monitor) {
		try {
			DebugPlugin.getDefault().getLaunchManager().addLaunch(launch);
			FireclipsePlugin.getDelegate().launch(config, launch.getLaunchMode(), launch, monitor);
		} catch (CoreException e) {
			return new Status(IStatus.ERROR, FireclipsePlugin.PLUGIN_ID, Messages.LaunchFirefoxJob_Failed_to_launch_Firefox, e);
		}
		return monitor.isCanceled() ? Status.CANCEL_STATUS : Status.OK_STATUS;
	}
}
