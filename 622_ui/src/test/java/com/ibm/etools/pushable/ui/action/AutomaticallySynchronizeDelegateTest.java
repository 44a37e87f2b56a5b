/*
 * Two delegates, each bound to its own check-box action and both sharing the core preference store
 * of TestPlugin.
 */
package com.ibm.etools.pushable.ui.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.pushable.ui.TestPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.junit.Test;

/** The Synchronize Automatically toggle: one menu's toggle sets the preference, every other follows. */
public class AutomaticallySynchronizeDelegateTest {

	@Test
	public void togglesFollowThePreference() {
		TestPlugin plugin = new TestPlugin();
		// Action is abstract, so an empty anonymous subclass is used.
		IAction first = new Action("auto", IAction.AS_CHECK_BOX) {
		};
		IAction second = new Action("auto", IAction.AS_CHECK_BOX) {
		};
		AutomaticallySynchronizeDelegate one = new AutomaticallySynchronizeDelegate();
		AutomaticallySynchronizeDelegate two = new AutomaticallySynchronizeDelegate();
		one.init(first);
		two.init(second);
		// AUTO_SYNC has no value in the fresh store, so it reads false and the toggles start
		// unchecked.
		assertFalse(second.isChecked());

		// A menu toggles the check state before it runs the delegate, so the test does the same.
		first.setChecked(true);
		one.run(first);
		assertTrue(plugin.coreStore.getBoolean("AUTO_SYNC"));
		assertTrue(second.isChecked());
	}
}
