package com.ibm.etools.rsc.core.ui.filter;

/**
 * One row of a filter table: whether it is on, its target and predicate as the table shows them
 * (spaces where the schema model's names have '_'), the filter text and the operator joining it to
 * the row before.
 */
public class DBAFilterTableElement {

	private boolean enable;
	private String target;
	private String predicate;
	private String text;
	private String operator;

	public DBAFilterTableElement(boolean enable, String target, String predicate, String text, String operator) {
		this.enable = enable;
		this.target = target;
		this.predicate = predicate;
		this.text = text;
		this.operator = operator;
	}

	public boolean getEnable() {
		return enable;
	}

	public String getTarget() {
		return target;
	}

	public String getPredicate() {
		return predicate;
	}

	public String getText() {
		return text;
	}

	public String getOperator() {
		return operator;
	}
}
