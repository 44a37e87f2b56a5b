/*
 * Contract for an expression that owns a list of conditions, lets them be added, edited, removed
 * or cleared, and reports through a flag whether that list has changed.
 */
package com.ibm.etools.webtools.wdotags.vct.data;

import com.ibm.etools.webedit.editor.internal.proppage.IStringData;

import java.util.List;

public interface IConditionExpressionData extends IStringData {
	public List getConditionsList();
	public void addConditionsList(IConditionData conditionsList);
	public void editConditionsList(IConditionData conditionsList);
	public void removeConditionsList(IConditionData conditionsList);
	public void clearAllConditions();
	public boolean isConditionExpressionDataChanged();
	public void setConditionExpressionDataChanged(boolean isConditionExpressionDataChanged);
}
