/*
 * Declares a parameterless boolean validate() and validateLocator, which takes one Reference.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

public interface BasedAttributeValidator {
	public boolean validate();

	public boolean validateLocator(final Reference reference);
}
