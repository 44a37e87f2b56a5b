package com.ibm.etools.portlet.wizard.test;

import junit.framework.TestCase;

import org.eclipse.ui.internal.UIPlugin;
import org.eclipse.ui.wizards.IWizardRegistry;

/**
 * Validates that all expected wizards are in place
 *
 */
public class WizardsExistTest extends TestCase {
	/**
	 * Validates that the Portlet Project Wizard exists
	 */
	public void testPortletProjectWizardExists() throws Exception {
		// Each test looks a wizard up by ID in the workbench New wizard registry; a null result
		// means the wizard's extension is not registered.
		IWizardRegistry reg = UIPlugin.getDefault().getWorkbench().getNewWizardRegistry();
		assertNotNull(reg.findWizard("PortletProjectCreation"));
	}
	
	/** 
	 * Validates that the Portlet Wizard exists
	 */
	public void testPortletWizardExists() throws Exception {
		IWizardRegistry reg = UIPlugin.getDefault().getWorkbench().getNewWizardRegistry();
		assertNotNull(reg.findWizard("PortletCreation"));
	}
	
	/**
	 * Validates that the Create New Content Spot Wizard exists
	 */
	public void testPznContentSpotWizardExists() throws Exception {
		IWizardRegistry reg = UIPlugin.getDefault().getWorkbench().getNewWizardRegistry();
		assertNotNull(reg.findWizard("newPznSpotWizard"));
	}
	
	/**
	 * Validates that the Create New Content Resource Wizard exists
	 */
	public void testPznResourceWizardExists() throws Exception {
		IWizardRegistry reg = UIPlugin.getDefault().getWorkbench().getNewWizardRegistry();
		assertNotNull(reg.findWizard("newPznResourceWizard"));
	}
}
