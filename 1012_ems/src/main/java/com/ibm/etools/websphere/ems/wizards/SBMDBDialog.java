/*
 * Drives a wizard that builds a sender bean together with a message-driven bean. addPages creates
 * the page chain and puts fresh IDs into the shared model. init creates the model's method lists
 * and sets receiveRequests, and each page writes its choices into that same model as the user
 * moves on. The summary page decides when the wizard can finish and does the finishing, while
 * cancelling releases any edit models the pages took.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.websphere.ems.util.CMMUtils;

import java.util.ArrayList;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;

/**
 * The Wizard for creating a Sender Bean and a Message Driven Bean
 */
public class SBMDBDialog extends CMM2Wizard {
	private static final String copyright =
		"(c) Copyright Example Vendor 2002.";

	protected SBMDBPage5 page5;
	protected SBMDBPage6 page6;
	protected SBMDBPage7 page7;

	public SBMDBDialog() {
		this.update = false;
	}

	public SBMDBDialog(boolean update) {
		this.update = update;
	}

	/**
	 * The IDs are set before the pages are built because the first page fills its reply ID field
	 * from model.replyID when it creates its controls.
	 */
	public void addPages() {
		//  Set default ID and reply ID
		model.ID = CMMUtils.getNewID();
		model.replyID = CMMUtils.getNewReplyID();
		page1 = new SBMDBPage1(workbench, selection);
		addPage(page1);
		page1a = new SBMDBPage1a(workbench, selection);
		addPage(page1a);
		page2 = new SBMDBPage2(true);
		addPage(page2);
		page3 = new SBMDBPage3(true);
		addPage(page3);
		page4 = new SBMDBPage4(true);
		addPage(page4);
		page5 = new SBMDBPage5(workbench, selection);
		addPage(page5);
		page6 = new SBMDBPage6();
		addPage(page6);
		page7 = new SBMDBPage7();
		addPage(page7);
		lastPage = new SummaryPage(4);
		addPage(lastPage);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		// The pages clear and refill these lists when they are left, so the lists must exist
		// before any page is left.
		model.generatedMethods = new ArrayList();
		model.remoteMethods = new ArrayList();
		model.localMethods = new ArrayList();
		model.receiveRequests = true;

		initializeDefaultPageImageDescriptor("icons/full/", "sb_mdb_wiz.gif");

		init(selection, 4);
	}

	public boolean performFinish() {
		return lastPage.performFinish();
	}

	public boolean canFinish() {
		return lastPage.isPageComplete();
	}

	public IWizardPage getStartingPage() {
		if (!update) {
			return page1;
		} else {
			return page1a;
		}
	}

	/**
	 * Each edit model is released only if a page set it, and true is returned in every case, so
	 * cancel always closes the wizard.
	 */
	public boolean performCancel() {
		if (model.sendEJBModel != null) {
			((J2EEEditModel) model.sendEJBModel).releaseAccess();
		}
		if (model.mdbEJBModel != null) {
			((J2EEEditModel) model.mdbEJBModel).releaseAccess();
		}

		return true;
	}

}
