/*
 * Base for one condition that keeps a link to the expression holding it; every other accessor
 * answers a fixed default, null or false, and setCondition and setValue change nothing, leaving
 * real behaviour to subclasses.
 */
package com.ibm.etools.webtools.wdotags.vct.data;

import com.ibm.etools.webedit.editor.internal.proppage.IStringData;

public abstract class ConditionData implements IConditionData {
	// For single or multiple columns.
	protected IConditionExpressionData conditionExpressionData;

	public String getCondition() {
		return null;
	}

	public void setCondition(String condition) {

	}
	
	public IConditionExpressionData getConditionExpressionData() {
		return conditionExpressionData;
	}
	
	/**
	 * Only stores the link; it does not add this condition to that expression's list, so the
	 * caller keeps the two in step.
	 */
	public void setConditionExpressionData(IConditionExpressionData conditionExpressionData) {
		this.conditionExpressionData = conditionExpressionData;
	}

	public boolean compare(IStringData data) {
		return false;
	}

	public String getString() {
		return null;
	}

	public void setValue(IStringData data) {
	}

	public String getValue() {
		return null;
	}

	public boolean isAmbiguous() {
		return false;
	}

	public boolean isEnabled() {
		return false;
	}
	
	public boolean isSpecified() {
		return false;
	}

}
