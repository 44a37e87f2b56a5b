package com.ibm.etools.model.gplang;

/**
 * A branch to a target statement, with a label.
 */
public interface Branch extends Statement {

	String getLabel();

	void setLabel(String value);

	Statement getBranchTarget();

	void setBranchTarget(Statement value);
}
