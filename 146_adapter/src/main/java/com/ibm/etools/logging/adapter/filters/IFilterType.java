package com.ibm.etools.logging.adapter.filters;

/** A kind of comparison a rule can use, named by its class in the filter configuration. */
public interface IFilterType {
	/** The operator names this type knows. */
	public String[] getOperators();

	/** True when the rule's operands satisfy its operator (negation applied). */
	public boolean processRule(IFilterAtom rule);
}
