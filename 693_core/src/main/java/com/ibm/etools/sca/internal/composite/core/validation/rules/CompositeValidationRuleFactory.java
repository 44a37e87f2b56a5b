package com.ibm.etools.sca.internal.composite.core.validation.rules;

import com.ibm.etools.sca.internal.core.validation.AbstractValidationRuleFactory;
import com.ibm.etools.sca.internal.core.validation.IRegistryNode;
import com.ibm.etools.sca.internal.core.validation.IValidationRule;
import com.ibm.etools.sca.internal.core.validation.StAXIteratorBasedSelector;
import com.ibm.etools.sca.internal.core.validation.ValidationRuleRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of composite documents: the implementation of each component reflected at the start,
 * then the names of component services, references and properties against it, reference
 * multiplicities and wiring, property types, and unique binding names.
 */
public class CompositeValidationRuleFactory extends AbstractValidationRuleFactory {

	public List<IValidationRule> getAllRules() {
		List<IValidationRule> rules = new ArrayList<IValidationRule>();
		rules.add(new ReflectImplementationRule());
		rules.add(new ServiceNameRule());
		rules.add(new ReferenceNameRule());
		rules.add(new PropertyNameRule());
		rules.add(new PropertyTypeRule());
		rules.add(new MultiplicityRule());
		rules.add(new TargetWiredRule());
		rules.add(new UniqueBindingRule());
		return rules;
	}

	protected void registerRules(ValidationRuleRegistry registry) {
		IRegistryNode node = registry.getNode(factoryId, new StAXIteratorBasedSelector());
		node.registerRule(new ReflectImplementationRule(), new String[] { "composite" }); //$NON-NLS-1$
		node.registerRule(new ServiceNameRule(), new String[] { "service" }); //$NON-NLS-1$
		node.registerRule(new ReferenceNameRule(), new String[] { "reference" }); //$NON-NLS-1$
		node.registerRule(new MultiplicityRule(), new String[] { "reference" }); //$NON-NLS-1$
		node.registerRule(new PropertyNameRule(), new String[] { "property" }); //$NON-NLS-1$
		node.registerRule(new PropertyTypeRule(), new String[] { "property" }); //$NON-NLS-1$
		node.registerRule(new TargetWiredRule(), new String[] { "reference", "binding", "/reference" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		node.registerRule(new UniqueBindingRule(), new String[] { "service", "reference", "binding" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
