package com.ibm.etools.sqlj.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/**
 * The conversion wizard is opened for the first selected element only; an empty selection
 * leaves nothing to convert.
 */
public class AddSQLJSupportActionTest {

	@Test
	public void onlyTheFirstSelectedElementIsConverted() {
		AddSQLJSupportAction action = new AddSQLJSupportAction();
		action.selectionChanged(null, new StructuredSelection(new Object[] { "first", "second" }));
		assertEquals("first", action.selectedProject);
		action.selectionChanged(null, StructuredSelection.EMPTY);
		assertNull(action.selectedProject);
	}
}
