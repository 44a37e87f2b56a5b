package com.ibm.etools.webtools.wdotags.vct.data;

import com.ibm.etools.webedit.editor.internal.proppage.IStringData;

// These methods here are slightly more elaborate than pure condition data, but
// this is due to the fact that any condition data is thought to be stored
// within a general IConditionExpressionData object.
public interface IConditionData extends IStringData {
	/**
	 * Links a condition to the expression that holds it, which can be null until it is set.
	 */
	public IConditionExpressionData getConditionExpressionData();
	public void setConditionExpressionData(IConditionExpressionData conditionData);
	public String getCondition();
	public void setCondition(String condition);
}
