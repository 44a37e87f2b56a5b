/*
 * Defines one operation that maps an IGenerationInterface model to a String result.
 */
package com.ibm.etools.portlet.credentialvault.templates;

public interface IGenerationTemplate {

	public String generate(IGenerationInterface model);
}
