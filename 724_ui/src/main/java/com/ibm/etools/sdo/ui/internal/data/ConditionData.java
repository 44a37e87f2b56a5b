package com.ibm.etools.sdo.ui.internal.data;

/**
 * Base for condition types; every query method returns null or false until a subclass overrides
 * it.
 */
public abstract class ConditionData implements IConditionData {
	protected IConditionExpressionData conditionExpressionData;

	/**
	 * @return Returns the condition.
	 */
	public String getCondition() {
		return null;
	}
	/**
	 * @param condition The condition to set.
	 */
	public void setCondition(String condition) {
		// do nothing
	}
	/**
	 * @return Returns the conditionExpressionData.
	 */
	public IConditionExpressionData getConditionExpressionData() {
		return conditionExpressionData;
	}
	/**
	 * @param conditionExpressionData The conditionExpressionData to set.
	 */
	public void setConditionExpressionData(
			IConditionExpressionData conditionExpressionData) {
		this.conditionExpressionData = conditionExpressionData;
	}
	public String getString() {
		return null;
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
