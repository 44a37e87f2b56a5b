package com.ibm.etools.logging.adapter.filters;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.w3c.dom.Element;

/**
 * A node of a filter's rule tree: a rule or a block of them, read from its element of the filter
 * configuration. A negated element holds when its test fails.
 */
public interface IFilterElement {
	/** Reads the element's operator, negation and children from its configuration element. */
	public void prepareFilter(Element node) throws AdapterInvalidConfig;

	/** True when the event whose values were last set on the tree passes this element. */
	public boolean evaluateFilter();

	public boolean isNegated();

	public void setNegated(boolean negated);

	public String getOperator();

	public void setOperator(String op);
}
