package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * Integer codes for timing kind and sort order passed to getSortedFunctions.
 */
public interface IPerfDataModelConstants {
	public static final String copyright = "(c) Copyright Example Corp 2010."; //$NON-NLS-1$
	
	/**
	 * Pass as timingType to sort by self time.
	 */
	public static final int SELF_TIME = 0; 
	/**
	 * Pass as timingType to sort by total time, which includes time in callees.
	 */
	public static final int TOTAL_TIME = 1;
	
	/** Used to indicated descending order */
	public static final int DESCEND = 0; 
	
	/** Used to indicate ascending order */
	public static final int ASCEND = 1; 
}
