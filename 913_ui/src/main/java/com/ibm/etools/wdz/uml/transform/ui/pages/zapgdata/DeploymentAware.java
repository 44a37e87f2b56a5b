package com.ibm.etools.wdz.uml.transform.ui.pages.zapgdata;

import com.ibm.etools.adm.ApplicationDeploymentManager;

/**
 * Classes that implement this interface respond to deployment type changes.
 * 
 */
public interface DeploymentAware {

	/**
	 * @return boolean value indicating if the user has selected MVS as the deployment type.
	 */
	public boolean isMVS();

	/**
	 * @return boolean value indicating if the user has selected USS as the deployment type.
	 */
	public boolean isUSS();

	/**
	 * @return ADM The selected deployment option.
	 */
	public ApplicationDeploymentManager getADM();

	/**
	 * @return The user entered IP or host name for the current deployment option.
	 */
	public String getHostName();
}
