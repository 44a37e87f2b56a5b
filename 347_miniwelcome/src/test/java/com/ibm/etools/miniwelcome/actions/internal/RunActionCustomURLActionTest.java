package com.ibm.etools.miniwelcome.actions.internal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RunActionCustomURLActionTest {

	/** A run-action link names the action class first and the bundle holding it last. */
	@Test
	public void classAndBundleFromLink() {
		RunActionCustomURLAction action = new RunActionCustomURLAction();
		String url = "http://miniwelcome/runAction?class=org.acme.NewProjectAction&pluginId=org.acme.ui";
		assertEquals("org.acme.NewProjectAction", action.getClassNameFromURL(url));
		assertEquals("org.acme.ui", action.getBundleIdFromURL(url));
	}
}
