package com.ibm.etools.iwd.core.internal.validation;

import com.ibm.etools.iwd.core.internal.validation.registry.RegistryNode;

import java.util.Hashtable;
import java.util.Map;

/**
 * What a rule factory registers its rules with: one node per factory ID, whose selector picks the
 * rules for each model.
 */
public class ValidationRuleRegistry {

	private final Map<String, IRegistryNode> nodes = new Hashtable<String, IRegistryNode>();

	/** The node registered under the ID; the first request creates it with the given selector. */
	public IRegistryNode getNode(final String id, final ISelector selector) {
		IRegistryNode node = nodes.get(id);
		if (node == null) {
			node = new RegistryNode(selector);
			nodes.put(id, node);
		}
		return node;
	}
}
