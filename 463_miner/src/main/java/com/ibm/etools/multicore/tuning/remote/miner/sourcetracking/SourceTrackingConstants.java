/*
 * Holds constants shared by source tracking, among them the OK/ERROR result that the tracking
 * responses carry; the class cannot be instantiated.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking;

public class SourceTrackingConstants {
	
	public static final String VERSION_FILE = ".st_version"; //$NON-NLS-1$
	public static final String INITIAL_BRANCH = "master"; //$NON-NLS-1$
	
	public enum SourceTrackingResponse {OK,ERROR}
	
	private SourceTrackingConstants() {
		// prevent instantiation
	}

}
