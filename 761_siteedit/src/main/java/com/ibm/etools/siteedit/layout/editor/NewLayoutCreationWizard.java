package com.ibm.etools.siteedit.layout.editor;

import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.iwt.ui.wizards.WizardWebNewFileCreationPage;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class NewLayoutCreationWizard extends Wizard implements INewWizard {
	private WizardWebNewFileCreationPage page;

	private IStructuredSelection selection;

	/**
	 * The new file page adds this extension, so new files open as layout files.
	 */
	private static final String LAYOUT_EXTENSION = ".layout"; //$NON-NLS-1$
	private final static String WIZARD_TITLE = "Create a Layout File"; //$NON-NLS-1$
	private final static String PAGE_TITLE = "Create a Layout File"; //$NON-NLS-1$
	private final static String PAGE_DESCRIPTION = "Specify a name and location for the new layout file.";

	/**
	 * Constructor for NewLayoutCreationWizard.
	 */
	public NewLayoutCreationWizard() {
		super();
		setNeedsProgressMonitor(true);
		setWindowTitle(WIZARD_TITLE);
	}

	/**
	 * Adding the page to the wizard.
	 */

	public void addPages() {
		// The page is built here and not in the constructor because init must first store the
		// selection it uses.
		page = new WizardWebNewFileCreationPage(selection, "com.ibm.etools.webtools.newPage", getDefaultExtension(), null, PAGE_TITLE, PAGE_DESCRIPTION); //$NON-NLS-1$
		if (page == null)
			return;
		addPage(page);
	}

	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// The width hint of 450 applies only when the container uses GridData; with other layouts
		// it is left alone.
		if (pageContainer != null && pageContainer.getLayoutData() instanceof GridData) {
			int width = 450;
			((GridData)pageContainer.getLayoutData()).widthHint = width;
		}
	}

	private String getDefaultExtension() {
		return LAYOUT_EXTENSION;
	}

	/**
	 * Return the ImageDescriptor of this wizard.
	 * 
	 * @return ImageDescriptor
	 */
	private ImageDescriptor getImageDescriptor() {
		return ImageDescriptorUtil.createFullWizBanImageDescriptor("create_layout_wiz.gif");
	}

	/**
	 * Stores the selection and sets the wizard banner image.
	 */

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
		setDefaultPageImageDescriptor(getImageDescriptor());
	}

	/**
	 * This method is called when 'Finish' button is pressed in the wizard. The page creates the file.
	 */
	public boolean performFinish() {
		// The page creates the file; a false result keeps the wizard open. If addPages has not
		// run, page is null here.
		return page.finish();
	}
}
