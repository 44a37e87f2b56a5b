/*
 * Builds a one-page JFace wizard around LinkingWizardPage, in the same way as EnableRuntimeWizard.
 * The constructor keeps the page image, disables the progress monitor and help, and sets the
 * title. addPages then creates the page, and performFinish returns true, so Finish always closes
 * the dialog.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.hats.studio.wizards.pages.LinkingWizardPage;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;

public class LinkingWizard extends Wizard  
{
	ImageDescriptor im = null;
	
	protected LinkingWizardPage mainPage;
	
	public LinkingWizard(List propertiesFiles, ImageDescriptor pageImageDescriptor, String logFilePath, String enableRuntimeClassName)
	{
		im = pageImageDescriptor;
		setNeedsProgressMonitor(false);
		setHelpAvailable(false);
		setWindowTitle("Temporary wizard until build integrates with HATS. XY/Alex");
	}


	/**
	 *  @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		return true;
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		// The page title comes from the same WFResourceBundle key that EnableRuntimeWizard uses,
		// so both wizards show the same title.
		mainPage = new LinkingWizardPage("Linking", WFResourceBundle.EnableRuntimePage_page_title, im);
		addPage(mainPage);
	}

}
