package com.ibm.etools.mft.unittest.core.constant;

public interface IDeploymentLocation {
	/**
	 * A signal to close the dialog
	 */
	public static final String COMPTEST_DISMISS_DIALOG = "COMPTEST_DISMISS_DIALOG"; //$NON-NLS-1$
	
	/**
	 * The name of the deployment location selected by the user.
	 */
	public static final String COMPTEST_SELECTED_ENV_NAME = "COMPTEST_SELECTED_ENV_NAME"; //$NON-NLS-1$
	/**
	 * Key for the instance name of the selected deployment location, used alongside
	 * COMPTEST_SELECTED_ENV_NAME.
	 */
	public static final String COMPTEST_SELECTED_ENV_INSTANCE_NAME = "COMPTEST_SELECTED_ENV_INSTANCE_NAME"; //$NON-NLS-1$

	/**
	 * The runtime mode for the selected deployment location
	 */
	public static final String COMPTEST_SELECTED_RUNTIME_MODE = "COMPTEST_SELECTED_RUNTIME_MODE"; //$NON-NLS-1$

}
