/*
 * Keeps each validation rule once per ID and files it under every token it is registered with.
 * getRules hands the whole token-to-rules map and the model to the selector, which picks the list
 * to return; a null pick becomes an empty list.
 */
package com.ibm.etools.sca.internal.core.validation.impl;

import com.ibm.etools.sca.internal.core.validation.IRegistryNode;
import com.ibm.etools.sca.internal.core.validation.ISelector;
import com.ibm.etools.sca.internal.core.validation.IValidationRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Basic implementation of {@link IRegistryNode}. Rules are mapped according
 * to tokens when registering, and selected by the selector for the model
 * that is passed to {@link #getRules(Object)}.
 * 
 */
public class RegistryNode implements IRegistryNode {

	private ISelector selector;
	
	private Map<String, IValidationRule> allRules = new Hashtable<String, IValidationRule>();
	
	private Map<String, List<IValidationRule>> mappings = new Hashtable<String, List<IValidationRule>>();
	
	public RegistryNode(ISelector selector) {
		this.selector = selector;
	}
	
	public void registerRule(IValidationRule rule, String... tokens) {
		
		// A rule whose ID is already known is dropped whole, tokens included, so the first
		// registration of an ID wins.
		if (allRules.containsKey(rule.getID()))
			return;
		
		allRules.put(rule.getID(), rule);
		
		for (String token : tokens) {
			
			List<IValidationRule> rules = mappings.get(token);
			
			if (rules == null) {
				rules = new ArrayList<IValidationRule>();
				mappings.put(token, rules);
			}	
			
			rules.add(rule);
		}	
	}
	
	/**
	 * Returns the live map, so callers' changes show up here.
	 */
	public Map<String, IValidationRule> getAllRules() {
		return allRules;
	}
	
	public List<IValidationRule> getRules(Object model) {
		List<IValidationRule> rules = selector.select(mappings, model);
		
		if (rules == null)
			return Collections.emptyList();
		else	
			return rules;
	}

}
