package com.ibm.etools.webfacing.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.junit.Test;

/**
 * Checks that ContextMenuGroup.add calls fill on each group in array order and passes the same
 * GroupContext to all of them, with getControl returning the object given to add. Each anonymous
 * group records the context it receives and adds one action.
 */
public class ContextMenuGroupTest {

	@Test
	public void groupsFillTheMenuInArrayOrderWithOneSharedContext() {
		final List<GroupContext> seen = new ArrayList<GroupContext>();
		ContextMenuGroup[] groups = new ContextMenuGroup[2];
		for (int i = 0; i < 2; i++) {
			// A fresh final label per pass lets each anonymous group capture its own index.
			final String label = "item" + i;
			groups[i] = new ContextMenuGroup() {
				public void fill(MenuManager mgr, GroupContext gc) {
					seen.add(gc);
					mgr.add(new Action(label) { });
				}
			};
		}
		MenuManager mgr = new MenuManager();
		Object ctrl = new Object();
		ContextMenuGroup.add(mgr, groups, null, ctrl);
		assertEquals(2, mgr.getItems().length);
		assertEquals("item0", ((org.eclipse.jface.action.ActionContributionItem) mgr.getItems()[0]).getAction().getText());
		assertEquals("item1", ((org.eclipse.jface.action.ActionContributionItem) mgr.getItems()[1]).getAction().getText());
		// Both groups got the very same context instance.
		assertSame(seen.get(0), seen.get(1));
		assertSame(ctrl, seen.get(0).getControl());
	}
}
