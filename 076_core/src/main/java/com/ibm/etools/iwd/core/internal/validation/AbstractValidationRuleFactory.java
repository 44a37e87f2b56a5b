package com.ibm.etools.iwd.core.internal.validation;

import java.util.List;

/**
 * Base of the rule factories contributed to com.ibm.etools.iwd.core.validationRuleFactory: a factory
 * lists its rules and registers them, under the tokens of the models they apply to, with the node
 * it takes from the registry under its ID.
 */
public abstract class AbstractValidationRuleFactory implements IValidationRuleFactory {

	/** The ID of the extension that declares the factory. */
	protected String factoryId;

	public void setID(String id) {
		this.factoryId = id;
	}

	public String getID() {
		return factoryId;
	}

	/** Every rule of the factory, in display order. */
	public abstract List<IValidationRule> getAllRules();

	protected abstract void registerRules(ValidationRuleRegistry registry);
}
