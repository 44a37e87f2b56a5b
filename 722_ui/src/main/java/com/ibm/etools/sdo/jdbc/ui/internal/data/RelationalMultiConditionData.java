package com.ibm.etools.sdo.jdbc.ui.internal.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A parenthesized group of conditions (RelationalSingleColumnConditionData or nested groups):
 * the conditions in their order, the group that holds this one, and the operand (AND or OR) that
 * joins the group to what follows it.
 */
public class RelationalMultiConditionData {
	/** The conditions and groups of this group, in order. */
	List predicatesList = new ArrayList();

	private RelationalMultiConditionData fMultiCondData;
	private int fOperand = ICommonFilterData.IS_AND;

	public List getPredicatesList() {
		return predicatesList;
	}

	/** Adds a condition at the end of the group and makes this its group. */
	public void addCondition(RelationalSingleColumnConditionData condition) {
		predicatesList.add(condition);
		condition.setMultiCondData(this);
	}

	/** Adds a group at the end of this group and makes this its enclosing group. */
	public void addGroup(RelationalMultiConditionData group) {
		predicatesList.add(group);
		group.setMultiCondData(this);
	}

	/** The group that holds this one, or null at the top. */
	public RelationalMultiConditionData getMultiCondData() {
		return fMultiCondData;
	}

	public void setMultiCondData(RelationalMultiConditionData data) {
		fMultiCondData = data;
	}

	public int getOperand() {
		return fOperand;
	}

	/**
	 * Sets the operand after the group; the metadata is not written here (the conditions write it
	 * when they change).
	 */
	public void setOperand(int operand, boolean updateMetadata) {
		fOperand = operand;
	}
}
