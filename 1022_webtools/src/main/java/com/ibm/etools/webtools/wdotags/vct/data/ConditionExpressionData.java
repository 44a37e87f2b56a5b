/*
 * Holds an ordered list of conditions and a changed flag that every add, remove or clear sets to
 * true; nothing here resets it, so callers read the flag and reset it with the setter, while the
 * IStringData accessors answer null or false.
 */
package com.ibm.etools.webtools.wdotags.vct.data;

import com.ibm.etools.webedit.editor.internal.proppage.IStringData;

import java.util.ArrayList;
import java.util.List;

public class ConditionExpressionData implements IConditionExpressionData {
	protected List conditionsList;
	protected boolean isConditionExpressionDataChanged = false;
	
	public ConditionExpressionData() {
		conditionsList = new ArrayList();
	}
	
	public List getConditionsList() {
		return conditionsList;
	}
	public void addConditionsList(IConditionData conditionsList) {
		this.addConditionsList(this.conditionsList.size(), conditionsList);
	}
	
	public void editConditionsList(IConditionData conditionsList) {
			
	}

	/**
	 * The index must lie between 0 and the size, otherwise the list throws before the flag is set.
	 */
	protected void addConditionsList(int index, IConditionData conditionsList) {
		this.conditionsList.add(index, conditionsList);
		this.setConditionExpressionDataChanged(true);
	}
	
	public void removeConditionsList(IConditionData conditionsList) {
		// Removes the first equal element; the flag becomes true even when nothing matched.
		this.conditionsList.remove(conditionsList);
		this.setConditionExpressionDataChanged(true);
	}

	public boolean isConditionExpressionDataChanged() {
		return isConditionExpressionDataChanged;
	}

	public void setConditionExpressionDataChanged(boolean isConditionExpressionDataChanged) {
		this.isConditionExpressionDataChanged = isConditionExpressionDataChanged;
	}

	public void clearAllConditions() {
		if (conditionsList != null) 
			conditionsList.clear();
		this.setConditionExpressionDataChanged(true);
	}
	
	public String getString() {
		return null;
	}

	public String getAttributeName() {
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

	public boolean compare(IStringData data) {
		return false;
	}

	public void setValue(IStringData data) {
	}

	/**
	 * Replaces the list without setting the flag; a null list makes add and remove throw, while
	 * clearAllConditions skips it.
	 */
	public void setConditionsList(List conditionsList) {
		this.conditionsList = conditionsList;
	}

}
