package com.ibm.etools.iwd.core.internal.validation;

import java.util.List;
import java.util.Map;

/**
 * The rules a validator runs, mapped to the tokens of the models they apply to.
 */
public interface IRegistryNode {

	/** Registers a rule under tokens; a rule whose ID is already known is ignored. */
	void registerRule(IValidationRule rule, String... tokens);

	/** Every registered rule by ID. */
	Map<String, IValidationRule> getAllRules();

	/** The rules that apply to a model, as the node's selector picks them. */
	List<IValidationRule> getRules(Object model);
}
