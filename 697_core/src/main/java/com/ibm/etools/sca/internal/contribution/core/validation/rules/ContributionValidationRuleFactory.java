/*
 * Supplies the contribution validation rules in two ways: getAllRules hands back new export,
 * import and deployable rule instances, while registerRules attaches those rules, plus a resolver
 * for contribution models, to this factory's registry node.
 */
package com.ibm.etools.sca.internal.contribution.core.validation.rules;

import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.validation.AbstractValidationRuleFactory;
import com.ibm.etools.sca.internal.core.validation.IRegistryNode;
import com.ibm.etools.sca.internal.core.validation.IValidationRule;
import com.ibm.etools.sca.internal.core.validation.StAXIteratorBasedSelector;
import com.ibm.etools.sca.internal.core.validation.ValidationRuleRegistry;
import com.ibm.etools.sca.internal.core.validation.rules.ResolverRule;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory for creating rules specific to SCA artifacts.
 */
public class ContributionValidationRuleFactory extends AbstractValidationRuleFactory {

	/**
	 * Builds a new list on every call, in the order export, import, deployable; the contribution
	 * ResolverRule is registered below but is not part of this list.
	 */
	public List<IValidationRule> getAllRules() {
		List<IValidationRule> rules = new ArrayList<IValidationRule>();
		
		rules.add(new ExportRecognizerRule());
		rules.add(new ImportRecognizerRule());
		rules.add(new DeployableResolverRule());
		
		return rules;
	}
	
	protected void registerRules(ValidationRuleRegistry registry) {
		// The node is found under the inherited factoryId with a StAX iterator selector, and each
		// rule then applies to the element names in its string array.
		IRegistryNode node = registry.getNode(factoryId, new StAXIteratorBasedSelector());
		node.registerRule(new ResolverRule(ISCAContribution.class), new String[] {"contribution"});
		node.registerRule(new ExportRecognizerRule(), new String[] {"export"});
		node.registerRule(new ImportRecognizerRule(), new String[] {"import"});
		node.registerRule(new DeployableResolverRule(), new String[] {"deployable"});
	}

}
