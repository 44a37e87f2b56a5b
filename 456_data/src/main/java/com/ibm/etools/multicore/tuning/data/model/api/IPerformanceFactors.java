package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.Map;

/**
 * Platform-specific performance factors given as string key/value pairs.
 */
public interface IPerformanceFactors {

	/**
	 * Gets performance factors key value pairs. The keys are platform specific
	 */
	Map<String, String> getPerformanceFactors();

}
