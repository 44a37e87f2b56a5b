/*
 * Page for a sender with an asynchronous reply. One sending method plus up to three receiving
 * variants (no timeout, timeout and no wait) are recorded in the shared model when the user leaves
 * the page. Sending methods use reply code 3 and receiving methods use code 4, both in the method
 * records and in the name hints. The next page is chosen as on the other sender pages, and the MDB
 * page then shows synchronous reply unless senderReplyType is 1.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.SenderCodeGenerator;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 *	This class represents the page shown for Async (reply)
 *  sender beans in the Create a Message Driven Bean wizard
 */
public class SBMDBPage4 extends SenderBeanPage4 {
	private static final String copyright =
		"(c) Copyright Example Vendor 2002.";

	protected boolean useMDB;

	public SBMDBPage4(boolean useMDB) {
		super();
		this.useMDB = useMDB;

		//  Set Wizard title
		setTitle(CmmPlugin.getString("sb_mdb_page4_title"));
		setDescription(CmmPlugin.getString("sb_mdb_page4_description"));
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
	}

	protected void setWizard() {
		wizard = (CMMWizard) getWizard();
	}

	/**
	 * For example, send=false with type 2 asks for a hint with code 4 and the timeout flag set,
	 * while send=true with type 1 uses code 3 with the flag clear.
	 */
	protected String getSignature(String parentMethod, boolean send, int type) {
		CMMWizard w = (CMM2Wizard) wizard;
		parentMethod =
			SenderCodeGenerator.getHintMethodName(
				parentMethod,
				w.model.dataMapping,
				w.model.useOPName,
				(send ? 3 : 4),
				type == 2);
		return parentMethod;
	}

	/**
	 * The sending method, variant 0, is always added, whatever the other buttons say.
	 */
	public void beforeLeavingPage() {
		wizard.model.generatedMethods.clear();
		wizard.model.remoteMethods.clear();
		wizard.model.localMethods.clear();

		SenderBeanMethod sbm;

		sbm =
			new SenderBeanMethod(
				sendingMethodNameText.getText(),
				wizard.model.dataMapping,
				3,
				0,
				false,
				wizard.model.useOPName,
				wizard.model.opName);
		wizard.model.generatedMethods.add(sbm);
		if (remote0Button.getSelection())
			wizard.model.remoteMethods.add(sbm);
		if (local0Button.getSelection())
			wizard.model.localMethods.add(sbm);

		// Receiving variants are added only when they are selected. Choosing just the timeout
		// variant leaves two methods, (3, 0) for sending and (4, 2) for receiving. Each one joins
		// the remote and local lists through its own buttons.
		if (noTimeoutButton.getSelection()) {
			sbm =
				new SenderBeanMethod(
					methodName1Text.getText(),
					wizard.model.dataMapping,
					4,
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
					4,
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
					4,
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

	/**
	 * beforeLeavingPage runs first so the model holds this page's methods before the next page
	 * reads it.
	 */
	public IWizardPage getNextPage() {
		beforeLeavingPage();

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
			// Go to MDB Page 5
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
