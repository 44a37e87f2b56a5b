/*
 * Wizard with a single template selection page. It prepares the shared wizard manager when
 * constructed and never lets the user finish from here.
 */
package com.ibm.etools.rad.templates.wizard.ui.wizards;

import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.ui.pages.TemplateSelectionPage;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;

/**
 * Template selection wizard
 */
public class TemplateSelectionWizard extends TWWizard {
	private static final String TEMPLATE_SELECTION_PAGE_TITLE = 
		ResourceHandler.getString("TEMPLATE_SELECTION_PAGE_TITLE");
	private static final String TEMPLATE_SELECTION_PAGE_MSG =
		ResourceHandler.getString("TEMPLATE_SELECTION_PAGE_MSG");
	
	public TemplateSelectionWizard() {
		super();
		// The shared manager is initialised before addPages reads the wizard image from it.
		_wizardManager.init();
		// Back and Next buttons show even though only one page is added.
		this.setForcePreviousAndNextButtons(true);
		setNeedsProgressMonitor(true);
	}
	
	public void addPages() {
		super.addPages();
		ImageDescriptor image = _wizardManager.getWizardImage();
		addPage(new TemplateSelectionPage(
				TEMPLATE_SELECTION_PAGE_TITLE,
				TEMPLATE_SELECTION_PAGE_TITLE,
				image,
				TEMPLATE_SELECTION_PAGE_MSG));
	}
	
	/**
	 * This wizard can never be finished directly, so it always returns false.
	 * @see org.eclipse.jface.wizard.IWizard#canFinish()
	 */
	public boolean canFinish() {
		// Finish stays disabled on every page of this wizard.
		return false;
	}
	
	/*(non-Javadoc)
	 * Override method defined in interface <code>IWizard</code>.
	 */
	public void createPageControls(Composite pageContainer) {}
}
