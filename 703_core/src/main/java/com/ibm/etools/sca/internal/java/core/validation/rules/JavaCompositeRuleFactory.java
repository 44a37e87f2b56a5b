/*
 * Supplies the Java validation rules to the framework in two ways. getAllRules returns a list of
 * rule instances, and registerRules binds separate instances to the element local names that
 * should trigger them.
 */
package com.ibm.etools.sca.internal.java.core.validation.rules;

import com.ibm.etools.sca.internal.core.validation.AbstractValidationRuleFactory;
import com.ibm.etools.sca.internal.core.validation.IRegistryNode;
import com.ibm.etools.sca.internal.core.validation.IValidationRule;
import com.ibm.etools.sca.internal.core.validation.StAXIteratorBasedSelector;
import com.ibm.etools.sca.internal.core.validation.ValidationRuleRegistry;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings( "nls" )
public class JavaCompositeRuleFactory extends AbstractValidationRuleFactory {

	/**
	 * Builds a new list on each call. JavaResolverRule is registered below but is not in this
	 * list.
	 */
	public List<IValidationRule> getAllRules() {
		List<IValidationRule> rules = new ArrayList<IValidationRule>();
		rules.add(new JavaInterfaceResolverRule());
		rules.add(new JavaImplementationResolverRule());
		rules.add(new RemotableRule());
		return rules;
	}

	@Override protected void registerRules(ValidationRuleRegistry registry) {
		// All four rules go on one registry node, obtained under factoryId with a StAX iterator
		// selector; each string array lists the element names for that rule.
		IRegistryNode node = registry.getNode(factoryId, new StAXIteratorBasedSelector());
		node.registerRule(new JavaResolverRule(), new String[] { "composite" }); //$NON-NLS-1$
		node.registerRule(new JavaInterfaceResolverRule(), new String[] { "interface.java" }); //$NON-NLS-1$
		node.registerRule(new JavaImplementationResolverRule(), new String[] { "implementation.java" }); //$NON-NLS-1$
		// RemotableRule needs all three names: it resets at service, stores the interface at
		// interface.java and runs its check at binding.ws.
		node.registerRule(new RemotableRule(), new String[] { "service", "interface.java", "binding.ws" }); //$NON-NLS-1$
	}
}
