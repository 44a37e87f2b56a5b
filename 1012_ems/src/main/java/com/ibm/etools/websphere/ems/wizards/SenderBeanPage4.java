/*
 * Wizard page where the user names a sending method and up to three reply-receiving methods (no
 * timeout, with timeout, no wait), previews each generated signature and chooses the remote and/or
 * local interface for each. Key-up and checkbox events go to handleEvent, which redraws the
 * affected signature through displaySignature and getSignature, then reruns checkSignatures and
 * setNonDMStatus. Each input keeps its own status field, findMostSevereStatus merges them for the
 * status line, and canFlipToNextPage blocks on an error or a missing required name. getNextPage
 * turns the chosen options into SenderBeanMethod entries in the shared wizard model and picks the
 * next page. setWizard must run before any validation, because every check reads wizard.model.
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

public class SenderBeanPage4 extends WizardPage implements Listener, DisplayingPage {
private static final String copyright = "(c) Copyright Acme Co. 2002.";

/**
 * Passed to every SenderBeanMethod built in getNextPage and decides which page follows; this page
 * only reads it.
 */
protected boolean dm;

/**
 * Hosting wizard, set by setWizard; its model is read by every check and filled by getNextPage.
 */
protected CMMWizard wizard;

protected Button noTimeoutButton;

protected Button timeoutButton;

protected Button noWaitButton;

protected Button remote1Button;

protected Button local1Button;

protected Button remote2Button;

protected Button local2Button;

protected Button remote3Button;

protected Button local3Button;

protected Text methodName1Text;

protected Text methodName2Text;

protected Text methodName3Text;

protected Text signature1Text;

protected Text signature2Text;

protected Text signature3Text;

protected Text sendingMethodNameText;

protected Text sendingSignatureText;

/**
 * Interface checkboxes numbered 0 belong to the sending method; 1, 2 and 3 match the no-timeout,
 * timeout and no-wait reply sections, the same numbers passed as type to displaySignature.
 */
protected Button remote0Button;

protected Button local0Button;

protected Label sendLabel;

protected Label rec1Label;

protected Label rec2Label;

protected Label rec3Label;

/**
 * One status per input: no-timeout, timeout and no-wait for reply sections 1 to 3, send for the
 * sending method, and NoTimeoutNoWait for the duplicate-name rule between sections 1 and 3.
 */
protected IStatus fNoTimeoutStatus;

protected IStatus fTimeoutStatus;

protected IStatus fNoWaitStatus;

protected IStatus fSendStatus;

protected IStatus fNoTimeoutNoWaitStatus;

/**
 * Warning set by setNonDMStatus when a remote checkbox is chosen without data mapping.
 */
protected IStatus fNonDMRemoteStatus;

public SenderBeanPage4() {
	super(CmmPlugin.getString("add_sending_method"));
	setTitle(CmmPlugin.getString("sb_page4_title"));
	setDescription(CmmPlugin.getString("sb_page4_description"));

	// Every status starts as a fresh StatusInfo, so findMostSevereStatus never receives null
	// before the first event.
	fNoTimeoutStatus = new StatusInfo();
	fTimeoutStatus = new StatusInfo();
	fNoWaitStatus = new StatusInfo();
	fSendStatus = new StatusInfo();
	fNoTimeoutNoWaitStatus = new StatusInfo();
	fNonDMRemoteStatus = new StatusInfo();
}
public void createControl(Composite parent) {
	Composite composite = new Composite(parent, NONE);
	createAsyncReplyPanel(composite);
	setControl(composite);
	WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.csbn0010");
	// The page starts incomplete; moving forward is then decided by canFlipToNextPage.
	setPageComplete(false);
	// Must come before any handler runs, since each one reads wizard.model.
	setWizard();

	// Default names; setText raises no KeyUp event, so the signature fields stay empty until
	// onEnterPage or a keystroke runs displaySignature.
	sendingMethodNameText.setText("sendDeferredResponse");
	methodName1Text.setText("receiveResponse");
	methodName2Text.setText("receiveResponse");
	methodName3Text.setText("receiveResponseNoWait");

	// Remote checkboxes rerun handleEvent so the non-data-mapping warning follows them; local
	// checkboxes get no listener because no check here reads them.
	remote1Button.addListener(SWT.Selection, this);
	remote2Button.addListener(SWT.Selection, this);
	remote3Button.addListener(SWT.Selection, this);
	remote0Button.addListener(SWT.Selection, this);
}
protected void setWizard() {
	// The cast throws ClassCastException unless the page belongs to an UpdateSenderDialog.
	wizard = (UpdateSenderDialog) getWizard();
}
/**
 * Only a key-up in one of the four name fields redraws a signature; checkbox selections fall
 * through to the shared rechecks below. Example: typing in methodName2Text calls displaySignature
 * with type 2, so getSignature passes timeout true.
 */
public void handleEvent(Event event) {
	if (event.widget == sendingMethodNameText) {
		String methodName = sendingMethodNameText.getText().trim();
		displaySignature(sendingSignatureText, methodName, true, 0);
	}
	if (event.widget == methodName1Text) {
		String methodName = methodName1Text.getText().trim();
		displaySignature(signature1Text, methodName, false, 1);
	}
	if (event.widget == methodName2Text) {
		String methodName = methodName2Text.getText().trim();
		displaySignature(signature2Text, methodName, false, 2);
	}
	if (event.widget == methodName3Text) {
		String methodName = methodName3Text.getText().trim();
		displaySignature(signature3Text, methodName, false, 3);
	}
	// Runs after displaySignature because it reads the signature fields that displaySignature
	// fills, and it replaces the per-field statuses with signature-clash results.
	checkSignatures();
	setNonDMStatus();
	CMMUtils.applyToStatusLine(this, findMostSevereStatus());
	// Makes the container ask canFlipToNextPage again, so Next follows the new statuses.
	getWizard().getContainer().updateButtons();
}
protected void setNonDMStatus() {
	StatusInfo status = new StatusInfo();
	// remote1Button's enabled state stands for all four remote boxes, since onEnterPage enables or
	// disables them together; with no remote interface the warning is never set.
	if ((!wizard.model.dataMapping)
		&& (remote1Button.getSelection()
			|| remote2Button.getSelection()
			|| remote3Button.getSelection()
			|| remote0Button.getSelection())
		&& remote1Button.isEnabled())
		status.setWarning(CmmPlugin.getString("_WARNING_message_not_serializable"));
	// Replaced on every call, so clearing every remote box drops the warning.
	fNonDMRemoteStatus = status;
}
/**
 * Validates one name, stores the outcome in the status field chosen by sending or type, and shows
 * the generated signature. Callers pass sending true only with type 0, so each call writes exactly
 * one field.
 */
public void displaySignature(
	Text textField,
	String methodName,
	boolean sending,
	int type) {
	StatusInfo status = new StatusInfo();
	// An empty name clears the signature and resets that field's status; the method returns before
	// the duplicate-name rule and the button refresh.
	if (methodName.length() == 0) {
		textField.setText("");
		if (sending)
			fSendStatus = status;
		if (type == 1)
			fNoTimeoutStatus = status;
		if (type == 2)
			fTimeoutStatus = status;
		if (type == 3)
			fNoWaitStatus = status;
		CMMUtils.applyToStatusLine(this, findMostSevereStatus());
		return;
	}
	IStatus staticStatus = JavaConventions.validateMethodName(methodName);
	status = new StatusInfo();
	String methodSignature = getSignature(methodName, sending, type);
	// The method-clash lookup only runs without data mapping.
	if (!wizard.model.dataMapping && CMMBrowserHelper.methodClash(methodSignature, wizard.model.sendingBean, wizard.model.dataMapping))
		status.setError(CmmPlugin.getString("_EXC_method_clash"));
	// A clash error is stored for a reply section only while its checkbox is selected, otherwise
	// that field keeps its earlier status; without a clash the JavaConventions naming result is
	// stored regardless of the checkboxes.
	if (!status.isOK()) {
		if (sending)
			fSendStatus = status;
		if ((type == 1) && (noTimeoutButton.getSelection()))
			fNoTimeoutStatus = status;
		if ((type == 2) && (timeoutButton.getSelection()))
			fTimeoutStatus = status;
		if ((type == 3) && (noWaitButton.getSelection()))
			fNoWaitStatus = status;
	} else {
		if (sending)
			fSendStatus = staticStatus;
		if (type == 1) {
			fNoTimeoutStatus = staticStatus;
		}
		if (type == 2)
			fTimeoutStatus = staticStatus;
		if (type == 3)
			fNoWaitStatus = staticStatus;
	}

	// Sections 1 and 3 both reach getSignature with code 4 and timeout false, so equal names give
	// identical signatures. Example: both named receiveResponse with both boxes checked sets the
	// error, while section 2 may share that name because it passes timeout true.
	StatusInfo status3 = new StatusInfo();
	if ((methodName1Text.getText().trim().equals(methodName3Text.getText().trim()))
		&& !("".equals(methodName1Text.getText().trim())))
		if (noTimeoutButton.getSelection() && noWaitButton.getSelection()) {
			status3.setError(CmmPlugin.getString("_EXC_no_timeout_no_wait_clash"));
		}
	fNoTimeoutNoWaitStatus = status3;
	CMMUtils.applyToStatusLine(this, findMostSevereStatus());

	// Recomputed rather than reusing methodSignature; both calls get the same arguments.
	textField.setText(getSignature(methodName, sending, type));
	wizard.getContainer().updateButtons();
}
/**
 * Code 3 marks the sending method and 4 a receiving one; only type 2 asks for the timeout variant.
 * The model's dataMapping and useOPName flags also shape the result, so onEnterPage redraws every
 * signature to pick up their current values.
 */
protected String getSignature(String methodName, boolean sending, int type) {
	CMMWizard dialog = (UpdateSenderDialog) wizard;
	boolean timeout = (type == 2);
	int code;
	if (sending) {
		code = 3;
	} else {
		code = 4;
	}
	return SenderCodeGenerator.getHintMethodName(methodName, dialog.model.dataMapping, dialog.model.useOPName, code, timeout);
}
/**
 * Sections whose checkbox is cleared need no name.
 */
public boolean canFlipToNextPage() {
	// Any error message shown on the page blocks Next; warnings do not reach this test.
	if (getErrorMessage() != null)
		return false;
	if(!CMMUtils.isTextNonEmpty(sendingMethodNameText))
		return false;
	if(noTimeoutButton.getSelection() && !CMMUtils.isTextNonEmpty(methodName1Text))
		return false;
	if(timeoutButton.getSelection() && !CMMUtils.isTextNonEmpty(methodName2Text))
		return false;
	if(noWaitButton.getSelection() && !CMMUtils.isTextNonEmpty(methodName3Text))
		return false;
	return true;
}
public IWizardPage getNextPage() {
	// The three model lists are cleared first so each call rebuilds them from the current controls
	// instead of appending duplicates.
	wizard.model.generatedMethods.clear();
	wizard.model.remoteMethods.clear();
	wizard.model.localMethods.clear();

	// The sending method is always generated, with code 3 and type 0; receiving methods below use
	// code 4 and types 1 to 3, the same values given to getSignature.
	SenderBeanMethod method =
		new SenderBeanMethod(sendingMethodNameText.getText(), dm, 3, 0, false, wizard.model.useOPName, wizard.model.opName);
	wizard.model.generatedMethods.add(method);
	// A method may go into both the remote and local lists; with neither box checked it appears
	// only in generatedMethods.
	if (remote0Button.getSelection())
		wizard.model.remoteMethods.add(method);
	if (local0Button.getSelection())
		wizard.model.localMethods.add(method);

	if (noTimeoutButton.getSelection()) {
		method =
			new SenderBeanMethod(methodName1Text.getText(), dm, 4, 1, false, wizard.model.useOPName, wizard.model.opName);
		wizard.model.generatedMethods.add(method);
		if (remote1Button.getSelection())
			wizard.model.remoteMethods.add(method);
		if (local1Button.getSelection())
			wizard.model.localMethods.add(method);
	}

	if (timeoutButton.getSelection()) {
		method =
			new SenderBeanMethod(methodName2Text.getText(), dm, 4, 2, false, wizard.model.useOPName, wizard.model.opName);
		wizard.model.generatedMethods.add(method);
		if (remote2Button.getSelection())
			wizard.model.remoteMethods.add(method);
		if (local2Button.getSelection())
			wizard.model.localMethods.add(method);
	}
	if (noWaitButton.getSelection()) {
		method =
			new SenderBeanMethod(methodName3Text.getText(), dm, 4, 3, false, wizard.model.useOPName, wizard.model.opName);
		wizard.model.generatedMethods.add(method);
		if (remote3Button.getSelection())
			wizard.model.remoteMethods.add(method);
		if (local3Button.getSelection())
			wizard.model.localMethods.add(method);
	}

	// Without dm, CMMUtils chooses the next page; with it, page5 of the UpdateSenderDialog
	// follows.
	if (!dm)
		return CMMUtils.getSBNoDataMappingNextPage((UpdateSenderDialog)wizard, this);
	return ((UpdateSenderDialog) wizard).page5;
}
/**
 * Builds a three-column grid: each name row has a label in the first column and an input spanning
 * the other two, and each interface row has a blank label followed by the remote and local boxes.
 */
void createAsyncReplyPanel(Composite parent) {
	GridLayout gridLayout;
	GridData gridData;
	Label label;

	gridLayout = new GridLayout();
	int columns = 3;
	gridLayout.numColumns = columns;
	parent.setLayout(gridLayout);

	label = new Label(parent, NONE);
	label.setText(CmmPlugin.getString("sending_method_name"));
	sendingMethodNameText = new Text(parent, SWT.BORDER);
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.horizontalSpan = columns - 1;
	sendingMethodNameText.setLayoutData(gridData);
	sendingMethodNameText.addListener(SWT.KeyUp, this);

	sendLabel = new Label(parent, NONE);
	sendLabel.setText(CmmPlugin.getString("sending_method_signature"));
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	sendLabel.setLayoutData(gridData);
	sendingSignatureText = new Text(parent, SWT.BORDER);
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.horizontalSpan = columns - 1;
	sendingSignatureText.setLayoutData(gridData);
	// Signature fields are read-only; only displaySignature writes them.
	sendingSignatureText.setEditable(false);

	label = new Label(parent, SWT.CHECK);
	remote0Button = new Button(parent, SWT.CHECK);
	remote0Button.setText(CmmPlugin.getString("add_to_remote_interface"));
	local0Button = new Button(parent, SWT.CHECK);
	local0Button.setText(CmmPlugin.getString("add_to_local_interface"));

	// Three blank labels fill one whole grid row as a spacer before the reply heading.
	for (int i = 0; i < columns; i++)
		label = new Label(parent, SWT.CHECK);
	label = new Label(parent, SWT.CHECK);
	label.setText(CmmPlugin.getString("receive_reply_type"));
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.horizontalSpan = columns;
	label.setLayoutData(gridData);

	// Each reply section is created inside the previous section's composite, so the timeout
	// section sits within the no-timeout one and the no-wait section within the timeout one.
	Composite noTimeoutComp = CMMUtils.createHorizontalBar(parent, columns);
	noTimeoutButton = new Button(noTimeoutComp, SWT.CHECK);
	noTimeoutButton.addListener(SWT.Selection, this);
	noTimeoutButton.setText(CmmPlugin.getString("no_timeout_reply"));
	WorkbenchHelp.setHelp(noTimeoutButton, "com.ibm.etools.websphere.ems.csbn0011");
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.horizontalSpan = columns;
	noTimeoutButton.setLayoutData(gridData);
	noTimeoutButton.addListener(SWT.Selection, this);

	label = new Label(noTimeoutComp, NONE);
	label.setText(CmmPlugin.getString("method_name"));
	methodName1Text = new Text(noTimeoutComp, SWT.BORDER);
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.horizontalSpan = columns - 1;
	methodName1Text.setLayoutData(gridData);
	methodName1Text.addListener(SWT.KeyUp, this);
	rec1Label = new Label(noTimeoutComp, NONE);
	rec1Label.setText(CmmPlugin.getString("receiving_reply_method_signature"));
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	rec1Label.setLayoutData(gridData);
	signature1Text = new Text(noTimeoutComp, SWT.BORDER);
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.horizontalSpan = columns - 1;
	signature1Text.setLayoutData(gridData);
	signature1Text.setEditable(false);
	label = new Label(noTimeoutComp, NONE);
	remote1Button = new Button(noTimeoutComp, SWT.CHECK);
	remote1Button.setText(CmmPlugin.getString("add_to_remote_interface"));
	local1Button = new Button(noTimeoutComp, SWT.CHECK);
	local1Button.setText(CmmPlugin.getString("add_to_local_interface"));

	WorkbenchHelp.setHelp(methodName1Text, "com.ibm.etools.websphere.ems.comn0003");
	WorkbenchHelp.setHelp(remote1Button, "com.ibm.etools.websphere.ems.comn0004");
	WorkbenchHelp.setHelp(local1Button, "com.ibm.etools.websphere.ems.comn0005");

	Composite timeoutComp = CMMUtils.createHorizontalBar(noTimeoutComp, columns);
	timeoutButton = new Button(timeoutComp, SWT.CHECK);
	timeoutButton.addListener(SWT.Selection, this);
	timeoutButton.setText(CmmPlugin.getString("timeout_reply"));
	WorkbenchHelp.setHelp(timeoutButton, "com.ibm.etools.websphere.ems.csbn0012");
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.horizontalSpan = columns;
	timeoutButton.setLayoutData(gridData);

	label = new Label(timeoutComp, NONE);
	label.setText(CmmPlugin.getString("method_name"));
	methodName2Text = new Text(timeoutComp, SWT.BORDER);
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.horizontalSpan = columns - 1;
	methodName2Text.setLayoutData(gridData);
	methodName2Text.addListener(SWT.KeyUp, this);
	rec2Label = new Label(timeoutComp, NONE);
	rec2Label.setText(CmmPlugin.getString("receiving_reply_method_signature"));
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	rec2Label.setLayoutData(gridData);
	signature2Text = new Text(timeoutComp, SWT.BORDER);
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.horizontalSpan = columns - 1;
	signature2Text.setLayoutData(gridData);
	signature2Text.setEditable(false);
	label = new Label(timeoutComp, NONE);
	remote2Button = new Button(timeoutComp, SWT.CHECK);
	remote2Button.setText(CmmPlugin.getString("add_to_remote_interface"));
	local2Button = new Button(timeoutComp, SWT.CHECK);
	local2Button.setText(CmmPlugin.getString("add_to_local_interface"));

	WorkbenchHelp.setHelp(methodName2Text, "com.ibm.etools.websphere.ems.comn0003");
	WorkbenchHelp.setHelp(remote2Button, "com.ibm.etools.websphere.ems.comn0004");
	WorkbenchHelp.setHelp(local2Button, "com.ibm.etools.websphere.ems.comn0005");

	Composite noWaitComp = CMMUtils.createHorizontalBar(timeoutComp, columns);
	noWaitButton = new Button(noWaitComp, SWT.CHECK);
	noWaitButton.addListener(SWT.Selection, this);
	noWaitButton.setText(CmmPlugin.getString("no_wait_reply"));
	WorkbenchHelp.setHelp(noWaitButton, "com.ibm.etools.websphere.ems.csbn0013");
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.horizontalSpan = columns;
	noWaitButton.setLayoutData(gridData);
	noWaitButton.addListener(SWT.Selection, this);
	
	label = new Label(noWaitComp, NONE);
	label.setText(CmmPlugin.getString("method_name"));
	methodName3Text = new Text(noWaitComp, SWT.BORDER);
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.horizontalSpan = columns - 1;
	methodName3Text.setLayoutData(gridData);
	methodName3Text.addListener(SWT.KeyUp, this);
	rec3Label = new Label(noWaitComp, NONE);
	rec3Label.setText(CmmPlugin.getString("receiving_reply_method_signature"));
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	rec3Label.setLayoutData(gridData);
	signature3Text = new Text(noWaitComp, SWT.BORDER);
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.horizontalSpan = columns - 1;
	signature3Text.setLayoutData(gridData);
	signature3Text.setEditable(false);
	label = new Label(noWaitComp, NONE);
	remote3Button = new Button(noWaitComp, SWT.CHECK);
	remote3Button.setText(CmmPlugin.getString("add_to_remote_interface"));
	local3Button = new Button(noWaitComp, SWT.CHECK);
	local3Button.setText(CmmPlugin.getString("add_to_local_interface"));

	WorkbenchHelp.setHelp(methodName3Text, "com.ibm.etools.websphere.ems.comn0003");
	WorkbenchHelp.setHelp(remote3Button, "com.ibm.etools.websphere.ems.comn0004");
	WorkbenchHelp.setHelp(local3Button, "com.ibm.etools.websphere.ems.comn0005");

	// Trailing bar created inside the no-wait section after its controls.
	CMMUtils.createHorizontalBar(noWaitComp, columns);
}
protected IStatus  findMostSevereStatus()
{
	// Merges the five per-field statuses through CMMUtils.getMostSevere.
	return CMMUtils.getMostSevere(new IStatus[]{fNoTimeoutStatus, fTimeoutStatus, fNoWaitStatus, fSendStatus, fNoTimeoutNoWaitStatus});
}
/**
 * @see com.ibm.etools.websphere.ems.wizards.DisplayingPage#onEnterPage()
 */
public void onEnterPage() {
	// Interface checkboxes follow the model's flags each time the page is entered; disabling the
	// remote boxes also turns off setNonDMStatus's warning through remote1Button.isEnabled().
	if(wizard.model.sbHasLocal){
		local0Button.setEnabled(true);
		local1Button.setEnabled(true);
		local2Button.setEnabled(true);
		local3Button.setEnabled(true);
	}
	else{
		local0Button.setEnabled(false);
		local1Button.setEnabled(false);
		local2Button.setEnabled(false);
		local3Button.setEnabled(false);
	}
	if(wizard.model.sbHasRemote){
		remote0Button.setEnabled(true);
		remote1Button.setEnabled(true);
		remote2Button.setEnabled(true);
		remote3Button.setEnabled(true);
	}
	else{
		remote0Button.setEnabled(false);
		remote1Button.setEnabled(false);
		remote2Button.setEnabled(false);
		remote3Button.setEnabled(false);
	}
	
	// Every signature is redrawn from the current model values before the clash checks read the
	// signature fields.
	displaySignature(sendingSignatureText, sendingMethodNameText.getText().trim(), true, 0);
	displaySignature(signature1Text, methodName1Text.getText().trim(), false, 1);
	displaySignature(signature2Text, methodName2Text.getText().trim(), false, 2);
	displaySignature(signature3Text, methodName3Text.getText().trim(), false, 3);
	checkSignatures();
	setNonDMStatus();
	CMMUtils.applyToStatusLine(this, findMostSevereStatus());
	getWizard().getContainer().updateButtons();
}
/**
 * Always checks the sending signature; each reply status comes from its signature's clash check
 * while its box is checked and is reset otherwise. It reads the read-only signature fields, so
 * displaySignature must have filled them first.
 */
public void checkSignatures() {
	String signature = sendingSignatureText.getText();
	fSendStatus = CMMBrowserHelper.checkSignatureClashes(signature, wizard.model.sendingBean, wizard.model.dataMapping);

	if (noTimeoutButton.getSelection()) {
		signature = signature1Text.getText();
		fNoTimeoutStatus = CMMBrowserHelper.checkSignatureClashes(signature, wizard.model.sendingBean, wizard.model.dataMapping);
	} else
		fNoTimeoutStatus = new StatusInfo();

	if (timeoutButton.getSelection()) {
		signature = signature2Text.getText();
		fTimeoutStatus = CMMBrowserHelper.checkSignatureClashes(signature, wizard.model.sendingBean, wizard.model.dataMapping);
	} else
		fTimeoutStatus = new StatusInfo();

	if (noWaitButton.getSelection()) {
		signature = signature3Text.getText();
		fNoWaitStatus = CMMBrowserHelper.checkSignatureClashes(signature, wizard.model.sendingBean, wizard.model.dataMapping);
	} else
		fNoWaitStatus = new StatusInfo();
	// Same duplicate-name rule as in displaySignature, recomputed here so that toggling either
	// checkbox on its own updates it.
	StatusInfo status3 = new StatusInfo();
	if (noTimeoutButton.getSelection() && noWaitButton.getSelection()) {
		if ((methodName1Text.getText().trim().equals(methodName3Text.getText().trim()))
			&& !("".equals(methodName1Text.getText().trim())))
			status3.setError(CmmPlugin.getString("_EXC_no_timeout_no_wait_clash"));
	}
	fNoTimeoutNoWaitStatus = status3;
	CMMUtils.applyToStatusLine(this, findMostSevereStatus());
}
}
