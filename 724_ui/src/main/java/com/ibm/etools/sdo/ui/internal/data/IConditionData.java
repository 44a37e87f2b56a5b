/*
 * Declares one query condition and its link to an expression object; ConditionData returns null
 * for the condition, while SingleColumnConditionData joins lhs, operator and rhs.
 */
package com.ibm.etools.sdo.ui.internal.data;

public interface IConditionData {

	public IConditionExpressionData getConditionExpressionData(); 

	/**
	 * @param conditionExpressionData The conditionExpressionData to set.
	 */
	public void setConditionExpressionData(IConditionExpressionData conditionExpressionData); 
	
	public String getCondition();
	public void setCondition(String condition);
	
}
