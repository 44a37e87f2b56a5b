package com.ibm.etools.sca.internal.core.validation;

import java.util.List;

/**
 * Base of the rule factories contributed to com.ibm.etools.sca.core.validationRuleFactory: a factory
 * lists its rules (for the severity preferences) and registers them, under the tokens of the
 * models they apply to, with the node it takes from the registry under its ID.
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

	public void registerRules(IRegistryNode node) {
		registerRules(new ValidationRuleRegistry(node));
	}

	/** Every rule of the factory. */
	public abstract List<IValidationRule> getAllRules();

	protected abstract void registerRules(ValidationRuleRegistry registry);
}
