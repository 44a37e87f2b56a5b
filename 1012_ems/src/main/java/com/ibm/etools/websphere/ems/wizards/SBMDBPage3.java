/*
 * Page for a sender with a synchronous reply. Up to three method variants (no timeout, with a
 * timeout, and no wait), each switched on by its own button, are recorded in the shared model when
 * the user leaves the page. Routing to the next page works as on the no-reply page.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.SenderCodeGenerator;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 *	This class represents the page shown for Sync (reply)
 *  sender beans in the Create a Message Driven Bean wizard
 */
public class SBMDBPage3 extends SenderBeanPage3 {
	private static final String copyright =
		"(c) Copyright Example Vendor 2002.";
	protected boolean useMDB;

	public SBMDBPage3(boolean useMDB) {
		super();
		this.useMDB = useMDB;

		//  Set Wizard title
		setTitle(CmmPlugin.getString("sb_mdb_page3_title"));
		setDescription(CmmPlugin.getString("sb_mdb_page3_description"));
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
	}

	protected void setWizard() {
		wizard = (CMMWizard) getWizard();
	}

	/**
	 * The hint uses reply code 2, and its last flag is true only for variant 2, the timeout
	 * method.
	 */
	protected String getSignature(String parentMethod, int type) {
		return SenderCodeGenerator.getHintMethodName(
			parentMethod,
			wizard.model.dataMapping,
			wizard.model.useOPName,
			2,
			type == 2);
	}

	/**
	 * Each selected variant adds one method coded (2, variant). For example, choosing the
	 * no-timeout and no-wait variants gives two methods, with variants 1 and 3. Each method joins
	 * the remote or local list through its own pair of buttons, apart from the others.
	 */
	public void beforeLeavingPage() {
		wizard.model.generatedMethods.clear();
		wizard.model.localMethods.clear();
		wizard.model.remoteMethods.clear();

		SenderBeanMethod sbm;
		if (noTimeoutButton.getSelection()) {
			sbm =
				new SenderBeanMethod(
					methodName1Text.getText(),
					wizard.model.dataMapping,
					2,
					1,
					false,
					wizard.model.useOPName,
					wizard.model.opName);
			wizard.model.generatedMethods.add(sbm);

			if (remote1Button.getSelection())
				wizard.model.remoteMethods.add(sbm);
			if (local1Button.getSelection())
				wizard.model.localMethods.add(sbm);
		}

		if (timeoutButton.getSelection()) {
			sbm =
				new SenderBeanMethod(
					methodName2Text.getText(),
					wizard.model.dataMapping,
					2,
					2,
					false,
					wizard.model.useOPName,
					wizard.model.opName);
			wizard.model.generatedMethods.add(sbm);

			if (remote2Button.getSelection())
				wizard.model.remoteMethods.add(sbm);
			if (local2Button.getSelection())
				wizard.model.localMethods.add(sbm);
		}

		if (noWaitButton.getSelection()) {
			sbm =
				new SenderBeanMethod(
					methodName3Text.getText(),
					wizard.model.dataMapping,
					2,
					3,
					false,
					wizard.model.useOPName,
					wizard.model.opName);
			wizard.model.generatedMethods.add(sbm);

			if (remote3Button.getSelection())
				wizard.model.remoteMethods.add(sbm);
			if (local3Button.getSelection())
				wizard.model.localMethods.add(sbm);
		}
	}

	public IWizardPage getNextPage() {
		beforeLeavingPage();
		// Only senderReplyType 1 selects no reply on the MDB page, and every other code selects
		// synchronous reply.
		if (useMDB) {
			SBMDBDialog w = (SBMDBDialog) wizard;
			//  select the matching reply type on page 5
			if (w.model.senderReplyType == 1) {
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

}
