package com.ibm.etools.portlet.credentialvault.jsf.templates;

/**
 * Generation interface for faces Credential Slot Management.
 */
public interface IFacesComponentGetterInterface extends IFacesGenerationInterface
{
	/**
	 * Name of the component a getter is generated for.
	 */
	public String getComponentName();

	/**
	 * Type of the component a getter is generated for.
	 */
	public String getComponentType();
}
