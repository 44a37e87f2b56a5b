package com.ibm.etools.sdo.ui.internal.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an ordered list of conditions and a flag that every add, remove or clear sets.
 */
public class ConditionExpressionData implements IConditionExpressionData {
	
	protected List conditionsList;
	protected boolean isConditionExpressionDataChanged = false;		
	
	
	/**
	 * ConditionExpressionData Constructor
	 */
	public ConditionExpressionData() {
		this.conditionsList = new ArrayList();
	}
	
	
	
	/**
	 * @return Returns the conditionsList.
	 */
	public List getConditionsList() {
		return conditionsList;
	}

	/**
	 * @param conditionsList The conditionsList to set.
	 */
	public void setConditionsList(List conditionsList) {
		// Replaces the list without setting the changed flag; a null list makes the add and remove
		// methods throw.
		this.conditionsList = conditionsList;
	}
		
	/**
	 * Adds a new condition to the conditionsList.
	 * @param conditionData
	 */
	public void addConditionsList(IConditionData conditionData) {
		// Appends at the end by inserting at index size().
		addConditionsList(this.conditionsList.size(), conditionData);
	}
	
	/**
	 * Edits an existing condition in the conditionsList.
	 * @param conditionData
	 */
	public void editConditionsList(IConditionData conditionData) {
		// TODO To be implemented
		
	}

	
	/**
	 * Adds a new condition to the conditionsList at the specified index location in the list.
	 * This method is protected.The addConditionsList is a public method that delegates to this.
	 * 
	 * @param position
	 * @param conditionData
	 */
	protected void addConditionsList(int position, IConditionData conditionData) {
		// Throws IndexOutOfBoundsException if position is below 0 or above the list size.
		this.conditionsList.add(position, conditionData);
		setConditionExpressionDataChanged(true);
	}
	
	/**
	 * Removes the existing condition from the conditionsList.
	 * @param conditionData
	 */
	public void removeConditionsList(IConditionData conditionData) {
		// The changed flag is set even when the condition was not in the list.
		this.conditionsList.remove(conditionData);
		setConditionExpressionDataChanged(true);
	}
	
		
	public boolean isConditionExpressionDataChanged() {
		return this.isConditionExpressionDataChanged;
	}
	
	public void setConditionExpressionDataChanged(boolean changed) {
		isConditionExpressionDataChanged = changed;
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
	
	/**
	 * Works even with a null list, and marks the data changed either way.
	 */
	public void clearAllConditions(){
		if (conditionsList != null)		
			conditionsList.clear();
		this.setConditionExpressionDataChanged(true);
		
	}
}
