package com.ibm.etools.mft.index;

/*
 * UI Context sensitivity help IDs
 */
public class MBIndexContextIDs{ 
	
	/**
	 * The trailing dot lets IDs be formed by plain concatenation, as in REFACTORING_PREFERENCE.
	 */
	public final static String CONTEXT_ID_PREFIX = "com.ibm.etools.mft.index." ; //$NON-NLS-1$
	
	// preference pages
	public final static String REFACTORING_PREFERENCE = CONTEXT_ID_PREFIX + "ImpactAnalysisPreference"; //$NON-NLS-1$
}
