/*
 * Builds a message-driven bean wizard over the shared model. It adds pages in a fixed order, two
 * alternative first pages, two more pages and a type 2 SummaryPage, and delegates finishing and
 * its enablement to that summary page. The update flag selects the starting page.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.websphere.ems.util.CMMUtils;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard used to create or update a message-driven bean
 */
public class UpdateMDBDialog extends CMMWizard {

	private static final String copyright = "(c) Copyright IBM Corporation 2002.";

	protected MDBPage1 page1; // Page 1 in the wizard
	protected MDBPage1 page1a; // Page 1a in the wizard (update case)
	protected MDBPage2 page2; 
	protected MDBPage3 page3;
	public UpdateMDBDialog() {
		super.update = false;
	}

	public UpdateMDBDialog(boolean updateBean) {
		super.update = updateBean;
	}

	public void addPages() {
		// New IDs are taken each time pages are added, before any page reads the model.
		super.model.ID = CMMUtils.getNewID();
		super.model.replyID = CMMUtils.getNewReplyID();

		page1 = new MDBPage1(workbench, selection);

		addPage(page1);

		page1a = new MDBPage1a(workbench, selection);

		addPage(page1a);
        
        page2 = new MDBPage2();
        
        addPage(page2);
        
        page3 = new MDBPage3();
        
        addPage(page3);
        
		// Type 2 makes the summary page run the MDB generation when finish is pressed.
		super.lastPage = new SummaryPage(2);
		addPage(super.lastPage);

	}

	public void init(IWorkbench wb, IStructuredSelection currentSelection) {
		super.workbench = wb;
		super.selection = currentSelection;

		initializeDefaultPageImageDescriptor("icons/full/",
			"mdb_wiz.gif");
        
		init(currentSelection, 2);
	}

	public boolean performFinish() {
		return super.lastPage.performFinish();
	}

	public boolean canFinish() {
		// This is true only when the summary page's complete flag is set and it shows no error
		// message.
		return super.lastPage.isPageComplete();
	}

	public IWizardPage getStartingPage() {
		if (super.update == false)
			return page1;
		else
			return page1a;

	}

	public boolean performCancel() {
		// On cancel the edit model's access is released here; after successful generation, the
		// summary page saves and releases it instead.
		if (super.model.mdbEJBModel != null)
			((J2EEEditModel) super.model.mdbEJBModel).releaseAccess();

		return true;
	}
}
