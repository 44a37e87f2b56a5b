/*
 * Stand-in for the maker's decision service model (com.ibm.wmb.rulesmodel, the bound classes of a
 * decision service .rules document), which no registry serves. Plain beans holding the values; only
 * the members the project calls are present.
 */
package com.ibm.wmb.rulesmodel;

import java.util.ArrayList;
import java.util.List;

public class RuleSets {

	protected List<RuleSet> ruleSet;

	/** the live list, created on first use */
	public List<RuleSet> getRuleSet() {
		if (ruleSet == null) {
			ruleSet = new ArrayList<RuleSet>();
		}
		return ruleSet;
	}
}
