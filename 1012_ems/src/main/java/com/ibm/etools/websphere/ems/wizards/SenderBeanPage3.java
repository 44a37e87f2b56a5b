/*
 * Collects up to three reply-waiting sending methods (no timeout, timeout, no wait), each with a
 * name, a read-only signature preview and remote/local interface check boxes. Key-ups in the name
 * fields and clicks on the kind and remote boxes reach handleEvent, which refreshes the preview,
 * reruns the clash checks and the non-serializable warning, shows the most severe of five shared
 * status fields on the status line and has the container re-evaluate its buttons. onEnterPage does
 * the same refresh after enabling the interface boxes from the model. getNextPage turns the
 * checked rows into SenderBeanMethod objects in the model's lists and picks the following page.
 * createControl must run first, since every other method reads widgets it builds.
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

/****************************************
 * Lets the user choose which reply-waiting sending methods
 * to generate, name them, and pick the interfaces
 * (remote and/or local) they are added to.
 */

public class SenderBeanPage3 extends WizardPage implements Listener,DisplayingPage
{

	private static final String copyright = "(c) Copyright Example Corp. 2002.";
	
	/**
	 * Passed to every SenderBeanMethod built in getNextPage; when false, getNextPage hands page
	 * selection to CMMUtils instead of returning page5.
	 */
	protected boolean dm = true;
	protected CMMWizard wizard;

	// UI
	protected Button noTimeoutButton, timeoutButton, noWaitButton;
	/**
	 * Rows are numbered by kind: 1 is no timeout, 2 is timeout, 3 is no wait, matching the type
	 * argument of displaySignature and getSignature.
	 */
	protected Button remote1Button, local1Button, remote2Button, local2Button, remote3Button, local3Button;
	protected Text methodName1Text, methodName2Text, methodName3Text;
	protected Text signature1Text,   signature2Text,  signature3Text;
	protected Label send1Label, send2Label, send3Label;
	/**
	 * One status per check; findMostSevereStatus merges all five, so any single error or warning
	 * reaches the status line.
	 */
	protected IStatus fNoTimeoutStatus, fTimeoutStatus, fNoWaitStatus, fNoTimeoutNoWaitStatus, fNonDMRemoteStatus;
	
	/**
	 * Default constructor
	 */
	public SenderBeanPage3() {
		super(CmmPlugin.getString("add_sending_method"));
		setTitle(CmmPlugin.getString("sb_page3_title"));
		setDescription(CmmPlugin.getString("sb_page3_description"));
		wizard = (UpdateSenderDialog)getWizard();
		// All five statuses start as fresh StatusInfo objects so findMostSevereStatus has a status
		// in every slot before any check has run.
		fNoTimeoutStatus = new StatusInfo();
		fTimeoutStatus = new StatusInfo();
		fNoWaitStatus = new StatusInfo();
		fNoTimeoutNoWaitStatus = new StatusInfo();
		fNonDMRemoteStatus = new StatusInfo();
	}
	
	/*
	 * @see WizardPage#createControl(Composite)
	 */
	public void createControl(Composite parent) 
	{
		Composite container = new Composite(parent, SWT.NULL);
		createSyncReplyPanel(container);

		setControl(container);
		WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.csbn0010"); 
		// Starts incomplete; moving on is governed by canFlipToNextPage, which the updateButtons
		// calls re-evaluate.
		setPageComplete(false);
		// Taken here rather than relied on from the constructor, because getSignature and the
		// other methods reach the model through this field.
		setWizard();
		// Default names; the no-timeout and no-wait defaults differ, so checkSignatures reports no
		// name clash on first display.
		methodName1Text.setText("sendWithResponse");
		methodName2Text.setText("sendWithResponse");
		methodName3Text.setText("sendWithResponseNoWait");
		
		// Only the remote boxes get listeners because only their state feeds a status, the
		// non-serializable warning in setNonDMRemoteStatus.
		remote1Button.addListener(SWT.Selection,this);
		remote2Button.addListener(SWT.Selection,this);
		remote3Button.addListener(SWT.Selection,this);
	}
	
	protected void setWizard()
	{
		wizard = (UpdateSenderDialog)getWizard();
	}
	
	public void handleEvent(Event event) 
	{
		if (event.widget==methodName1Text) {
			String method = methodName1Text.getText().trim();
			// The preview must be refreshed before checkSignatures, which checks the signature
			// text, not the typed name.
			displaySignature(signature1Text,method,1);
		}
		if (event.widget==methodName2Text) {
			String method = methodName2Text.getText().trim();
			displaySignature(signature2Text,method,2);
		}
		if (event.widget==methodName3Text) {
			String method = methodName3Text.getText().trim();
			displaySignature(signature3Text,method,3);
		}
		checkSignatures();
		StatusInfo nonDMRemoteStatus = new StatusInfo();
		setNonDMRemoteStatus();
		// Runs after both checks have replaced their status fields, so the status line reflects
		// the latest input.
		CMMUtils.applyToStatusLine(this, findMostSevereStatus());
		// Makes the container call canFlipToNextPage again with the new error state and
		// selections.
		getWizard().getContainer().updateButtons();
	}//handleEvent
	
	public void displaySignature(Text control,String method,int type) 
	{
		IStatus status = new StatusInfo();
		// An empty name clears the preview and resets that kind's status to OK rather than
		// checking an empty signature.
		if (method.length()==0) {
			control.setText("");
			if (type==1) fNoTimeoutStatus = status;
			if (type==2) fTimeoutStatus = status;
			if (type==3) fNoWaitStatus = status;
			CMMUtils.applyToStatusLine(this, findMostSevereStatus());
			return;
		}
		JavaConventions.validateMethodName(method);
		// For a name such as sendWithResponse in row 2, the preview is whatever getSignature
		// builds from it with the timeout flag set.
		control.setText(getSignature(method,type));
		CMMUtils.applyToStatusLine(this, findMostSevereStatus());
		((Wizard)wizard).getContainer().updateButtons();
	}//displaySignature
	
	
	protected String getSignature(String method,int type) 
	{
		CMMWizard wizard = (UpdateSenderDialog)this.wizard;
		// Passes the model's dataMapping and useOPName settings, a fixed 2, and a flag that is
		// true only for the timeout row.
		return SenderCodeGenerator.getHintMethodName(method, wizard.model.dataMapping, wizard.model.useOPName, 2, (type==2));		
	}//getSignature
	
	/**
	 * @see IWizardPage#canFlipToNextPage()
	 */
	public boolean canFlipToNextPage() 
	{
		// Any error on the status line blocks moving on.
		if (getErrorMessage() != null) return false;
		// At least one kind must be checked; a checked kind also needs a non-empty name, so with
		// only the timeout box checked and its name blank this returns false.
		if (!noTimeoutButton.getSelection() && !timeoutButton.getSelection() && !noWaitButton.getSelection()) return false;
		if (noTimeoutButton.getSelection()==true && !CMMUtils.isTextNonEmpty(methodName1Text)) return false;
		if (timeoutButton.getSelection()==true && !CMMUtils.isTextNonEmpty(methodName2Text)) return false;
		if (noWaitButton.getSelection()==true && !CMMUtils.isTextNonEmpty(methodName3Text)) return false;
		return true;
	}

	/**
	 * @see WizardPage#getNextPage()
	 */
	public IWizardPage getNextPage()
	{
		// The lists are cleared first so going back and forth rebuilds them from the current
		// selections instead of appending duplicates.
		wizard.model.generatedMethods.clear();
		wizard.model.remoteMethods.clear();
		wizard.model.localMethods.clear();
		if (noTimeoutButton.getSelection()) {
			// The same object goes into generatedMethods and into the remote and local lists, so a
			// method checked for both interfaces is shared by three lists.
			SenderBeanMethod generatedMethod = new SenderBeanMethod(methodName1Text.getText(),dm,2,1,false,wizard.model.useOPName,wizard.model.opName);
			wizard.model.generatedMethods.add(generatedMethod);
			if (remote1Button.getSelection()) wizard.model.remoteMethods.add(generatedMethod);
			if (local1Button.getSelection()) wizard.model.localMethods.add(generatedMethod);
		}
		if (timeoutButton.getSelection()) {
			SenderBeanMethod generatedMethod = new SenderBeanMethod(methodName2Text.getText(),dm,2,2,false,wizard.model.useOPName,wizard.model.opName);
			wizard.model.generatedMethods.add(generatedMethod);
			if (remote2Button.getSelection()) wizard.model.remoteMethods.add(generatedMethod);
			if (local2Button.getSelection()) wizard.model.localMethods.add(generatedMethod);
		}
		if (noWaitButton.getSelection()) {
			SenderBeanMethod generatedMethod = new SenderBeanMethod(methodName3Text.getText(),dm,2,3,false,wizard.model.useOPName,wizard.model.opName);
			wizard.model.generatedMethods.add(generatedMethod);
			if (remote3Button.getSelection()) wizard.model.remoteMethods.add(generatedMethod);
			if (local3Button.getSelection()) wizard.model.localMethods.add(generatedMethod);
		}
		// With dm false the next page comes from CMMUtils; otherwise it is always the wizard's
		// page5.
		if (!dm) return CMMUtils.getSBNoDataMappingNextPage(((UpdateSenderDialog)wizard),this);
		UpdateSenderDialog wiz = (UpdateSenderDialog)wizard;
		return wiz.page5;
	}

	/******************************
	 * Builds the UI for this page
	 */
	void createSyncReplyPanel(Composite parent) 
	{
		final int NUM = 3;
		// Three-column grid: each kind's check box spans all three columns, a label plus a text
		// spanning two fill each name and signature row.
		GridLayout gl = new GridLayout(); gl.numColumns=NUM; parent.setLayout(gl);
		
		Label messageLabel = new Label(parent, 32);
		messageLabel.setText(CmmPlugin.getString("receive_reply_type"));
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);  gd2.horizontalSpan=NUM; messageLabel.setLayoutData(gd2);

		// Each later section is created inside the previous section's bar composite, so the three
		// sections are nested rather than siblings.
		Composite horizontalBar = CMMUtils.createHorizontalBar(parent,NUM);

		// No time out 
		noTimeoutButton = new Button(horizontalBar, SWT.CHECK );
		noTimeoutButton.addListener(SWT.Selection,this);
		noTimeoutButton.setText(CmmPlugin.getString("no_timeout_reply"));
		GridData gd3 = new GridData(GridData.FILL_HORIZONTAL); gd3.horizontalSpan=NUM; noTimeoutButton.setLayoutData(gd3);
		WorkbenchHelp.setHelp(noTimeoutButton,"com.ibm.etools.websphere.ems.csbn0007");
		Composite g1 = horizontalBar;
		Label l2 = new Label(g1,SWT.NULL); l2.setText(CmmPlugin.getString("method_name"));
		methodName1Text = new Text(g1, SWT.BORDER);
		GridData gd5 = new GridData(GridData.FILL_HORIZONTAL); gd5.horizontalSpan=NUM-1; methodName1Text.setLayoutData(gd5);
		// Key-up rather than modify events drive the preview, so it is rebuilt after each
		// keystroke.
		methodName1Text.addListener(SWT.KeyUp,this);
		send1Label = new Label(g1,SWT.NULL); send1Label.setText(CmmPlugin.getString("sending_method_signature"));
		GridData gd6 = new GridData(GridData.FILL_HORIZONTAL); send1Label.setLayoutData(gd6);
		signature1Text = new Text(g1, SWT.BORDER);
		GridData gd7 = new GridData(GridData.FILL_HORIZONTAL); gd7.horizontalSpan=NUM-1; signature1Text.setLayoutData(gd7);
		// Read-only because the signature is derived from the name and model settings.
		signature1Text.setEditable(false);
		// Empty filler in the first column, which pushes the remote and local boxes into columns
		// two and three.
		new Label(g1,SWT.NULL);
		remote1Button = new Button(g1, SWT.CHECK);
		remote1Button.setText(CmmPlugin.getString("add_to_remote_interface"));
		local1Button = new Button(g1, SWT.CHECK);
		local1Button.setText(CmmPlugin.getString("add_to_local_interface"));
		WorkbenchHelp.setHelp(methodName1Text,"com.ibm.etools.websphere.ems.comn0003");
		WorkbenchHelp.setHelp(remote1Button,"com.ibm.etools.websphere.ems.comn0004");
		WorkbenchHelp.setHelp(local1Button,"com.ibm.etools.websphere.ems.comn0005");
		
		// Time out 
		Composite h2 = CMMUtils.createHorizontalBar(g1,NUM);
		timeoutButton = new Button(h2, SWT.CHECK );
		timeoutButton.addListener(SWT.Selection,this);
		timeoutButton.setText(CmmPlugin.getString("timeout_reply"));
		GridData gd8 = new GridData(GridData.FILL_HORIZONTAL); gd8.horizontalSpan=NUM; timeoutButton.setLayoutData(gd8);
		WorkbenchHelp.setHelp(timeoutButton,"com.ibm.etools.websphere.ems.csbn0008");
		Composite g2 = h2;
		Label l3 = new Label(g2,SWT.NULL); l3.setText(CmmPlugin.getString("method_name"));
		methodName2Text = new Text(g2, SWT.BORDER);
		GridData gd10 = new GridData(GridData.FILL_HORIZONTAL); gd10.horizontalSpan=NUM-1; methodName2Text.setLayoutData(gd10);
		methodName2Text.addListener(SWT.KeyUp,this);
		send2Label = new Label(g2,SWT.NULL); send2Label.setText(CmmPlugin.getString("sending_method_signature"));
		GridData gd11 = new GridData(GridData.FILL_HORIZONTAL); send2Label.setLayoutData(gd11);
		signature2Text = new Text(g2, SWT.BORDER);
		GridData gd12 = new GridData(GridData.FILL_HORIZONTAL); gd12.horizontalSpan=NUM-1; signature2Text.setLayoutData(gd12);
		signature2Text.setEditable(false);
		new Label(g2,SWT.NULL);
		remote2Button = new Button(g2, SWT.CHECK);
		remote2Button.setText(CmmPlugin.getString("add_to_remote_interface"));
		local2Button = new Button(g2, SWT.CHECK);
		local2Button.setText(CmmPlugin.getString("add_to_local_interface"));
		WorkbenchHelp.setHelp(methodName2Text,"com.ibm.etools.websphere.ems.comn0003");
		WorkbenchHelp.setHelp(remote2Button,"com.ibm.etools.websphere.ems.comn0004");
		WorkbenchHelp.setHelp(local2Button,"com.ibm.etools.websphere.ems.comn0005");

		// No wait
		Composite h3 = CMMUtils.createHorizontalBar(h2,NUM);
		noWaitButton = new Button(h3, SWT.CHECK );
		noWaitButton.addListener(SWT.Selection,this);
		noWaitButton.setText(CmmPlugin.getString("no_wait_reply"));
		GridData gd13 = new GridData(GridData.FILL_HORIZONTAL); gd13.horizontalSpan=NUM; noWaitButton.setLayoutData(gd13);
		noWaitButton.addListener(SWT.Selection,this);
		WorkbenchHelp.setHelp(noWaitButton,"com.ibm.etools.websphere.ems.csbn0009");
		Composite g3 = h3;
		Label l4 = new Label(g3,SWT.NULL); l4.setText(CmmPlugin.getString("method_name"));
		methodName3Text = new Text(g3, SWT.BORDER);
		GridData gd15 = new GridData(GridData.FILL_HORIZONTAL); gd15.horizontalSpan=NUM-1; methodName3Text.setLayoutData(gd15);
		methodName3Text.addListener(SWT.KeyUp,this);
		send3Label = new Label(g3,SWT.NULL); send3Label.setText(CmmPlugin.getString("sending_method_signature"));
		GridData gd16 = new GridData(GridData.FILL_HORIZONTAL); send3Label.setLayoutData(gd16);
		signature3Text = new Text(g3, SWT.BORDER);
		GridData gd17 = new GridData(GridData.FILL_HORIZONTAL); gd17.horizontalSpan=NUM-1; signature3Text.setLayoutData(gd17);
		signature3Text.setEditable(false);
		new Label(g3,SWT.NULL);
		remote3Button = new Button(g3, SWT.CHECK);
		remote3Button.setText(CmmPlugin.getString("add_to_remote_interface"));
		local3Button = new Button(g3, SWT.CHECK);
		local3Button.setText(CmmPlugin.getString("add_to_local_interface"));
		WorkbenchHelp.setHelp(methodName3Text,"com.ibm.etools.websphere.ems.comn0003");
		WorkbenchHelp.setHelp(remote3Button,"com.ibm.etools.websphere.ems.comn0004");
		WorkbenchHelp.setHelp(local3Button,"com.ibm.etools.websphere.ems.comn0005");

		// A trailing bar after the no-wait section closes the panel.
		CMMUtils.createHorizontalBar(g3,NUM);
	}

	protected IStatus findMostSevereStatus() 
	{
		// The order of this array has no effect on which status is chosen; CMMUtils picks the most
		// severe.
		IStatus[] stati = new IStatus[] { fNoTimeoutStatus, fTimeoutStatus, fNoWaitStatus, fNoTimeoutNoWaitStatus,fNonDMRemoteStatus };
		return CMMUtils.getMostSevere(stati);
	}

	public void onEnterPage() 
	{
		// Local boxes are usable only when the sending bean has a local interface, and remote
		// boxes likewise; all three in a group are enabled or disabled together.
		if (wizard.model.sbHasLocal==true) {
			local1Button.setEnabled(true);
			local2Button.setEnabled(true);
			local3Button.setEnabled(true);
		} else {
			local1Button.setEnabled(false);
			local2Button.setEnabled(false);
			local3Button.setEnabled(false);
		}
		if (wizard.model.sbHasRemote==true) {
			remote1Button.setEnabled(true);
			remote2Button.setEnabled(true);
			remote3Button.setEnabled(true);
		} else {
			remote1Button.setEnabled(false);
			remote2Button.setEnabled(false);
			remote3Button.setEnabled(false);
		}
		// Recomputed on entry so the previews match the model's current dataMapping and useOPName
		// values.
		displaySignature(signature1Text,methodName1Text.getText().trim(),1);
		displaySignature(signature2Text,methodName2Text.getText().trim(),2);
		displaySignature(signature3Text,methodName3Text.getText().trim(),3);
		checkSignatures();
		getWizard().getContainer().updateButtons();
		setNonDMRemoteStatus();
		CMMUtils.applyToStatusLine(this, findMostSevereStatus());
	}
	
	protected void setNonDMRemoteStatus()
	{
		IStatus status = new StatusInfo();
		// Warns only without data mapping, with at least one remote box checked, and with the
		// remote boxes enabled; remote1Button stands for all three since onEnterPage enables them
		// together.
		if (wizard.model.dataMapping == false && (remote1Button.getSelection() || remote2Button.getSelection() || remote3Button.getSelection()) && remote1Button.isEnabled())
		{
			((StatusInfo)status).setWarning(CmmPlugin.getString("_WARNING_message_not_serializable"));
		}
		fNonDMRemoteStatus = status;
	}
	
	
	public void checkSignatures()
	{
		// Each checked kind has its signature text checked for clashes against the sending bean;
		// an unchecked kind is reset to OK so a stale clash cannot block the page.
		if (noTimeoutButton.getSelection()) {
			fNoTimeoutStatus = CMMBrowserHelper.checkSignatureClashes(signature1Text.getText(),wizard.model.sendingBean,wizard.model.dataMapping);
		} else {
			fNoTimeoutStatus = new StatusInfo();
		}
		if (timeoutButton.getSelection()) {
			fTimeoutStatus = CMMBrowserHelper.checkSignatureClashes(signature2Text.getText(),wizard.model.sendingBean,wizard.model.dataMapping);
		} else {
			fTimeoutStatus = new StatusInfo();
		}
		if (noWaitButton.getSelection()) {
			fNoWaitStatus = CMMBrowserHelper.checkSignatureClashes(signature3Text.getText(),wizard.model.sendingBean,wizard.model.dataMapping);
		} else {
			fNoWaitStatus = new StatusInfo();
		}
		// the no timeout and no wait methods must not share a non-empty name
		IStatus ntnwStatus = new StatusInfo();
		// For example, both boxes checked with both names sendWithResponse gives an error, while
		// blank names never do; the timeout row is not compared here.
		if (noTimeoutButton.getSelection() && noWaitButton.getSelection() && 
		     methodName1Text.getText().trim().equals(methodName3Text.getText().trim()) && !"".equals(methodName1Text.getText().trim())) {
			((StatusInfo)ntnwStatus).setError(CmmPlugin.getString("_EXC_no_timeout_no_wait_clash"));
		}
		fNoTimeoutNoWaitStatus = ntnwStatus;
		// Re-shows the merged status, so callers that also apply it afterwards merely repeat the
		// update.
		CMMUtils.applyToStatusLine(this, findMostSevereStatus());
	}
}
