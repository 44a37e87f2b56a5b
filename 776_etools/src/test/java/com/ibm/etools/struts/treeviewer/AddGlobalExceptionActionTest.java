package com.ibm.etools.struts.treeviewer;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Add Global Exception is offered only on a web project of Struts 1.1 or later. */
public class AddGlobalExceptionActionTest {

	@Test
	public void notOfferedWithoutAStrutsProject() {
		AddGlobalExceptionAction action = new AddGlobalExceptionAction("Global Exception", true);
		assertFalse(action.isEnabled());
		assertFalse(action.canActionBeAdded());
	}
}
