/*
 * Implements an Eclipse new-file wizard that creates ".style" files. The workbench first calls
 * init, which stores the current selection and sets the banner image. addPages then reads that
 * selection to build the single file-creation page, with the style extension and a help context
 * id. finish is delegated to that page.
 */
package com.ibm.etools.siteedit.style.util;

import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.iwt.ui.wizards.WizardWebNewFileCreationPage;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class NewStyleCreationWizard extends Wizard implements INewWizard {

	private WizardWebNewFileCreationPage fPage;
	private IStructuredSelection fSelection;
	private static final String STYLE_EXTENSION = ".style";
	private static final String WIZARD_TITLE = "Create a Style File";
	private static final String PAGE_TITLE = "Create a Style File";
	private static final String PAGE_DESCRIPTION = "Specify a name and location for the new style file.";

	public NewStyleCreationWizard() {
		super();
		// A progress monitor is requested so the page's finish work can report progress.
		setNeedsProgressMonitor(true);
		setWindowTitle(WIZARD_TITLE);
	}
	public void addPages() {
		// Uses the selection stored by init, so init must run before addPages or the page receives
		// null.
		fPage = new WizardWebNewFileCreationPage(fSelection, "com.ibm.etools.webtools.newPage", getDefaultExtension(), null, PAGE_TITLE, PAGE_DESCRIPTION);
		fPage.setInfoPopID("com.ibm.etools.webtools.cssw0001");
		addPage(fPage);
	}
	
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		
		// resize to be wider
		if (pageContainer != null)
			if (pageContainer.getLayoutData() instanceof GridData) {
				GridData layoutData = (GridData) pageContainer.getLayoutData();
				// A 450-pixel width hint makes the wizard page wider.
				layoutData.widthHint = 450;
			}
	}

	String getDefaultExtension() {
		return STYLE_EXTENSION;
	}

	ImageDescriptor getImageDescriptor() {
		return ImageDescriptorUtil.createFullWizBanImageDescriptor("create_website_wiz.gif");
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		fSelection = selection;
		setDefaultPageImageDescriptor(getImageDescriptor());
	}
	public boolean performFinish() {
		// The page's result is returned unchanged; under JFace rules, false keeps the wizard open.
		return fPage.finish();
	}
}
