/*
 * Tests that DeleteCommand removes a child from a StyleModel and has the description "Delete
 * TextModel". Undo puts the child back at its old index, and redo removes it again.
 */
package com.ibm.etools.siteedit.style.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.etools.siteedit.style.model.StyleModel;
import com.ibm.etools.siteedit.style.model.TextModel;

import org.junit.Test;

public class StyleDeleteCommandTest {

	@Test
	public void undoPutsTheChildBackAtItsPlace() {
		StyleModel parent = new StyleModel();
		TextModel a = new TextModel(), b = new TextModel();
		parent.appendChild(a);
		parent.appendChild(b);
		DeleteCommand c = new DeleteCommand();
		c.setParent(parent);
		c.setChild(a);
		c.execute();
		assertEquals(1, parent.numberOfChildren());
		assertEquals("Delete TextModel", c.getDescription());
		c.undo();
		// a is back at index 0, ahead of b, not at the end.
		assertSame(a, parent.getChildAt(0));
		c.redo();
		// redo removes a again, leaving b first.
		assertSame(b, parent.getChildAt(0));
	}
}
