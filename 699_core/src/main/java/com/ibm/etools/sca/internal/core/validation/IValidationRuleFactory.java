package com.ibm.etools.sca.internal.core.validation;

/**
 * Contributed through the extension point com.ibm.etools.sca.core.validationRuleFactory: gives a
 * validator its rules, each registered under the tokens of the models it applies to.
 */
public interface IValidationRuleFactory {

	/** The ID of the extension that declares the factory. */
	void setID(String id);

	String getID();

	/** Registers the factory's rules with the validator's registry. */
	void registerRules(IRegistryNode node);
}
