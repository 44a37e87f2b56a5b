/*
 * Page for a sender with no reply. It records one sender method, taken from the name field and the
 * interface buttons, into the shared model, then moves on. With useMDB set it goes to the MDB page
 * of SBMDBDialog. Otherwise the wizard is an SBRBDialog, and it goes to the data-mapping page or
 * to the non-data-mapping parameter page.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.SenderCodeGenerator;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 *	This class represents the page shown for Send and Forget (no reply)
 *  sender beans in the Create a Message Driven Bean wizard
 */
public class SBMDBPage2 extends SenderBeanPage2 {
	private static final String copyright =
		"(c) Copyright Example Vendor 2002.";

	protected boolean useMDB;

	public SBMDBPage2(boolean useMDB) {
		super();
		this.useMDB = useMDB;

		//  Set Wizard title
		setTitle(CmmPlugin.getString("sb_mdb_page2_title"));
		setDescription(CmmPlugin.getString("sb_mdb_page2_description"));
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
	}

	protected void setWizard() {
		wizard = (CMMWizard) getWizard();
	}

	/**
	 * The lists are cleared first so that going back and forward again never adds the method
	 * twice. Code 1 matches the no-reply type that getSignature passes to getHintMethodName. The
	 * method can end up in the remote list, the local list, both or neither.
	 */
	public void beforeLeavingPage() {
		wizard.model.generatedMethods.clear();
		wizard.model.remoteMethods.clear();
		wizard.model.localMethods.clear();

		SenderBeanMethod sbm1 =
			new SenderBeanMethod(
				methodNameText.getText(),
				wizard.model.dataMapping,
				1,
				0,
				false,
				wizard.model.useOPName,
				wizard.model.opName);
		wizard.model.generatedMethods.add(sbm1);

		if (remoteInterfaceButton.getSelection())
			wizard.model.remoteMethods.add(sbm1);
		if (localInterfaceButton.getSelection())
			wizard.model.localMethods.add(sbm1);
	}

	public IWizardPage getNextPage() {
		beforeLeavingPage();

		// senderReplyType 1 selects no reply on the MDB page, and any other code, including 3 for
		// async, selects synchronous reply.
		if (useMDB) {
			SBMDBDialog w = (SBMDBDialog) wizard;
			//  select the matching reply type on page 5
			if (wizard.model.senderReplyType == 1) {
				((MDBPage1) w.page5).noReplyButton.setSelection(true);
				((MDBPage1) w.page5).syncReplyButton.setSelection(false);
			} else {
				((MDBPage1) w.page5).noReplyButton.setSelection(false);
				((MDBPage1) w.page5).syncReplyButton.setSelection(true);
			}
			return w.page5;
		} else {
			SBRBDialog w = (SBRBDialog) wizard;
			if (w.model.dataMapping)
				return w.dmpage;
			else {
				w.initNonDataMappingParameters();
				w.page3r.onEnterPage();
				return w.page3r;
			}
		}
	}

	protected String getSignature(String parentMethod) {
		return SenderCodeGenerator.getHintMethodName(
			methodNameText.getText(),
			wizard.model.dataMapping,
			wizard.model.useOPName,
			1,
			false);
	}
}
