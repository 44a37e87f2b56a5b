/*
 * Builds the tab group with no launch dialog in debug mode, then checks the tab array by its
 * length and by the class at each index. The order of the four tabs is therefore part of what must
 * hold.
 */
package com.ibm.etools.vfd.launching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.sourcelookup.SourceLookupTab;
import org.junit.Test;

/** The flow engine launch type's tab group: connection, Java debugging, source lookup, common. */
public class MessageBrokerApplicationTabGroupTest {
	@Test
	public void createsTheFourTabsInOrder() {
		MessageBrokerApplicationTabGroup group = new MessageBrokerApplicationTabGroup();
		// A null dialog is passed, so the test passes only if createTabs fills the tabs without
		// using it.
		group.createTabs(null, "debug");
		ILaunchConfigurationTab[] tabs = group.getTabs();
		assertEquals(4, tabs.length);
		assertTrue(tabs[0] instanceof ConnectTab);
		assertTrue(tabs[1] instanceof JavaDebugTab);
		assertTrue(tabs[2] instanceof SourceLookupTab);
		assertTrue(tabs[3] instanceof CommonTab);
	}
}
