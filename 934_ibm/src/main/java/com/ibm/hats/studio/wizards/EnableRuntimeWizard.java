/*
 * Shows a one-page JFace wizard whose page is built in addPages from the image descriptor kept by
 * the constructor. The constructor turns off the progress monitor and the help button and sets the
 * window title. Finishing always succeeds, because performFinish returns true without reading
 * anything from the page.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.hats.studio.wizards.pages.EnableRuntimeWizardPage;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;

public class EnableRuntimeWizard extends Wizard  
{
	/**
	 * Image kept from construction until addPages hands it to the page; it stays null when the
	 * caller passes null.
	 */
	ImageDescriptor im = null;
	
	protected EnableRuntimeWizardPage mainPage;
	
	public EnableRuntimeWizard(List propertiesFiles, ImageDescriptor pageImageDescriptor, String logFilePath, String enableRuntimeClassName)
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
		// JFace calls addPages before the pages are shown, so im is already set when the page is
		// built here.
		mainPage = new EnableRuntimeWizardPage("EnableRuntime", WFResourceBundle.EnableRuntimePage_page_title, im);
		addPage(mainPage);
	}

}
