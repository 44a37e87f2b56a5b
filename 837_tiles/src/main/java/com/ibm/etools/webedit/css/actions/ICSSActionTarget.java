package com.ibm.etools.webedit.css.actions;

/**
 * What CSS actions run on: operations are command ids (see the action managers' constants).
 */
public interface ICSSActionTarget {
	boolean canDoOperation(int operation);

	void doOperation(int operation);

	boolean isCheckedOperation(int operation);
}
