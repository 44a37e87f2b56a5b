package com.ibm.etools.model2.diagram.faces.resource.cmds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.model2.diagram.faces.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.UICommandTypeAdapter;
import com.ibm.etools.model2.diagram.faces.resource.cmds.nodes.ManagedBeanClassAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;

/** The older-package bean commands: class names from page paths; declined approvers leave the Java code alone. */
public class OlderResourceCommandsTest {

	@Test
	public void managedBeanFromTemplate() throws Exception {
		assertEquals("Orderlist", CreateManagedBeanFromTemplateCommand.getActionFromPath("order/list"));
		CreateManagedBeanFromTemplateCommand cmd = new CreateManagedBeanFromTemplateCommand("order/list", null, "doAction",
				new CommandExecutionAprover(false));
		assertTrue(cmd.doExecuteWithResult(new NullProgressMonitor(), null).getStatus().isOK());
		assertTrue(cmd.doUndoWithResult(new NullProgressMonitor(), null).getStatus().isOK());
	}

	@Test
	public void addActionDeclinedOrWithoutBeanFile() throws Exception {
		NavRuleDescriptor rule = new NavRuleDescriptor();
		rule.setFromAction("#{order.go}");
		AddActionToManagedBeanCommand declined = new AddActionToManagedBeanCommand(new ManagedBeanClassAdapter(), rule,
				new UICommandTypeAdapter("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem"), new CommandExecutionAprover(false));
		assertTrue(declined.doExecuteWithResult(new NullProgressMonitor(), null).getStatus().isOK());
		AddActionToManagedBeanCommand noFile = new AddActionToManagedBeanCommand(new ManagedBeanClassAdapter(), rule,
				new UICommandTypeAdapter("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem"), new CommandExecutionAprover(true));
		assertTrue(noFile.doExecuteWithResult(new NullProgressMonitor(), null).getStatus().isOK());
		assertTrue(noFile.doUndoWithResult(new NullProgressMonitor(), null).getStatus().isOK());
	}
}
