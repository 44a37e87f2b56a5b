package com.ibm.etools.portal.internal.dialogs.insert;

import org.eclipse.jface.wizard.Wizard;

/**
 * Written for the build (in no part): the wizard of the insert static page actions. It holds one
 * InsertStaticLayoutPage (the callers read the chosen title, file, archive, markup and display
 * option from it after the dialog closes); Finish is enabled once that page is complete.
 */
public class InsertStaticLayoutWizard extends Wizard {

	private final InsertStaticLayoutPage page;

	/**
	 * @param title the window title and the title of the layout page
	 * @param isUpdate true when the layout of an existing static page is replaced
	 */
	public InsertStaticLayoutWizard(String title, boolean isUpdate) {
		setWindowTitle(title);
		page = new InsertStaticLayoutPage("InsertStaticLayoutPage", title, isUpdate); //$NON-NLS-1$
	}

	public void addPages() {
		addPage(page);
	}

	public boolean performFinish() {
		return page.isPageComplete();
	}
}
