package com.ibm.etools.portlet.credentialvault.jsf.templates;

import com.ibm.etools.portlet.credentialvault.templates.IGenerationInterface;

/**
 * Generation interface for faces Credential Slot Management.
 */
public interface IFacesGenerationInterface extends IGenerationInterface
{
	/**
	 * Name of the page code bean that generated EL expressions bind to.
	 */
	public String getPageCodeBeanName();
}
