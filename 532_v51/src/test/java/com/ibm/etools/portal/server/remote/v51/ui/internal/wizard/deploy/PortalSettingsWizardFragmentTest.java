package com.ibm.etools.portal.server.remote.v51.ui.internal.wizard.deploy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.wst.server.core.TaskModel;
import org.junit.Test;

/** The deploy server wizard's portal settings page: which wizard contexts are portal ones, complete before it is shown. */
public class PortalSettingsWizardFragmentTest {

	@Test
	public void portalContextsAndCompletenessBeforeCreation() {
		PortalSettingsWizardFragment fragment = new PortalSettingsWizardFragment();
		TaskModel model = new TaskModel();
		fragment.setTaskModel(model);
		assertFalse(fragment.isPortalWizard());
		model.putObject("context", "exportportal");
		assertTrue(fragment.isPortalWizard());
		model.putObject("context", "deployportlet");
		assertFalse(fragment.isPortalWizard());
		assertTrue(fragment.isComplete());
	}
}
