package com.ibm.etools.sca.internal.core.validation.rules;

import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.validation.AbstractValidationRuleFactory;
import com.ibm.etools.sca.internal.core.validation.IRegistryNode;
import com.ibm.etools.sca.internal.core.validation.IValidationRule;
import com.ibm.etools.sca.internal.core.validation.StAXIteratorBasedSelector;
import com.ibm.etools.sca.internal.core.validation.ValidationRuleRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * The SCA core's rules of composite documents: the locators of the containing composite, component,
 * service, reference and callback that the other rules read, the collector of the components, the
 * resolver of the composite's dependencies and of its includes.
 */
public class CoreValidationRuleFactory extends AbstractValidationRuleFactory {

	private static LocatorRule[] locators() {
		return new LocatorRule[] {
				new LocatorRule("com.ibm.etools.sca.core.CompositeLocatorRule", "composite"), //$NON-NLS-1$ //$NON-NLS-2$
				new LocatorRule("com.ibm.etools.sca.core.ComponentLocatorRule", "component"), //$NON-NLS-1$ //$NON-NLS-2$
				new LocatorRule("com.ibm.etools.sca.core.ServiceLocatorRule", "service"), //$NON-NLS-1$ //$NON-NLS-2$
				new LocatorRule("com.ibm.etools.sca.core.ReferenceLocatorRule", "reference"), //$NON-NLS-1$ //$NON-NLS-2$
				new LocatorRule("com.ibm.etools.sca.core.CallbackLocatorRule", "callback") }; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public List<IValidationRule> getAllRules() {
		List<IValidationRule> rules = new ArrayList<IValidationRule>();
		for (LocatorRule locator : locators())
			rules.add(locator);
		rules.add(new ComponentCollectorRule());
		rules.add(new ResolverRule(ISCAComposite.class));
		rules.add(new IncludeResolverRule());
		return rules;
	}

	protected void registerRules(ValidationRuleRegistry registry) {
		IRegistryNode node = registry.getNode(factoryId, new StAXIteratorBasedSelector());
		for (LocatorRule locator : locators())
			node.registerRule(locator, locator.getTokens());
		node.registerRule(new ResolverRule(ISCAComposite.class), new String[] { "composite" }); //$NON-NLS-1$
		node.registerRule(new ComponentCollectorRule(), new String[] { "composite" }); //$NON-NLS-1$
		node.registerRule(new IncludeResolverRule(), new String[] { "include" }); //$NON-NLS-1$
	}
}
