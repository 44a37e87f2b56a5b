package com.ibm.etools.model2.base.flatmodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One state of the flat model filter: the rules, in the order added, that are tried on each node.
 */
public class NodeFilterRuleMap {

	private final List rules = new ArrayList();

	public void addRule(NodeFilterRule rule) {
		rules.add(rule);
	}

	public boolean isEmpty() {
		return rules.isEmpty();
	}

	/**
	 * The rules whose applicable node type is the given type, or that apply to any node.
	 */
	public List getRules(String nodeType) {
		List result = new ArrayList();
		for (Iterator it = rules.iterator(); it.hasNext();) {
			NodeFilterRule rule = (NodeFilterRule) it.next();
			String type = rule.getApplicableNodeType();
			if (type == null || type.equals(nodeType))
				result.add(rule);
		}
		return result;
	}
}
