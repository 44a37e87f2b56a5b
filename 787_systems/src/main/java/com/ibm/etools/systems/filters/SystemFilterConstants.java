package com.ibm.etools.systems.filters;

/**
 * Constants used by this framework.
 * @see com.ibm.etools.systems.filters.impl.SystemFilterPoolManagerImpl
 * @see com.ibm.etools.systems.filters.impl.SystemFilterPoolReferenceManagerImpl
 * @see com.ibm.etools.systems.filters.SystemFilterStartHere
 */

public interface SystemFilterConstants extends SystemFilterSavePolicies
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	// values for the restored flag
	public static final boolean TRY_TO_RESTORE_YES = true;
	/**
	 * The restore flags are plain booleans, so any boolean parameter accepts them and the compiler
	 * cannot check that one of these names was used.
	 */
	public static final boolean TRY_TO_RESTORE_NO = false;

    /**
     * File suffix for filter manager files: xmi.
     */
    public static final String SAVEFILE_SUFFIX = ".xmi"; //$NON-NLS-1$    
	/**
	 * The default filter type.
	 */
	public static final String DEFAULT_TYPE = "default";	 //$NON-NLS-1$    

}
