/*
 * Collects the name of one sending method and the bean interfaces it should be added to, showing a
 * read-only generated signature as the name is typed. Key releases in the name field and clicks on
 * the remote checkbox reach handleEvent. It refreshes the signature and recomputes three separate
 * statuses: invalid name, clash with existing methods, and a non-serializable remote warning. The
 * most severe of these is shown on the status line. On leaving, getNextPage writes one new method
 * into the shared wizard model and picks the next page from the dm flag. createControl must run
 * before onEnterPage, because onEnterPage reads the widgets and the wizard field that
 * createControl sets up.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMBrowserHelper;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.util.SenderCodeGenerator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

public class SenderBeanPage2 extends WizardPage implements Listener, DisplayingPage {

	private static final String copyright =
		 "(c) Copyright Example Corporation 2002.";

	protected Text methodNameText;
	protected Text signatureText;
	protected Button remoteInterfaceButton;
	protected Button localInterfaceButton;

	/**
	 * When true, getNextPage goes straight to the wizard's page5 instead of asking CMMUtils for
	 * the next page.
	 */
	protected boolean dm = false;

	/**
	 * Owning wizard whose model every handler reads or writes; it is assigned at the end of
	 * createControl, so the handlers assume that has run.
	 */
	protected CMMWizard wizard;

	protected Label sendLabel;
	/**
	 * Each check keeps its own status so one can be reset without touching the others;
	 * findMostSevereStatus merges them.
	 */
	protected IStatus fInvalidNameStatus;
	protected IStatus fNameClashStatus;
	protected IStatus fNonDMRemoteStatus;
	
	
	public SenderBeanPage2() {
		super(CmmPlugin.getString("add_sending_method"));
		setTitle(CmmPlugin.getString("sb_page2_title"));
		setDescription(CmmPlugin.getString("sb_page2_description"));
		// Start as empty statuses so findMostSevereStatus has no null entries before the first
		// check runs.
		fInvalidNameStatus = new StatusInfo();
		fNameClashStatus = new StatusInfo();
		fNonDMRemoteStatus = new StatusInfo();
	}
	
	public void createControl(Composite parent) {
		Composite panel = new Composite(parent, 0);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		panel.setLayout(layout);
		
		Label methodLabel = new Label(panel, 0);
		methodLabel.setText(CmmPlugin.getString("method_name"));
		methodNameText = new Text(panel, SWT.BORDER);
		GridData data;
		data = new GridData(GridData.FILL_HORIZONTAL);
		methodNameText.setLayoutData(data);
		//This needs to be here so that the signature changes as you type.
		methodNameText.addListener(SWT.KeyUp, this);

		WorkbenchHelp.setHelp(methodNameText, "com.ibm.etools.websphere.ems.comn0003");
		
		sendLabel = new Label(panel, 0);
		sendLabel.setText(CmmPlugin.getString("sending_method_signature"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		sendLabel.setLayoutData(data);
		signatureText = new Text(panel, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		signatureText.setLayoutData(data);
		
		signatureText.setEditable(false);
		
		remoteInterfaceButton = new Button(panel, SWT.CHECK);
		remoteInterfaceButton.setText(CmmPlugin.getString("add_to_remote_interface"));
		remoteInterfaceButton.addListener(SWT.Selection, this);
		WorkbenchHelp.setHelp(remoteInterfaceButton, "com.ibm.etools.websphere.ems.comn0004");
		
		new Label(panel, 0);
		
		localInterfaceButton = new Button(panel, SWT.CHECK);
		localInterfaceButton.setText(CmmPlugin.getString("add_to_local_interface"));
		WorkbenchHelp.setHelp(localInterfaceButton, "com.ibm.etools.websphere.ems.comn0005");

		new Label(panel, 0);
		setControl(panel);
		WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.csbn0006");

		// Forward navigation is governed by canFlipToNextPage, which only requires a non-empty
		// name.
		setPageComplete(false);
		setWizard();
		// The wizard must be cached first; setText fires no KeyUp, so this default signature is
		// shown only when onEnterPage calls displaySignature.
		methodNameText.setText("send");
	}
	
	protected void setWizard() {
		// Throws ClassCastException if the page is hosted by a wizard of another type.
		wizard = (UpdateSenderDialog)getWizard();
	}

	public void handleEvent(Event event) {
		// Only name edits change the signature, but the remote warning is recomputed for every
		// event, including checkbox clicks.
		if( event.widget == methodNameText )
			displaySignature();
		setNonDMRemoteStatus();
		setPageComplete(false);
		canFlipToNextPage();
		CMMUtils.applyToStatusLine(this, findMostSevereStatus());
		// Makes the container re-query canFlipToNextPage so the Next button follows the name
		// field.
		getWizard().getContainer().updateButtons();
	}

	/**
	 * Both branches build the same method with fixed arguments 1, 0 and false. The generated list
	 * is replaced by just this method. The remote and local lists are replaced only when their box
	 * is checked and otherwise keep their earlier contents.
	 */
	public IWizardPage getNextPage() {
		if (dm) {
			SenderBeanMethod method =
				new SenderBeanMethod(
					methodNameText.getText(), 
					dm, 
					1,
					0,
					false,
					wizard.model.useOPName,
					wizard.model.opName);
			wizard.model.generatedMethods.clear();
			wizard.model.generatedMethods.add(method);
			if (remoteInterfaceButton.getSelection()) {
				wizard.model.remoteMethods.clear();
				wizard.model.remoteMethods.add(method);
			}
			if (localInterfaceButton.getSelection()) {
				wizard.model.localMethods.clear();
				wizard.model.localMethods.add(method);
			}
			return ((UpdateSenderDialog) wizard).page5;
		}
		SenderBeanMethod method =
			new SenderBeanMethod(
				methodNameText.getText(),
				dm,
				1,
				0,
				false,
				wizard.model.useOPName,
				wizard.model.opName);
		wizard.model.generatedMethods.clear();
		wizard.model.generatedMethods.add(method);
		if (remoteInterfaceButton.getSelection()) {
			wizard.model.remoteMethods.clear();
			wizard.model.remoteMethods.add(method);
		}
		if (localInterfaceButton.getSelection()) {
			wizard.model.localMethods.clear();
			wizard.model.localMethods.add(method);
		}		
		return CMMUtils.getSBNoDataMappingNextPage((UpdateSenderDialog) wizard, this);
	}
	
	public boolean canFlipToNextPage() {
		if (CMMUtils.isTextNonEmpty(methodNameText))
			return true;
		return false;
	}

	/**
	 * A blank trimmed name clears the signature and the name error but leaves the clash status
	 * unchanged. For example, typing "send" and then deleting it keeps whatever clash result
	 * "send" produced.
	 */
	public void displaySignature() {
		String name = methodNameText.getText().trim();
		StatusInfo emptyStatus = new StatusInfo();
		if (name.length() == 0) {
			signatureText.setText("");
			fInvalidNameStatus = emptyStatus;
			CMMUtils.applyToStatusLine(this, findMostSevereStatus());
			return;
		}
		// For example, "1send" yields an error status because a Java method name cannot start with
		// a digit.
		fInvalidNameStatus = JavaConventions.validateMethodName(name);
		String signature = getSignature(name);
		
		// Clashes with existing bean methods are checked only without data mapping; with mapping,
		// the clash status is reset to OK.
		if (!wizard.model.dataMapping) {
			StatusInfo clashStatus = new StatusInfo();
			if (CMMBrowserHelper.methodClash(
				signature,
				wizard.model.sendingBean,
				wizard.model.dataMapping)) {
				clashStatus.setError(CmmPlugin.getString("_EXC_method_clash"));
			}
			fNameClashStatus = clashStatus;
		}
		else {
			fNameClashStatus = new StatusInfo();
		}
		CMMUtils.applyToStatusLine(this, findMostSevereStatus());
		
		signatureText.setText(getSignature(name));
		((Wizard) wizard).getContainer().updateButtons();
	}

	protected String getSignature(String name) {
		UpdateSenderDialog wiz = (UpdateSenderDialog)wizard;
		// The fixed 1 and false match the values passed to SenderBeanMethod in getNextPage, so the
		// displayed hint corresponds to the method that gets generated.
		return SenderCodeGenerator.getHintMethodName(name, wiz.model.dataMapping, wiz.model.useOPName,
			1, false);
	}

	protected IStatus findMostSevereStatus() {
		return CMMUtils.getMostSevere(new IStatus[] {fInvalidNameStatus, fNameClashStatus, fNonDMRemoteStatus});
	}

	/**
	 * Runs each time the page is shown, so the checkboxes and statuses follow the current model;
	 * the signature is refreshed last for the current name.
	 */
	public void onEnterPage() { 
		if (wizard.model.sbHasLocal)
			localInterfaceButton.setEnabled(true);
		else
			localInterfaceButton.setEnabled(false);
		if (wizard.model.sbHasRemote)
			remoteInterfaceButton.setEnabled(true);
		else
			remoteInterfaceButton.setEnabled(false);
		setNonDMRemoteStatus();
		CMMUtils.applyToStatusLine(this, findMostSevereStatus());
		displaySignature();
	}
	
	protected void setNonDMRemoteStatus() {
		StatusInfo status = new StatusInfo();
		// Warns only when there is no data mapping and the remote box is both checked and enabled;
		// a checked but disabled box leaves the status OK.
		if (!wizard.model.dataMapping && remoteInterfaceButton.getSelection() && remoteInterfaceButton.isEnabled())
			status.setWarning(CmmPlugin.getString("_WARNING_message_not_serializable"));
		fNonDMRemoteStatus = status;
	}
	
}
