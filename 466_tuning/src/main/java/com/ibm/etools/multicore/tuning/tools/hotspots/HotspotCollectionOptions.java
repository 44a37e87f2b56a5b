/*
 * Holds the settings for one hotspot profiling collection (start delay, collection interval,
 * whether to launch the application, launch configuration name and whether to profile a Java
 * launch) and moves them between three forms. getPersistentData turns the fields into a string map
 * keyed by the short key constants, and setPersistentData reads such a map back one key at a time.
 * createEnvVars and createScheduledCollectionEnvVars build profiler environment variables from
 * that same map. They call getPersistentData on each use, so they reflect the field values at the
 * moment of the call.
 */
package com.ibm.etools.multicore.tuning.tools.hotspots;

import com.ibm.etools.multicore.tuning.tools.IToolFile;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

public class HotspotCollectionOptions {

	public static final String ENV_NAME_PROF_TIME_INTERVAL = "IBM_RDPPA_PROF_TIME"; //$NON-NLS-1$
	public static final String ENV_NAME_PROF_START_DELAY_OPTION = "IBM_RDPPA_HS_DELAY_OPTION"; //$NON-NLS-1$
	public static final String ENV_NAME_PROF_START_DELAY = "IBM_RDPPA_HS_DELAY"; //$NON-NLS-1$
	public static final String ENV_NAME_LAUNCH_APP = "IBM_RDPPA_LAUNCH_APP"; //$NON-NLS-1$
	public static final String ENV_NAME_LAUNCH_CONFIG_NAME = "IBM_RDPPA_LAUNCH_CONFIG_NAME"; //$NON-NLS-1$
	public static final String ENV_NAME_PROFILE_JAVA_LAUNCH_OPTION = "IBM_RDPPA_HS_PROFILE_JAVA_LAUNCH_OPTION"; //$NON-NLS-1$

	public static final String COLLECTION_DELAY = "collectionDelay"; //$NON-NLS-1$
	public static final String COLLECTION_INTERVAL = "collectionInterval"; //$NON-NLS-1$
	public static final String LAUNCH_APP = "launchApp"; //$NON-NLS-1$
	public static final String LAUNCH_CONFIG_NAME = "launchConfigName"; //$NON-NLS-1$
	public static final String PROFILE_JAVA_LAUNCH = "javaProfileLaunch"; //$NON-NLS-1$

	/**
	 * Boolean fields are written as these literals, which Boolean.valueOf in setPersistentData
	 * reads back ignoring case; any other text, or null, reads as false.
	 */
	private static final String TRUE = "true"; //$NON-NLS-1$
	private static final String FALSE = "false"; //$NON-NLS-1$

	/**
	 * These defaults hold until a setter or setPersistentData changes them: launching and Java
	 * profiling are on, both intervals are zero and there is no configuration name.
	 */
	protected boolean _bLaunchApplicationWhenCollectButtonPressed = true;
	protected long _lCollectionInterval = 0;
	protected long _lCollectionStartDelayInterval = 0;
	protected String _launchConfigName;
	protected boolean _bProfileJavaLaunch = true;

	/**
	 * @return the _lCollectionInterval
	 */
	public long getCollectionInterval() {
		return _lCollectionInterval;
	}

	/**
	 * @return the _lCollectionStartDelayInterval
	 */
	public long getCollectionStartDelayInterval() {
		return _lCollectionStartDelayInterval;
	}

	/**
	 * @return options data in persistable form
	 */
	public Map<String, String> getPersistentData() {
		// A new map is built on each call, so callers may change it freely. A null
		// _launchConfigName is stored as a null value, which HashMap allows.
		HashMap<String, String> map = new HashMap<String, String>();

		map.put(COLLECTION_DELAY, Long.toString(_lCollectionStartDelayInterval));
		map.put(COLLECTION_INTERVAL, Long.toString(_lCollectionInterval));
		map.put(LAUNCH_APP, _bLaunchApplicationWhenCollectButtonPressed ? TRUE : FALSE);
		map.put(LAUNCH_CONFIG_NAME, _launchConfigName);
		map.put(PROFILE_JAVA_LAUNCH, _bProfileJavaLaunch ? TRUE : FALSE);

		return map;
	}

	/**
	 * @return the _bLaunchApplicationWhenCollectButtonPressed
	 */
	public boolean isApplicationLaunchWhenCollectButtonPressed() {
		return _bLaunchApplicationWhenCollectButtonPressed;
	}

	/**
	 * @param bLaunchApplication the _bLaunchApplicationWhenCollectButtonPressed to set
	 */
	public void setApplicationLaunchWhenCollectButtonPressed(boolean bLaunchApplication) {
		this._bLaunchApplicationWhenCollectButtonPressed = bLaunchApplication;
	}

	/**
	 * @param lInterval the _lCollectionInterval to set
	 */
	public void setCollectionInterval(long lInterval) {
		_lCollectionInterval = lInterval;
	}

	/**
	 * @param lInterval the _lCollectionStartDelayInterval to set
	 */
	public void setCollectionStartDelayInterval(long lInterval) {
		_lCollectionStartDelayInterval = lInterval;
	}

	/**
	 * @param name configuration name for application
	 */
	public void setLaunchConfigurationName(String name) {
		_launchConfigName = name;
	}

	/**
	 * @return configuration name for launch
	 */
	public String getLaunchConfigurationName() {
		return _launchConfigName;
	}

	/**
	 * @return true if application will be launched with agents attached
	 */
	public boolean isJavaProfilingLaunchEnabled() {
		return _bProfileJavaLaunch;
	}

	/**
	 * @param bProfileJavaLaunch - true if launch with agents is enabled
	 */
	public void setJavaProfilingLaunchEnabled(boolean bProfileJavaLaunch) {
		_bProfileJavaLaunch = bProfileJavaLaunch;
	}

	/**
	 * Each entry goes through the key/value overload and its boolean result is dropped, so unknown
	 * keys and unparsable numbers are skipped without notice.
	 */
	public void setPersistentData(Map<String, String> map) {
		for (String key : map.keySet()) {
			String value = map.get(key);

			setPersistentData(key, value);
		}
	}

	/**
	 * Returns true only when the key is known and its value was taken. For the two numeric keys, a
	 * value such as "5s" or null makes Long.parseLong throw, so the method returns false and
	 * leaves the field unchanged.
	 */
	public boolean setPersistentData(String key, String value) {

		if (COLLECTION_DELAY.equals(key)) {
			try {
				_lCollectionStartDelayInterval = Long.parseLong(value);
				return true;
			} catch (NumberFormatException e) {
				return false;
			}
		}

		if (COLLECTION_INTERVAL.equals(key)) {
			try {
				_lCollectionInterval = Long.parseLong(value);
				return true;
			} catch (NumberFormatException e) {
				return false;
			}
		}

		if (LAUNCH_APP.equals(key)) {
			_bLaunchApplicationWhenCollectButtonPressed = Boolean.valueOf(value);
			return true;
		}

		// This check calls equals on the key itself, so a null key gets past the three checks
		// above and throws NullPointerException here.
		if (key.equals(LAUNCH_CONFIG_NAME)) {
			_launchConfigName = value;
			return true;
		}

		if (PROFILE_JAVA_LAUNCH.equals(key)) {
			_bProfileJavaLaunch = Boolean.valueOf(value);
			return true;
		}

		return false;
	}

	/**
	 * Create environment variables for running profiler
	 * 
	 * @param tmpDir
	 * @param properties
	 * @param monitor
	 * @return map of key/value pairs
	 */
	public Map<String, String> createEnvVars(IToolFile tmpDir, Set<String> properties, IProgressMonitor monitor) {
		// The progress total is 100, and each of the five variables below advances it by 20.
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		// tmpDir is only checked for null and is not read afterwards.
		if (tmpDir == null) {
			throw new NullPointerException();
		}

		Map<String, String> envVars = new HashMap<String, String>();
		// The values are taken from the persistent map, so numbers arrive as decimal strings such
		// as "30" and flags as "true" or "false".
		Map<String, String> data = getPersistentData();

		envVars.put(ENV_NAME_PROF_START_DELAY_OPTION, data.get(COLLECTION_DELAY));
		// The matching model property name is removed from the caller's set, so that set must be
		// mutable. After the call it holds only the properties that this method did not turn into
		// variables.
		properties.remove("com.ibm.etools.multicore.tuning.model.collection.collectionDelay"); //$NON-NLS-1$
		progress.worked(20);

		envVars.put(ENV_NAME_PROF_TIME_INTERVAL, data.get(COLLECTION_INTERVAL));
		properties.remove("com.ibm.etools.multicore.tuning.model.collection.collectionInterval"); //$NON-NLS-1$
		progress.worked(20);

		envVars.put(ENV_NAME_LAUNCH_APP, data.get(LAUNCH_APP));
		properties.remove("com.ibm.etools.multicore.tuning.model.collection.launchApp"); //$NON-NLS-1$
		progress.worked(20);

		envVars.put(ENV_NAME_LAUNCH_CONFIG_NAME, data.get(LAUNCH_CONFIG_NAME));
		properties.remove("com.ibm.etools.multicore.tuning.model.collection.launchConfigName"); //$NON-NLS-1$
		progress.worked(20);

		envVars.put(ENV_NAME_PROFILE_JAVA_LAUNCH_OPTION, data.get(PROFILE_JAVA_LAUNCH));
		properties.remove("com.ibm.etools.multicore.tuning.model.collection.javaProfileLaunch"); //$NON-NLS-1$
		progress.worked(20);

		return envVars;
	}

	/**
	 * Create environment variables for running profiler in a scheduled collection
	 * 
	 * @param tmpDir
	 * @param properties
	 * @param monitor
	 * @return map of key/value pairs
	 */
	public Map<String, String> createScheduledCollectionEnvVars(IToolFile tmpDir, Set<String> properties,
			IProgressMonitor monitor) {

		// Progress for the five shared variables is reported through the monitor passed to
		// createEnvVars.
		Map<String, String> envVars = createEnvVars(tmpDir, properties, monitor);
		Map<String, String> data = getPersistentData();

		// The start delay is added a second time under its own name. For example, a delay of 10
		// yields both IBM_RDPPA_HS_DELAY_OPTION=10 and IBM_RDPPA_HS_DELAY=10.
		envVars.put(ENV_NAME_PROF_START_DELAY, data.get(COLLECTION_DELAY));

		return envVars;
	}
}
