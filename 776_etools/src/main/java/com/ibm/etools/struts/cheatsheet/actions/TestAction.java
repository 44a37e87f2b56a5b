package com.ibm.etools.struts.cheatsheet.actions;

import org.eclipse.jface.action.Action;

/**
 * Placeholder action for testing the cheat sheet mechanism.
 */
public class TestAction extends Action {
	/**
	 * Has no run override, so invoking it does nothing.
	 */
	public TestAction() {
		super();
	}
}
