package com.ibm.etools.multicore.tuning.data.api;

/**
 * List of feature types that are currently supported by hardware.
 * @see CPUFeature
 *
 */
public class CPUFeatureType {
	/**
	 * Names are compared with equals in CPUFeature.getSatisfies, so changing a value breaks
	 * matching against stored features.
	 */
	public static final String Vector="Vector";
	public static final String HardwarePrefecthStreams="HardwarePrefetchStreams";
	public static final String SymmetricMultiProcessing="SMT";
	public static final String Width="Width"; 
}
