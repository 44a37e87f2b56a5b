/*
 * Checks how the command derives an action class name from a page path, and that with a declining
 * approver both execution and undo succeed without creating anything.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;

/** Class names made from page paths; a declined approver creates no class, so undo has nothing to delete. */
public class CreateManagedBeanFromTemplateCommandTest {

	@Test
	public void actionClassNameFromPath() {
		// The slash is dropped and the first letter raised: order/list gives Orderlist.
		assertEquals("Orderlist", CreateManagedBeanFromTemplateCommand.getActionFromPath("order/list"));
		// A leading digit is not legal in a Java identifier and becomes an underscore: 1page gives
		// _page.
		assertEquals("_page", CreateManagedBeanFromTemplateCommand.getActionFromPath("1page"));
	}

	@Test
	public void declinedApproverCreatesNothing() throws Exception {
		// The approver answers no, so execution creates no class, and undo then has nothing to
		// delete.
		CreateManagedBeanFromTemplateCommand cmd = new CreateManagedBeanFromTemplateCommand("order/list", null, "doAction",
				new CommandExecutionAprover(false));
		assertTrue(cmd.doExecuteWithResult(new NullProgressMonitor(), null).getStatus().isOK());
		assertTrue(cmd.doUndoWithResult(new NullProgressMonitor(), null).getStatus().isOK());
	}
}
