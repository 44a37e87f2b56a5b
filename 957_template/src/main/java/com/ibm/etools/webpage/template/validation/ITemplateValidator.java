package com.ibm.etools.webpage.template.validation;

import org.eclipse.core.runtime.IStatus;

/**
 * validator checking an instance page against a template.
 */
public interface ITemplateValidator {
	
	/**
	 * valid combination for instance and template page.
	 * 
	 * @return status.
	 */
	public IStatus validate(String validationType, IPropertyResolver instanceResolver, IPropertyResolver templateResolver);
	
}
