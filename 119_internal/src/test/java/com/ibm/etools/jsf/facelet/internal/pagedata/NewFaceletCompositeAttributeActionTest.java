package com.ibm.etools.jsf.facelet.internal.pagedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The page data view's New Attribute action: id is its simple class name, and it runs the dialog-opening command. */
public class NewFaceletCompositeAttributeActionTest {

	@Test
	public void actionBuildsTheNewAttributeCommand() {
		NewFaceletCompositeAttributeAction action = new NewFaceletCompositeAttributeAction();
		assertEquals("NewFaceletCompositeAttributeAction", action.getId()); //$NON-NLS-1$
		assertTrue(action.getCommandForExec() instanceof NewFaceletCompositeAttributeCommand);
	}
}
