package com.ibm.etools.siteedit.cheatsheet.actions;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The new web project cheat sheet action only looks the created project up when it created the wizard itself. */
public class LaunchNewWebProjectWizardTest {

	@Test
	public void okWithoutItsOwnWizardOpensNothing() {
		LaunchNewWebProjectWizard action = new LaunchNewWebProjectWizard();
		assertTrue(action instanceof AbstractWizardInvocationAction);
		// No wizard was created by the action, so it has no project name to look up: no workspace is needed.
		action.okPressed(null);
	}
}
