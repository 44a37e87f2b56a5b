/*
 * Unit tests for four commands that each edit one field of a PageModel. Every test sets a starting
 * value, points the command at the page and gives it the new value. It then runs execute and
 * checks the page, and runs undo and checks that the starting value is back. Each test builds its
 * own page and command, so the tests share no state.
 */
package com.ibm.etools.siteedit.site.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.siteedit.site.model.PageModel;

import org.junit.Test;

public class SiteDesignerCommandsTest {

	@Test
	public void navigationSwitchSetsAndUndoesTheFlag() {
		PageModel page = new PageModel();
		page.setNavigation(true);
		NavigationSwitchCommand c = new NavigationSwitchCommand();
		c.setModel(page);
		c.setInclude(false);
		c.execute();
		assertFalse(page.getNavigation());
		c.undo();
		assertTrue(page.getNavigation());
	}

	@Test
	public void applyLayoutRestoresThePagesOwnLayout() {
		PageModel page = new PageModel();
		page.setLayout("a.layout");
		ApplyLayoutCommand2 c = new ApplyLayoutCommand2();
		c.setPageModel(page);
		c.setLayoutUrl("b.layout");
		c.execute();
		assertEquals("b.layout", page.getLayout());
		c.undo();
		assertEquals("a.layout", page.getLayout());
	}

	@Test
	public void renumberNeedsAModelAndASiteEditor() {
		RenumberIdCommand c = new RenumberIdCommand();
		// With no model set, canExecute is false.
		assertFalse(c.canExecute());
		PageModel page = new PageModel();
		page.setId("3");
		c.setModel(page);
		// no site editor is active, so the site file cannot be validated
		assertFalse(c.canExecute());
		// execute is called even though canExecute returned false; it still stores the int 7 as
		// the id text "7", and undo puts back "3".
		c.setNewId(7);
		c.execute();
		assertEquals("7", page.getId());
		c.undo();
		assertEquals("3", page.getId());
	}

	@Test
	public void editTitleRenamesThePageAndUndoes() {
		PageModel page = new PageModel();
		page.setTitle("Home");
		EditTitleCommand c = new EditTitleCommand();
		c.setModel(page);
		c.setNewTitle("Start");
		c.execute();
		assertEquals("Start", page.getTitle());
		c.undo();
		assertEquals("Home", page.getTitle());
	}
}
