/*
 * Declares an ordered list of conditions; in ConditionExpressionData each add, remove or clear
 * sets the changed flag, and only setConditionExpressionDataChanged resets it.
 */
package com.ibm.etools.sdo.ui.internal.data;

import java.util.List;

public interface IConditionExpressionData {
	
	public List getConditionsList();	
	public void addConditionsList(IConditionData conditionData);	
	public void editConditionsList(IConditionData conditionData);
	public void removeConditionsList(IConditionData oldConditionData);
	public void clearAllConditions();
	public boolean isConditionExpressionDataChanged();
	public void setConditionExpressionDataChanged(boolean changed);

}
