package com.ibm.etools.multicore.tuning.data.provider.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The options of a hotspot (profile) collection — start delay, interval, whether the application is
 * launched, the launch configuration, Java profiling — kept as an activity's persistent data and turned into
 * the environment variables of the collection scripts.
 */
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

	/** The prefix of the session properties the options stand for. */
	private static final String PROPERTY_PREFIX = "com.ibm.etools.multicore.tuning.model.collection."; //$NON-NLS-1$

	private boolean _launch = true;
	private long _interval;
	private long _delay;
	private String _launchConfigName;
	private boolean _profileJavaLaunch = true;

	public long getCollectionInterval() { return _interval; }

	public void setCollectionInterval(long interval) { _interval = interval; }

	public long getCollectionDelay() { return _delay; }

	public void setCollectionStartDelayInterval(long delay) { _delay = delay; }

	public boolean isLaunched() { return _launch; }

	public void setApplicationLaunchWhenCollectButtonPressed(boolean launch) { _launch = launch; }

	public String getLaunchConfigurationName() { return _launchConfigName; }

	public void setLaunchConfigurationName(String name) { _launchConfigName = name; }

	public boolean isJavaProfilingLaunchEnabled() { return _profileJavaLaunch; }

	public void setJavaProfilingLaunchEnabled(boolean enabled) { _profileJavaLaunch = enabled; }

	public Map<String, String> getPersistentData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put(COLLECTION_DELAY, Long.toString(_delay));
		map.put(COLLECTION_INTERVAL, Long.toString(_interval));
		map.put(LAUNCH_APP, Boolean.toString(_launch));
		map.put(LAUNCH_CONFIG_NAME, _launchConfigName);
		map.put(PROFILE_JAVA_LAUNCH, Boolean.toString(_profileJavaLaunch));
		return map;
	}

	public void setPersistentData(Map<String, String> map) {
		for (Map.Entry<String, String> e : map.entrySet()) {
			setPersistentData(e.getKey(), e.getValue());
		}
	}

	/** Sets one option by its key (or its session property name); false for an unknown key or bad number. */
	public boolean setPersistentData(String key, String value) {
		if (key == null) return false;
		String k = key.startsWith(PROPERTY_PREFIX) ? key.substring(PROPERTY_PREFIX.length()) : key;
		try {
			if (COLLECTION_DELAY.equals(k)) _delay = Long.parseLong(value);
			else if (COLLECTION_INTERVAL.equals(k)) _interval = Long.parseLong(value);
			else if (LAUNCH_APP.equals(k)) _launch = Boolean.parseBoolean(value);
			else if (LAUNCH_CONFIG_NAME.equals(k)) _launchConfigName = value;
			else if (PROFILE_JAVA_LAUNCH.equals(k)) _profileJavaLaunch = Boolean.parseBoolean(value);
			else return false;
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * The collection scripts' environment for these options; the session properties the options stand for
	 * are taken out of the given set (the rest are passed on as they are).
	 */
	public Map<String, String> createEnvVars(Set<String> properties) {
		Map<String, String> data = getPersistentData();
		Map<String, String> env = new HashMap<String, String>();
		env.put(ENV_NAME_PROF_START_DELAY_OPTION, data.get(COLLECTION_DELAY));
		env.put(ENV_NAME_PROF_TIME_INTERVAL, data.get(COLLECTION_INTERVAL));
		env.put(ENV_NAME_LAUNCH_APP, data.get(LAUNCH_APP));
		if (data.get(LAUNCH_CONFIG_NAME) != null) env.put(ENV_NAME_LAUNCH_CONFIG_NAME, data.get(LAUNCH_CONFIG_NAME));
		env.put(ENV_NAME_PROFILE_JAVA_LAUNCH_OPTION, data.get(PROFILE_JAVA_LAUNCH));
		if (properties != null) {
			for (String k : data.keySet()) properties.remove(PROPERTY_PREFIX + k);
		}
		return env;
	}

	/** As {@link #createEnvVars}, plus the start delay of a scheduled collection. */
	public Map<String, String> createScheduledCollectionEnvVars(Set<String> properties) {
		Map<String, String> env = createEnvVars(properties);
		env.put(ENV_NAME_PROF_START_DELAY, Long.toString(_delay));
		return env;
	}
}
