/*
 * Covers the new-module path when no project is chosen. A module configuration initialised with a
 * null first argument and an empty selection keeps no component, no selected element and an empty
 * module name. The new-module action, given no project, opens no wizard and leaves its result
 * null.
 */
package com.ibm.etools.struts.wizards.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

import com.ibm.etools.struts.treeviewer.OpenNewModuleWizardAction;

/** The new-module job without a project: the configuration stays unset and the action opens no wizard. */
public class StrutsModuleOperationTest {

	@Test
	public void configurationWithoutAProjectKeepsItsSettings() {
		ModuleConfiguration config = new ModuleConfiguration();
		config.init(null, StructuredSelection.EMPTY);
		assertNull("no project selected", config.getComponent());
		assertNull(config.getSelection().getFirstElement());
		assertEquals("", config.getModuleName());
	}

	@Test
	public void newModuleActionWithoutAProjectOpensNothing() {
		OpenNewModuleWizardAction action = new OpenNewModuleWizardAction("New Module", null);
		action.run();
		assertNull(action.getResult());
	}
}
