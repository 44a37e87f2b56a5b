/*
 * First page of the sender bean and MDB wizard. It collects the IDs, the data-mapping choice, the
 * operation name, the output port JNDI name and the reply type into the wizard's shared model,
 * then moves to the sender-method page that matches the reply type. getNextPage first calls
 * beforeLeavingPage so the model is current, then sets up the chosen page and calls its
 * onEnterPage. handleEvent keeps the reply ID field enabled only while a reply is expected.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMUtils;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

/**
 *	This class represents the first page shown in the
 *	Create a Message Driven Bean wizard
 */
public class SBMDBPage1 extends SenderBeanPage1 implements DisplayingPage {
	private static final String copyright =
		"(c) Copyright Example Vendor 2002.";

	protected Text replyIDText;
	protected Button changeParameterName;

	public SBMDBPage1(IWorkbench workbench, IStructuredSelection selection) {
		super(workbench, selection);

		//  Set Wizard title
		setTitle(CmmPlugin.getString("sb_mdb_page1_title"));
		setDescription(CmmPlugin.getString("sb_mdb_page1_description"));
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		WorkbenchHelp.setHelp(
			getControl(),
			"com.ibm.etools.websphere.ems.csrm0000");
	}

	/**
	 * Sets the parent to a two-column grid that spans numColumns of its container, and the reply
	 * ID text takes numColumns - 1 columns after its label. The field starts disabled and shows
	 * the model's preset reply ID.
	 */
	protected Composite createReplyID(Composite parent, int numColumns) {
		GridLayout twoColLayout = new GridLayout();
		twoColLayout.numColumns = 2;
		parent.setLayout(twoColLayout);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = numColumns;
		parent.setLayoutData(data);

		Label l = new Label(parent, SWT.NONE);

		data = new GridData(GridData.FILL_HORIZONTAL);
		l.setText(CmmPlugin.getString("reply_type_id"));
		l.setLayoutData(data);

		replyIDText = new Text(parent, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = numColumns - 1;
		replyIDText.setLayoutData(data);
		replyIDText.setText(((CMMWizard) getWizard()).model.replyID);
		replyIDText.addListener(SWT.Modify, this);
		replyIDText.setEnabled(false);

		WorkbenchHelp.setHelp(
			replyIDText,
			"com.ibm.etools.websphere.ems.comn0009");

		return parent;
	}

	protected void setWizard() {
		wizard = (CMMWizard) getWizard();
	}

	/**
	 * The late-reply settings are read only when a reply type is selected, so with no reply they
	 * keep their earlier values. The method lists are emptied here because the next page rebuilds
	 * them.
	 */
	public void beforeLeavingPage() {
		if (!noReplyButton.getSelection()) {
			wizard.model.handleLateReply = lateReplyButton.getSelection();
			//  Remember whether the late reply method already exists
			wizard.model.lateReplyMethodAlreadyGenerated = CMMUtils.isLateReplyMethodPresent(wizard.model.sendingBean, wizard.model.sendingProject);
		}
		wizard.model.replyID = replyIDText.getText();
		wizard.model.dataMapping = cmmButton.getSelection();
		wizard.model.ID = IDText.getText();
		wizard.model.generatedMethods.clear();
		wizard.model.remoteMethods.clear();
		wizard.model.localMethods.clear();
		wizard.model.sbHasRemote =
			wizard.model.sendingBean.getRemoteInterface() != null;
		wizard.model.sbHasLocal =
			wizard.model.sendingBean.getLocalInterface() != null;

		wizard.model.useOPName = true;
		wizard.model.opName = opName.getText().trim();
		// A blank or all-space name is stored as null, not as an empty string, and "  abc  " is
		// stored as "abc".
		String jndiNameValue = jndiName.getText().trim();
		wizard.model.oPortJNDIName = null;
		if (!("".equals(jndiNameValue))) {
			wizard.model.oPortJNDIName = jndiNameValue;
		}
	}

	public IWizardPage getNextPage() {
		beforeLeavingPage();
		CmmPlugin.getString("hint_method_signature");
		String methodSignature = CmmPlugin.getString("method_signature");

		CMM2Wizard w = (CMM2Wizard) wizard;
		SenderBeanPage2 p2 = w.page2;
		SenderBeanPage3 p3 = w.page3;
		SenderBeanPage4 p4 = w.page4;
		// Each reply type writes its own code to senderReplyType (1 for none, 2 for sync, 3 for
		// async), and the later pages use it to choose the MDB reply mode. If none of the three
		// buttons is selected, null is returned and the wizard has no next page.
		if (noReplyButton.getSelection()) {
			p2.dm = w.model.dataMapping;
			w.model.senderReplyType = 1;
			p2.sendLabel.setText(methodSignature);
			p2.onEnterPage();
			return p2;
		} else if (syncReplyButton.getSelection()) {
			w.model.senderReplyType = 2;
			p3.dm = w.model.dataMapping;
			p3.send1Label.setText(methodSignature);
			p3.send2Label.setText(methodSignature);
			p3.send3Label.setText(methodSignature);
			p3.onEnterPage();
			return p3;
		} else if (asyncReplyButton.getSelection()) {
			w.model.senderReplyType = 3;
			p4.dm = w.model.dataMapping;
			p4.sendLabel.setText(methodSignature);
			p4.rec1Label.setText(methodSignature);
			p4.rec2Label.setText(methodSignature);
			p4.rec3Label.setText(methodSignature);
			p4.onEnterPage();
			return p4;
		}

		return null;
	}

	/**
	 * Passes the number of parameters of the target method to the model so it can set up the
	 * sender parameter names.
	 */
	public void onEnterPage() {
		wizard.model.initSenderParamNames(
			wizard.model.targetMethod.getParameters().size());
	}

	/**
	 * The superclass handles the event first, and then the reply ID field is enabled exactly when
	 * the no-reply button is not selected.
	 */
	public void handleEvent(Event e) {
		super.handleEvent(e);
		if (noReplyButton.getSelection()) {
			replyIDText.setEnabled(false);
		} else {
			replyIDText.setEnabled(true);
		}
	}

}
