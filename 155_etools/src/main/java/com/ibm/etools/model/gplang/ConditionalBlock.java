package com.ibm.etools.model.gplang;

import org.eclipse.emf.common.util.EList;

/**
 * A block entered on a condition, with a label and alternative branches.
 */
public interface ConditionalBlock extends BlockOpenStatement {

	Expression getCondition();

	void setCondition(Expression value);

	String getLabel();

	void setLabel(String value);

	/** The alternative Branches. */
	EList getAlternatives();
}
