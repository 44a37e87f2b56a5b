package com.ibm.etools.portlet.credentialvault.jsf.templates;

/**
 * The generation template for faces.
 */
public interface IFacesGenerationTemplate
{
	/**
	 * Generate code with the interface provided.
	 * 
	 * @param context
	 *            the context
	 * 
	 * @return the generated string
	 */
	public abstract String generate(IFacesGenerationInterface context);
}
