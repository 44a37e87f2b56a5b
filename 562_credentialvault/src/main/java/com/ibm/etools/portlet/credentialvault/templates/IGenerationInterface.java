package com.ibm.etools.portlet.credentialvault.templates;

public interface IGenerationInterface {

	/**
	 * Returns true when stored passwords should be shown in clear text.
	 */
	public boolean showPassword();
	
	public String getPortletClass();
}
