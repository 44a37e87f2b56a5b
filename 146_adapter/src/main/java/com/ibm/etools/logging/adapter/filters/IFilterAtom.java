package com.ibm.etools.logging.adapter.filters;

import java.util.List;

/**
 * One rule: the value found at an attribute path of the event (the left operand) compared with a
 * configured value (the right operand) by the operator of the rule's filter type.
 */
public interface IFilterAtom extends IFilterElement {
	public String getLeftOperand();

	public void setLeftOperand(String left);

	public String getRightOperand();

	public void setRightOperand(String right);

	/** The names leading from the event's root to the compared value ("CommonBaseEvent", "msg"...). */
	public List getAttributePath();

	public void setAttributePath(List path);
}
