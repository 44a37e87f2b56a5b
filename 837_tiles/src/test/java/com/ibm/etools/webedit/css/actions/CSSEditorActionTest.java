/*
 * Drives a CSS editor action against a hand-written target reached through a contributor lambda.
 * The test checks that update copies the target's canDo and isChecked answers into enabled and
 * checked, and that run passes the action's command id.
 */
package com.ibm.etools.webedit.css.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ListResourceBundle;

import org.junit.Test;

/** A CSS editor action takes its state from the contributor's target and runs its command id there. */
public class CSSEditorActionTest {

	/**
	 * done starts at -1 so a run that never happened stays visible; can and checked are returned
	 * for every operation.
	 */
	static class Target implements ICSSActionTarget {
		int done = -1;
		boolean can, checked;

		public boolean canDoOperation(int op) {
			return can;
		}

		public void doOperation(int op) {
			done = op;
		}

		public boolean isCheckedOperation(int op) {
			return checked;
		}
	}

	@Test
	public void updateFollowsTargetAndRunPassesCommandId() {
		ListResourceBundle bundle = new ListResourceBundle() {
			protected Object[][] getContents() {
				return new Object[][] {{"Add.label", "Add"}};
			}
		};
		CSSEditorAction action = new CSSEditorAction(bundle, "Add.", 380);
		Target target = new Target();
		action.setContributor(() -> target);
		action.update();
		assertFalse(action.isEnabled());
		target.can = true;
		target.checked = true;
		action.update();
		assertTrue(action.isEnabled());
		assertTrue(action.isChecked());
		action.run();
		assertEquals(380, target.done);
	}
}
