/*
 * Shared state and configuration parsing for nodes of the filter tree: an operator string and a
 * negation flag read from a DOM element. The atom and block subclasses call prepareFilter first
 * and then check the operator against what they accept, such as AND or OR for a block.
 */
package com.ibm.etools.logging.adapter.filters;

import com.ibm.etools.logging.adapter.AdapterPlugin;
import com.ibm.etools.logging.adapter.LogMessages;
import com.ibm.etools.logging.adapter.util.Messages;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.w3c.dom.Element;

public abstract class FilterElementImpl implements IFilterElement {
	
	/**
	 * Read by block evaluation to invert the AND or OR result.
	 */
	private boolean negated;
	private String operator;
	
	public FilterElementImpl()
	{
		negated = false;
		operator = null;
	}
	
	/**
	 * @return Returns the negated.
	 */
	public boolean isNegated() {
		return negated;
	}
	
	/**
	 * @return Returns the operator.
	 */
	public String getOperator() {
		return operator;
	}
	
	/**
	 * @param negated The negated to set.
	 */
	public void setNegated(boolean negated) {
		this.negated = negated;
		return;
	}
	
	/**
	 * @param op The operator to set.
	 */
	public void setOperator(String op) {
		operator = op;
		return;
	}
	
	/**
	 * A DOM getAttribute returns an empty string for an absent attribute, so the empty check below
	 * catches a missing operator.
	 */
	public void prepareFilter(final Element node) throws AdapterInvalidConfig {
		// operator
		operator = (node.getAttribute(Messages.getString("IBMGAOperatorAttributeName"))); //$NON-NLS-1$
		
		// Logs the error and then throws, so a rule with no operator stops the whole
		// configuration.
		if (operator == null || operator.equals(""))
		{
			AdapterPlugin.logError(LogMessages.IBMGAFilter_Preparation_Invalid_Filter_Rule_No_Operator_ERROR_);
			throw new AdapterInvalidConfig(Messages.getString("IBMGAFilter_Preparation_Invalid_Filter_Rule_No_Operator_ERROR_", node.getNodeName())); //$NON-NLS-1$
		}
		
		// negation
		String _negation = node.getAttribute(Messages.getString("IBMGANegationAttributeName")); //$NON-NLS-1$
		
		// Only the exact lowercase value "true" sets negation; "TRUE" or "yes" leave it false.
		if (_negation != null && _negation.equals("true")) //$NON-NLS-1$
			negated = true;
		else
			negated = false;
	}
	
}
