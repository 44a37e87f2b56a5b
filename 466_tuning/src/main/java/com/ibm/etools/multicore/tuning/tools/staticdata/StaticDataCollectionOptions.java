/*
 * Holds an activity's minimum and ideal static-data platforms and converts them both ways. In one
 * direction, setPersistentData reads a string map keyed by the PROPERTY_ names and parses each
 * value with StaticDataPlatform.valueOf. In the other, getPersistentData writes each platform that
 * is set back as its toString form. createEnvVars turns the stored pair into the two IBM_RDPPA
 * platform variables and removes the matching keys from the caller's property set.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.tools.IToolFile;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Holds the values of static data collection options of an activity
 * and turns them into environment variables.
 *
 */
public class StaticDataCollectionOptions {
	
	public static final String PROPERTY_MIN_PLATFORM = "minPlatform";
	public static final String PROPERTY_IDEAL_PLATFORM = "idealPlatform";
	
	public static final String ENV_NAME_MIN_PLATFORM = "IBM_RDPPA_MIN_PLATFORM";
	public static final String ENV_NAME_IDEAL_PLATFORM = "IBM_RDPPA_IDEAL_PLATFORM";
	
	private StaticDataPlatform minPlatform;
	private StaticDataPlatform idealPlatform;
	
	public StaticDataCollectionOptions() {
	}
	
	public StaticDataCollectionOptions(Activity activity) {
		setPersistentData(activity.getCollectionOptions());
	}
	
	/**
	 * @return the minPlatform
	 */
	public StaticDataPlatform getMinPlatform() {
		return minPlatform;
	}

	/**
	 * @param minPlatform the minPlatform to set
	 */
	public void setMinPlatform(StaticDataPlatform minPlatform) {
		this.minPlatform = minPlatform;
	}

	/**
	 * @return the idealPlatform
	 */
	public StaticDataPlatform getIdealPlatform() {
		return idealPlatform;
	}

	/**
	 * @param idealPlatform the idealPlatform to set
	 */
	public void setIdealPlatform(StaticDataPlatform idealPlatform) {
		this.idealPlatform = idealPlatform;
	}
	
	/**
	 * Only platforms that are set appear, so the map holds zero, one or two entries.
	 */
	public Map<String, String> getPersistentData() {
		Map<String, String> data = new HashMap<String, String>(2);
		if (this.idealPlatform != null) {
			data.put(PROPERTY_IDEAL_PLATFORM, idealPlatform.toString());
		}
		
		if (this.minPlatform != null) {
			data.put(PROPERTY_MIN_PLATFORM, minPlatform.toString());
		}
		
		return data;
	}
	
	public void setPersistentData(Map<String, String> data) {
		// Each entry is handed to the single-entry form; entries it does not recognise are
		// skipped.
		for (String key : data.keySet()) {
			String value = data.get(key);
			this.setPersistentData(key, value);
		}
	}
	
	/**
	 * Returns true only for the two platform keys and false for anything else. Setting the same
	 * key again replaces the earlier platform.
	 */
	public boolean setPersistentData(String key, String value) {
		if (PROPERTY_MIN_PLATFORM.equals(key)) {
			minPlatform = StaticDataPlatform.valueOf(value);
			return true;
		} else if (PROPERTY_IDEAL_PLATFORM.equals(key)) {
			idealPlatform = StaticDataPlatform.valueOf(value);
			return true;
		}
		
		return false;
	}
	
	public Map<String, String> createEnvVars(IToolFile tmpDir, Set<String> properties, IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		
		// tmpDir is only checked for null here and is not otherwise read.
		if (null == tmpDir) {
			throw new NullPointerException();
		}
		
		Map<String, String> envVars = new HashMap<String, String>();
		Map<String, String> data = getPersistentData();
		// If a platform is unset, its variable is still put, with a null value. For example, with
		// only the minimum platform set, IBM_RDPPA_IDEAL_PLATFORM maps to null.
		envVars.put(ENV_NAME_IDEAL_PLATFORM, data.get(PROPERTY_IDEAL_PLATFORM));
		properties.remove("com.ibm.etools.multicore.tuning.model.collection.idealPlatform");
		progress.worked(50);
		
		envVars.put(ENV_NAME_MIN_PLATFORM, data.get(PROPERTY_MIN_PLATFORM));
		properties.remove("com.ibm.etools.multicore.tuning.model.collection.minPlatform");
		progress.worked(50);
		
		return (envVars);
	}
	
}
