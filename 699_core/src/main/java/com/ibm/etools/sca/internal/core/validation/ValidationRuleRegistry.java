package com.ibm.etools.sca.internal.core.validation;

import java.util.List;
import java.util.Map;

/**
 * What a rule factory registers its rules with: a node per factory, whose rules go to the
 * validator's node for this run. The validator's node selects the rules for each model.
 */
public class ValidationRuleRegistry {

	private final IRegistryNode root;

	public ValidationRuleRegistry(IRegistryNode root) {
		this.root = root;
	}

	/** The node of a factory; its rules are registered with the validator's node. */
	public IRegistryNode getNode(final String id, final ISelector selector) {
		return new IRegistryNode() {
			public void registerRule(IValidationRule rule, String... tokens) {
				root.registerRule(rule, tokens);
			}

			public Map<String, IValidationRule> getAllRules() {
				return root.getAllRules();
			}

			public List<IValidationRule> getRules(Object model) {
				return root.getRules(model);
			}
		};
	}
}
