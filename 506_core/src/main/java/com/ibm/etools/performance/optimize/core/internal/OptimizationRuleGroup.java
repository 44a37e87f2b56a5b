package com.ibm.etools.performance.optimize.core.internal;

/**
 * A group of optimize rules, as an extension declares it; its rules are its children.
 */
public class OptimizationRuleGroup extends AbstractOptimizationArtifact {
	public OptimizationRuleGroup(String id, String name, String description) {
		super(id, name, description, 1);
	}
}
