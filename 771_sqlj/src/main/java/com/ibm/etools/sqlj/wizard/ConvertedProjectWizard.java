package com.ibm.etools.sqlj.wizard;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;

import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Two-page wizard: a project page that does all the finishing work, and an advanced page shown
 * only on request.
 */
public class ConvertedProjectWizard extends Wizard implements INewWizard {
	public static final String copyright = "(c) Copyright Acme Widgets 2003.";
	private ConvertedProjectsPage mainPage;
	private AdvancedWizardPage advancedWizPage;
	private java.util.Vector selected;
	private static final String KEY_WTITLE = "ConvertedProjectWizard.windowTitle";

	public ConvertedProjectWizard() {
		this(null);
	}

	/**
	 * Kept unchanged and handed to the main page when the pages are created.
	 */
	public ConvertedProjectWizard(Vector selection) {
		selected = selection; // null when created without a selection
		setDefaultPageImageDescriptor(SQLJPlugin.getDefault().getImageDescriptor("addsqlj_wiz"));
		setWindowTitle(ResourceHandler.getString(KEY_WTITLE)); //$NON-NLS-1$
		setNeedsProgressMonitor(true);

	}

	/**
	 * Adding the page to the wizard.
	 */
	public void addPages() {

		mainPage = new ConvertedProjectsPage(selected);
		addPage(mainPage);

		advancedWizPage = new AdvancedWizardPage();
		addPage(advancedWizPage);
	}

	/**
	 * This method is called when 'Finish' button is pressed in the wizard. The
	 * work is delegated to the main page.
	 */
	public boolean performFinish() {

		// Only the main page decides whether Finish succeeds; it can reach the advanced settings
		// through getAdvancedWizPage.
		return mainPage.finish();

	}

	/**
	 * The workbench selection is not used.
	 * 
	 * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	public AdvancedWizardPage getAdvancedWizPage() {
		return advancedWizPage;
	}
	/**
	 * @see org.eclipse.jface.wizard.IWizard#getNextPage(IWizardPage)
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		IWizardPage nextPage = super.getNextPage(page);
		// A null next page makes the main page the last one, so Next stays disabled unless
		// advanced properties were requested.
		if (page instanceof ConvertedProjectsPage) {
			// Allow access to the advanced page only if advanced
			// project properties were requested on the main page
			if (!((ConvertedProjectsPage) page).isAdvancedProjectProperties())
				nextPage = null;
		}
		return nextPage;
	}

}
