package com.ibm.etools.multicore.tuning.tools.hotspots;

import com.ibm.etools.multicore.tuning.model.ui.nl.ToolCollectionMessages;
import com.ibm.etools.multicore.tuning.views.Activator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;

/**
 * Data access for Hotspots to use to launch some java application or a native
 * app via a launch script.
 */

public class ToolAppLaunch implements IToolAppLaunchInfo {

	private final ILaunchConfiguration _config;
	private final String _launchScript;
	private final String _pidFile;
	private final String _javaLaunch;

	private boolean _isLaunched;
	private ILaunch _launch;

	private static final long[] emptyPids = new long[0];

	// constructor called when we are launching an app
	public ToolAppLaunch(ILaunchConfiguration config, String launchScript, String pidFile, String javaLaunch) {
		_config = config;
		_launchScript = launchScript;
		_pidFile = pidFile;
		_javaLaunch = javaLaunch;
		_isLaunched = false;
	}

	/**
	 * Return the application pids. The pids are not known here, so an empty
	 * list is returned once the app is launched.
	 *
	 * @return empty pids if launched, otherwise null.
	 */

	public long[] getApplicationPids() {
		// Before launch the result is null; after launch it is an empty array because the pids are
		// only known from the pid file, not here.
		return _isLaunched ? emptyPids : null;
	}

	/**
	 * Returns TRUE if this app is launched
	 *
	 * @return true if launched
	 */

	public boolean isApplicationLaunched() {
		return _isLaunched;
	}

	/**
	 * Method is a NO-OP if app already launched. Note, will return false if app
	 * already launched and will not cause another launch.
	 *
	 * @return true if launched by this call
	 */

	public boolean launchApplication() {
		boolean didLaunch = false;
		if (!_isLaunched) {
			try {
				// Attributes are set on a working copy so the stored launch configuration itself
				// is left unchanged.
				ILaunchConfigurationWorkingCopy copy = _config.getWorkingCopy();
				copy.setAttribute("com.ibm.etools.multicore.tuning.tools.hotspots.HotspotLaunchDelegate.SCRIPT", _launchScript); //$NON-NLS-1$
				copy.setAttribute("com.ibm.etools.multicore.tuning.tools.hotspots.HotspotLaunchDelegate.PID_FILE", _pidFile); //$NON-NLS-1$
				if (_javaLaunch != null) {
					// The Java launch attribute is only set when given, so a native launch carries
					// no such key.
					copy.setAttribute("com.ibm.etools.multicore.tuning.tools.hotspots.HotspotLaunchDelegate.JAVA_LAUNCH", _javaLaunch); //$NON-NLS-1$
				}
				// On success _isLaunched turns true and later calls do nothing; on CoreException
				// the error is logged, the state stays unlaunched and a later call may try again.
				_launch = copy.launch("ibm-rdppa-performance", null, false, true); //$NON-NLS-1$
				_isLaunched = true;
				didLaunch = true;
			} catch (CoreException e) {
				Activator.logError(ToolCollectionMessages.NL_Error_unable_to_launch_app, e);
			}
		}
		return didLaunch;
	}

	/**
	 * @return the launch, or null if the application has not been launched
	 */

	public ILaunch getApplicationILaunch() {
		return _launch;
	}
}
