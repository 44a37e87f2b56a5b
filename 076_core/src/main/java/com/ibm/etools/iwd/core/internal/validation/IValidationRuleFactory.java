package com.ibm.etools.iwd.core.internal.validation;

/**
 * Contributed through the extension point com.ibm.etools.iwd.core.validationRuleFactory: gives a
 * validator its rules.
 */
public interface IValidationRuleFactory {

	/** The ID of the extension that declares the factory. */
	void setID(String id);

	String getID();
}
