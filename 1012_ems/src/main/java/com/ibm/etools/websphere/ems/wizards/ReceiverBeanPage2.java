/*
 * Second wizard page for a receiver bean, where the user ticks up to three receive variants (no
 * timeout, timeout, no wait) and names a reply method, each row having a name field, a read-only
 * hint signature and remote/local interface checkboxes. Key-up and selection events go to
 * handleEvent, which regenerates the hint through displaySignature, re-runs the clash checks, and
 * shows the most severe of six status fields on the status line. getNextPage calls
 * beforeLeavingPage to rebuild the model's generated, remote and local method lists from the
 * widgets, then routes to the last page, page 3 or page 4. createControl must run before any other
 * method here, since it builds every widget the others read.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMBrowserHelper;
import com.ibm.etools.websphere.ems.util.CMMGeneratorHelper;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.util.ReceiverCodeGenerator;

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

/**
 *  Second page of the receiver wizard, where the receiving methods and the
 *  optional reply method are named and added to the remote and local interfaces.
 */
public class ReceiverBeanPage2 extends WizardPage implements Listener, DisplayingPage {
	private static final String copyright = 	"(c) Copyright IBM Corporation 2002."; 

        /**
         * Snapshot of wizard.model.dataMapping taken in beforeLeavingPage and passed to every
         * ReceiverBeanMethod built there and in initSendReplyMethod; the initial true only holds
         * until the page is first left.
         */
        protected boolean dm = true;
        /**
         * All model reads and writes go through wizard.model; the field is assigned in the
         * constructor and again by setWizard from createControl.
         */
        protected CMMWizard wizard;

        /**
         * Variant checkboxes; canFlipToNextPage needs at least one of the three ticked, and
         * beforeLeavingPage generates a method only for ticked ones.
         */
        protected Button noTimeoutButton, timeoutButton, noWaitButton;
        /**
         * Suffixes 1, 2 and 3 match the no-timeout, timeout and no-wait rows, 0 the reply row;
         * onEnterPage enables each group from rbHasLocal and rbHasRemote.
         */
        protected Button remote1Button, local1Button, remote2Button, local2Button,
                        remote3Button, local3Button;

        /**
         * Key-up in any of these regenerates the hint in the signature field of the same row.
         */
        protected Text methodName1Text, methodName2Text, methodName3Text;
        /**
         * Read-only; checkSignatures checks the text in these fields, not the typed names, for
         * clashes with the receiving bean.
         */
        protected Text signature1Text, signature2Text, signature3Text;

        protected Label rec1Label,rec2Label,rec3Label;
        
        /**
         * The reply section's widgets, which changeReplySectionVisibility shows or hides together.
         */
        protected Label sendLabel;
        protected Text sendingMethodNameText;
        protected Label sendSigLabel;
        protected Text sendingSignatureText;
        protected Button remote0Button, local0Button;

        /**
         * One status per concern, each replaced by a new object whenever it is recomputed;
         * findMostSevereStatus merges all six for the status line.
         */
        protected IStatus fNoTimeoutStatus, fTimeoutStatus, fNoWaitStatus, fSendStatus,
                        fNoTimeoutNoWaitStatus, fNonDMRemoteStatus;

        /**
         *  Calls the superclass constructor with the page name and sets the page
         *  title and description.
         */
        public ReceiverBeanPage2() {
                super(CmmPlugin.getString("add_receiving_method"));
                setTitle(CmmPlugin.getString("rb_page2_title"));
                setDescription(CmmPlugin.getString("rb_page2_description"));

                wizard = (UpdateReceiverDialog) getWizard();

                // Every status starts as a fresh StatusInfo so findMostSevereStatus never sees a
                // null entry before the first check has run.
                fNoTimeoutStatus = new StatusInfo();
                fTimeoutStatus = new StatusInfo();
                fNoWaitStatus = new StatusInfo();
                fSendStatus = new StatusInfo();
                fNoTimeoutNoWaitStatus = new StatusInfo();
                fNonDMRemoteStatus = new StatusInfo();
        }

        /**
         *  Creates an empty composite and passes it to the createReceiverPanel method
         *  which sets up and populates the composite.
         */
        public void createControl(Composite parent) {
                Composite p = new Composite(parent, SWT.NONE);
                //  setting up the inner composite
                createReceiverPanel(p);
                // The composite must be registered with setControl before getControl is used for
                // the help context below.
                setControl(p);
                
                WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.crbs0006"); //$NON-NLS-1$

                // Refreshes the wizard reference, now that the page belongs to its wizard, before
                // the text defaults and later model reads.
                setWizard();

                setPageComplete(false);

                // Rows 1 and 2 share the default name "receive"; row 2's hint is built with
                // hasTimeout true, and only rows 1 and 3 are compared by name in checkSignatures.
                // Setting text in code fires no KeyUp, so the hints are first filled by
                // onEnterPage.
                methodName1Text.setText("receive");
                methodName2Text.setText("receive");
                methodName3Text.setText("receiveNoWait");
                sendingMethodNameText.setText("sendReply");
                
                //set up listeners for control buttons
                remote1Button.addListener(SWT.Selection, this);
                remote2Button.addListener(SWT.Selection, this);
                remote3Button.addListener(SWT.Selection, this);
                remote0Button.addListener(SWT.Selection, this);
        }

        /**
         *  This page needs to access data stored in the wizard, so we need a reference
         *  to the wizard.
         */
        protected void setWizard() {
                // The cast fails with a ClassCastException if the page is hosted by any wizard
                // other than UpdateReceiverDialog.
                wizard = (UpdateReceiverDialog) getWizard();
        }

        /**
         *  Event handler.
         */
        public void handleEvent(Event e) {
                // Receives KeyUp from the four name fields and Selection from the three variant
                // boxes and four remote boxes. Only name-field events refresh a hint; every event
                // then recomputes the statuses.
                String mn;
              
                if (e.widget == methodName1Text) {
                        mn = methodName1Text.getText().trim();
                        // hasTimeout is true only for row 2 and isReply only for the reply field,
                        // so the same name gives a different hint per row.
                        displaySignature(signature1Text, mn, false, false);
                }
                if (e.widget == methodName2Text) {
                        mn = methodName2Text.getText().trim();
                        displaySignature(signature2Text, mn, true, false);
                }
                if (e.widget == methodName3Text) {
                        mn = methodName3Text.getText().trim();
                        displaySignature(signature3Text, mn, false, false);
                }
                if (e.widget == sendingMethodNameText) {
                        mn = sendingMethodNameText.getText().trim();
                        displaySignature(sendingSignatureText, mn, false, true);
                }
                
               
                // Order matters: checkSignatures reads the signature fields just refreshed above,
                // and setNonDMStatus must run before the status line is applied so its warning is
                // included.
                checkSignatures();
                setNonDMStatus();
                CMMUtils.applyToStatusLine(this, findMostSevereStatus());

                canFlipToNextPage();

                // updateButtons makes the container ask canFlipToNextPage again, so Next follows
                // the statuses and fields just updated.
                getWizard().getContainer().updateButtons();
        }

        /**
         * Builds a new status each call, so unticking every remote box or turning data mapping on
         * clears the warning. Example: dataMapping false and remote2Button ticked gives a warning;
         * dataMapping true gives OK whatever is ticked. remote0Button counts even when
         * receiverReply is false.
         */
        protected void setNonDMStatus() {
                StatusInfo nst = new StatusInfo();
                if (! wizard.model.dataMapping) {
                	if(remote1Button.getSelection() || remote2Button.getSelection() ||
                	   remote3Button.getSelection() || remote0Button.getSelection()) {
                    //warning -- without data mapping the message is not serializable for remote methods
                    nst.setWarning(CmmPlugin.getString("_WARNING_message_not_serializable"));
                	}
                }
                fNonDMRemoteStatus = nst;
        }

        /**
         *  Given a method name, this method displays the hint signature for that method
         *  in the given text field.
         */
        public void displaySignature(Text t, String mn, boolean hasTimeout, boolean isReply) {
                // With an empty name the field is cleared and the statuses tied to it are reset to
                // OK, chosen by flag or by field identity: isReply resets fSendStatus,
                // signature1Text fNoTimeoutStatus, hasTimeout fTimeoutStatus, signature3Text
                // fNoWaitStatus. A non-empty name only writes the hint; its statuses are set by
                // checkSignatures.
                StatusInfo status = new StatusInfo();
                if (mn.length() == 0) {
                        t.setText("");
                        
                        if (isReply)
                                fSendStatus = status;
                        if (t == signature1Text)
                                fNoTimeoutStatus = status;
                        if (hasTimeout)
                                fTimeoutStatus = status;
                        if (t == signature3Text)
                                fNoWaitStatus = status;
                        
                        // The status line is refreshed immediately so a cleared row's old error
                        // disappears before the caller's own refresh.
                        CMMUtils.applyToStatusLine(this, findMostSevereStatus());
                        return;
                }
                JavaConventions.validateMethodName(mn);
                String signature = "";
                StatusInfo s = new StatusInfo();
                        // The hint combines the typed name with the model's dataMapping, useIPName
                        // and receiverReply and the row's hasTimeout and isReply flags, so
                        // changing a model flag changes every hint, which is why onEnterPage
                        // regenerates them.
                        signature = ReceiverCodeGenerator.getHintMethodName(
                        		mn, wizard.model.dataMapping, wizard.model.useIPName, 
                        		hasTimeout, isReply, wizard.model.receiverReply);
                        CMMUtils.applyToStatusLine(this, findMostSevereStatus());
                        
                t.setText(signature);
        }
  
        /**
         * Refuses while the page shows an error message, when no variant is ticked, when any
         * ticked variant's name fails CMMUtils.isTextNonEmpty, or when receiverReply is set and
         * the reply name fails it. Example: only timeout ticked with name "receive" and
         * receiverReply false gives true; also ticking no wait with an empty name gives false.
         */
        public boolean canFlipToNextPage() {       
               
               if (getErrorMessage() != null) {
            
           		return false;
                   
               }

                if (!(noTimeoutButton.getSelection() ||
                                 timeoutButton.getSelection() || noWaitButton.getSelection()))
                        return false;
                if (noTimeoutButton.getSelection() &&
                                !CMMUtils.isTextNonEmpty(methodName1Text))
                        return false;
                if (timeoutButton.getSelection() &&
                                !CMMUtils.isTextNonEmpty(methodName2Text))
                        return false;
                if (noWaitButton.getSelection() &&
                                !CMMUtils.isTextNonEmpty(methodName3Text))
                        return false;
                if (wizard.model.receiverReply && !CMMUtils.isTextNonEmpty(sendingMethodNameText))
                        return false;
                return true;
        }
        
        /**
         * Update model info when user leaves the page.
         */
        protected void beforeLeavingPage() {
        	
                // The lists are cleared in place on each call so repeated Next presses do not
                // accumulate duplicates; only receiverGeneratedMethods is checked for null before
                // all three are cleared.
                if (wizard.model.receiverGeneratedMethods != null) {
                        wizard.model.receiverGeneratedMethods.clear();
                        wizard.model.receiverRemoteMethods.clear();
                        wizard.model.receiverLocalMethods.clear();
                }
                
                // Snapshot reused by initSendReplyMethod, which runs later in this same call.
                dm = wizard.model.dataMapping;
                
                if(!dm) {
                        // Without data mapping the receiving type is "Message"; the reply branch
                        // below may replace it with "JMSRequest".
                        wizard.model.receivingType = "Message";
                }
                

                //Bean Methods
                if (noTimeoutButton.getSelection()) {
                        // The number is the row's kind: 1 for no timeout, 2 for timeout, 3 for no
                        // wait, and 4 for the reply method below.
                        ReceiverBeanMethod rbm = new ReceiverBeanMethod(methodName1Text.getText(), dm, 1, wizard.model.useIPName,wizard.model.ipName);
                        wizard.model.receiverGeneratedMethods.add(rbm);
                        if (remote1Button.getSelection()) { //set remote
                                // Each list gets its own ReceiverBeanMethod instance, so changes
                                // to one list's entry do not reach the others.
                                ReceiverBeanMethod rbm2 = new ReceiverBeanMethod(methodName1Text.getText(), dm, 1, wizard.model.useIPName,wizard.model.ipName);
                                wizard.model.receiverRemoteMethods.add(rbm2);
                        }
                        if (local1Button.getSelection()) { //set local
                                ReceiverBeanMethod rbm3 = new ReceiverBeanMethod(methodName1Text.getText(), dm, 1, wizard.model.useIPName,wizard.model.ipName);
                                wizard.model.receiverLocalMethods.add(rbm3);
                        }
                    }
                if (timeoutButton.getSelection()) {
                        ReceiverBeanMethod rbm = new ReceiverBeanMethod(methodName2Text.getText(), dm, 2, wizard.model.useIPName,wizard.model.ipName);
                        wizard.model.receiverGeneratedMethods.add(rbm);
                        if (remote2Button.getSelection()) { //set remote
                                ReceiverBeanMethod rbm2 = new ReceiverBeanMethod(methodName2Text.getText(), dm, 2, wizard.model.useIPName,wizard.model.ipName);
                                wizard.model.receiverRemoteMethods.add(rbm2);
                        }
                        if (local2Button.getSelection()) { //set local
                                ReceiverBeanMethod rbm3 = new ReceiverBeanMethod(methodName2Text.getText(), dm, 2, wizard.model.useIPName,wizard.model.ipName);
                                wizard.model.receiverLocalMethods.add(rbm3);
                        }
                }
                if (noWaitButton.getSelection()) {
                        ReceiverBeanMethod rbm = new ReceiverBeanMethod(methodName3Text.getText(), dm, 3, wizard.model.useIPName,wizard.model.ipName);
                        wizard.model.receiverGeneratedMethods.add(rbm);
                        if (remote3Button.getSelection()) { //set remote
                                ReceiverBeanMethod rbm2 = new ReceiverBeanMethod(methodName3Text.getText(), dm, 3, wizard.model.useIPName,wizard.model.ipName);
                                wizard.model.receiverRemoteMethods.add(rbm2);
                        }
                        if (local3Button.getSelection()) { //set local
                                ReceiverBeanMethod rbm3 = new ReceiverBeanMethod(methodName3Text.getText(), dm, 3, wizard.model.useIPName,wizard.model.ipName);
                                wizard.model.receiverLocalMethods.add(rbm3);
                        }
                }
                
                //Reply Method
                if (wizard.model.receiverReply) {
                        
                        // The reply method is built only when receiverReply is set, whatever the
                        // variant boxes say.
                        ReceiverBeanMethod rbm = new ReceiverBeanMethod(sendingMethodNameText.getText(), dm, 4, wizard.model.useIPName,wizard.model.ipName);                       
                        
                        if(!wizard.model.dataMapping) {
                                // Without data mapping the reply takes its parameter string from
                                // the generator, which is then split into types and names on the
                                // model.
                                rbm.setParameterString(ReceiverCodeGenerator.getReplyParamForNonDM(wizard.model.useIPName));
                               
                                wizard.model.replyParam = rbm.getParameterString();
                            	// Any Throwable while parsing shows an error and returns at once,
                            	// so the reply is not added to any list and lmfReceiveType is not
                            	// rebuilt on this call.
                            	try {
                                wizard.model.replyParamTypes = CMMUtils.extractParamTypes(wizard.model.replyParam);
                                wizard.model.replyParamNames = CMMUtils.extractParamNames(wizard.model.replyParam);
                                }catch(Throwable t){
                            	   setErrorMessage( CmmPlugin.getString("_EXC_illegal_arguments"));
                           	   return;
                            	
                           	}
                           // A successful parse clears an error left by an earlier failed attempt.
                           setErrorMessage(null);
                                if(wizard.model.receiverReply) {
                                        // Overrides the "Message" type set above when a reply is
                                        // generated without data mapping.
                                        wizard.model.receivingType = "JMSRequest";
                                }
                        }
                        wizard.model.receiverGeneratedMethods.add(rbm);
                        // The reply name is stored on the model in addition to the method added to
                        // the generated list.
                        wizard.model.sendingReplyMethodName = sendingMethodNameText.getText();
                        if (remote0Button.getSelection()) { //set remote
                                // initSendReplyMethod builds a separate instance with the same
                                // name, kind and, without data mapping, the same parameter string.
                                ReceiverBeanMethod rbm2 = initSendReplyMethod();
                                wizard.model.receiverRemoteMethods.add(rbm2);
                        }
                        if (local0Button.getSelection()) { //set local
                                ReceiverBeanMethod rbm3 = initSendReplyMethod();
                                wizard.model.receiverLocalMethods.add(rbm3);
                        }
                }
                
                
                // Rebuilt only when receiveOne is false or a reply is wanted; otherwise the model
                // keeps its previous array. Example: no timeout and no wait ticked gives {true,
                // false, true}.
                if (!wizard.model.receiveOne || wizard.model.receiverReply){
                  wizard.model.lmfReceiveType = new boolean[3];
                  if(noTimeoutButton.getSelection()){
                    wizard.model.lmfReceiveType[0] = true;
                  } else {
                    wizard.model.lmfReceiveType[0] = false;
                  }
                  if(timeoutButton.getSelection()){
                    wizard.model.lmfReceiveType[1] = true;
                  } else {                          
                    wizard.model.lmfReceiveType[1] = false;
                  }
                  if(noWaitButton.getSelection()){
                    wizard.model.lmfReceiveType[2] = true;
                  } else {                          
                    wizard.model.lmfReceiveType[2] = false;
                  }
                }
        }
        
        /**
         * Builds a kind-4 reply method from the reply name and the dm snapshot; unlike
         * beforeLeavingPage it leaves replyParam, replyParamTypes and replyParamNames on the model
         * untouched.
         */
        private ReceiverBeanMethod initSendReplyMethod()
        {
            ReceiverBeanMethod rbm = new ReceiverBeanMethod(sendingMethodNameText.getText(), dm, 4, wizard.model.useIPName,wizard.model.ipName);                       
            if(!wizard.model.dataMapping) {
                rbm.setParameterString(ReceiverCodeGenerator.getReplyParamForNonDM(wizard.model.useIPName));
            }
            return rbm;
        }

        /**
         *  Returns the next page that should be displayed: the last page when data
         *  mapping is off, otherwise page 3 or page 4 depending on the model.
         */
        public IWizardPage getNextPage() {
               // The model is rebuilt on every call; repeated calls give the same lists because
               // beforeLeavingPage clears them first.
               beforeLeavingPage();
        	   // Without data mapping pages 3 and 4 are skipped: the receiving signatures and
        	   // final summary text are computed here, and the last page is marked complete before
        	   // it is shown.
        	   if(!wizard.model.dataMapping) {
                ReceiverCodeGenerator.setReceivingMethodsSignature(wizard.model);
                String s = CMMGeneratorHelper.getFinalPageTextForRB(wizard.model, wizard.lastPage);
                wizard.lastPage.bigLabel.setText(s);
                wizard.lastPage.complete = true;
                // The back link lets the last page return to this page rather than to a page that
                // was skipped.
                wizard.lastPage.cmmPreviousPage = this;
                wizard.lastPage.setErrorMessage(null);
                return wizard.lastPage;
            }
        		UpdateReceiverDialog wiz = (UpdateReceiverDialog) wizard;
                // receiveOne without a reply goes to page 3, every other case to page 4;
                // onEnterPage is called first so the target reads the model just rebuilt above.
                if (wiz.model.receiveOne && !wiz.model.receiverReply) { 
                        wiz.page3.onEnterPage();
        		        return wiz.page3;
                }else{
                	wiz.page4.onEnterPage();
               	 return wiz.page4;
                }
        }

        /**
         *  This method sets up the layout manager and GridData to ensure the specified
         *  positioning of the widgets within the wizard page.
         */
        void createReceiverPanel(Composite p) {
                // Every section lays out in three columns: a checkbox spanning all three, then
                // label plus name field spanning two, signature label plus read-only signature
                // spanning two, and an empty label followed by the remote and local boxes.
                int numColumns = 3;
                GridLayout layout = new GridLayout();
                layout.numColumns = numColumns;
                p.setLayout(layout);

                noTimeoutButton = new Button(p, SWT.CHECK);
                noTimeoutButton.addListener(SWT.Selection, this);
                noTimeoutButton.setText(CmmPlugin.getString("no_timeout"));
                GridData gd = new GridData(GridData.FILL_HORIZONTAL);
                gd.horizontalSpan = numColumns;
                noTimeoutButton.setLayoutData(gd);

                Label m = new Label(p, SWT.NONE);
                m.setText(CmmPlugin.getString("method_name"));
                methodName1Text = new Text(p, SWT.BORDER);
                gd = new GridData(GridData.FILL_HORIZONTAL);
                gd.horizontalSpan = numColumns - 1;
                methodName1Text.setLayoutData(gd);
                methodName1Text.addListener(SWT.KeyUp, this);
                rec1Label = new Label(p, SWT.NONE);
                rec1Label.setText(CmmPlugin.getString("receiving_method_signature"));
                gd = new GridData(GridData.FILL_HORIZONTAL);
                rec1Label.setLayoutData(gd);
                signature1Text = new Text(p, SWT.BORDER);
                gd = new GridData(GridData.FILL_HORIZONTAL);
                gd.horizontalSpan = numColumns - 1;
                signature1Text.setLayoutData(gd);
                signature1Text.setEditable(false);

                // The empty label fills the first column so the remote and local boxes line up
                // under the fields.
                m = new Label(p, SWT.NONE);
                remote1Button = new Button(p, SWT.CHECK);               
                remote1Button.setText(CmmPlugin.getString("add_to_remote_interface"));
                local1Button = new Button(p, SWT.CHECK);
                local1Button.setText(CmmPlugin.getString("add_to_local_interface"));            
                WorkbenchHelp.setHelp(noTimeoutButton, "com.ibm.etools.websphere.ems.crbs0007"); //$NON-NLS-1$
                WorkbenchHelp.setHelp(methodName1Text, "com.ibm.etools.websphere.ems.comn0003"); //$NON-NLS-1$
                WorkbenchHelp.setHelp(remote1Button, "com.ibm.etools.websphere.ems.comn0004"); //$NON-NLS-1$
                WorkbenchHelp.setHelp(local1Button, "com.ibm.etools.websphere.ems.comn0005"); //$NON-NLS-1$
                
                // Each later section is placed in the composite CMMUtils.createHorizontalBar
                // returns, which is called with the previous section's composite as parent, so
                // sections nest rather than all sitting directly in p.
                Composite bar = CMMUtils.createHorizontalBar(p, numColumns);

                timeoutButton = new Button(bar, SWT.CHECK);
                timeoutButton.addListener(SWT.Selection, this);
                timeoutButton.setText(CmmPlugin.getString("timeout"));
                gd = new GridData(GridData.FILL_HORIZONTAL);
                gd.horizontalSpan = numColumns;
                timeoutButton.setLayoutData(gd);

                m = new Label(bar, SWT.NONE);
                m.setText(CmmPlugin.getString("method_name"));
                methodName2Text = new Text(bar, SWT.BORDER);
                gd = new GridData(GridData.FILL_HORIZONTAL);
                gd.horizontalSpan = numColumns - 1;
                methodName2Text.setLayoutData(gd);
                methodName2Text.addListener(SWT.KeyUp, this);
                rec2Label = new Label(bar, SWT.NONE);
                rec2Label.setText(CmmPlugin.getString("receiving_method_signature"));
                gd = new GridData(GridData.FILL_HORIZONTAL);
                rec2Label.setLayoutData(gd);
                signature2Text = new Text(bar, SWT.BORDER);
                gd = new GridData(GridData.FILL_HORIZONTAL);
                gd.horizontalSpan = numColumns - 1;
                signature2Text.setLayoutData(gd);
                signature2Text.setEditable(false);

                m = new Label(bar, SWT.NONE);
                remote2Button = new Button(bar, SWT.CHECK);
                remote2Button.setText(CmmPlugin.getString("add_to_remote_interface"));
                local2Button = new Button(bar, SWT.CHECK);
                local2Button.setText(CmmPlugin.getString("add_to_local_interface"));
            
                WorkbenchHelp.setHelp(timeoutButton, "com.ibm.etools.websphere.ems.crbs0008"); //$NON-NLS-1$
                WorkbenchHelp.setHelp(methodName2Text, "com.ibm.etools.websphere.ems.comn0003"); //$NON-NLS-1$
                WorkbenchHelp.setHelp(remote2Button, "com.ibm.etools.websphere.ems.comn0004"); //$NON-NLS-1$
                WorkbenchHelp.setHelp(local2Button, "com.ibm.etools.websphere.ems.comn0005"); //$NON-NLS-1$
                
                // The parent here is the previous bar, not p, continuing the nesting.
                bar = CMMUtils.createHorizontalBar(bar, numColumns);

                noWaitButton = new Button(bar, SWT.CHECK);
                noWaitButton.addListener(SWT.Selection, this);
                noWaitButton.setText(CmmPlugin.getString("no_wait"));
                gd = new GridData(GridData.FILL_HORIZONTAL);
                gd.horizontalSpan = numColumns;
                noWaitButton.setLayoutData(gd);

                m = new Label(bar, SWT.NONE);
                m.setText(CmmPlugin.getString("method_name"));
                methodName3Text = new Text(bar, SWT.BORDER);
                gd = new GridData(GridData.FILL_HORIZONTAL);
                gd.horizontalSpan = numColumns - 1;
                methodName3Text.setLayoutData(gd);
                methodName3Text.addListener(SWT.KeyUp, this);
                rec3Label = new Label(bar, SWT.NONE);
                rec3Label.setText(CmmPlugin.getString("receiving_method_signature"));
                gd = new GridData(GridData.FILL_HORIZONTAL);
                rec3Label.setLayoutData(gd);
                signature3Text = new Text(bar, SWT.BORDER);
                gd = new GridData(GridData.FILL_HORIZONTAL);
                gd.horizontalSpan = numColumns - 1;
                signature3Text.setLayoutData(gd);
                signature3Text.setEditable(false);

                m = new Label(bar, SWT.NONE);
                remote3Button = new Button(bar, SWT.CHECK);
                remote3Button.setText(CmmPlugin.getString("add_to_remote_interface"));
                local3Button = new Button(bar, SWT.CHECK);
                local3Button.setText(CmmPlugin.getString("add_to_local_interface"));
            
                WorkbenchHelp.setHelp(noWaitButton, "com.ibm.etools.websphere.ems.crbs0009"); //$NON-NLS-1$
                WorkbenchHelp.setHelp(methodName3Text, "com.ibm.etools.websphere.ems.comn0003"); //$NON-NLS-1$
                WorkbenchHelp.setHelp(remote3Button, "com.ibm.etools.websphere.ems.comn0004"); //$NON-NLS-1$
                WorkbenchHelp.setHelp(local3Button, "com.ibm.etools.websphere.ems.comn0005"); //$NON-NLS-1$
                
                //add reply method
                bar = CMMUtils.createHorizontalBar(bar, numColumns);

                // The reply row has no variant checkbox; whether it counts is decided by the
                // model's receiverReply flag.
                sendLabel = new Label(bar, SWT.NONE);
                sendLabel.setText(CmmPlugin.getString("send_reply_method_name"));
                sendingMethodNameText = new Text(bar, SWT.BORDER);
                gd = new GridData(GridData.FILL_HORIZONTAL);
                gd.horizontalSpan = numColumns - 1;
                sendingMethodNameText.setLayoutData(gd);
                sendingMethodNameText.addListener(SWT.KeyUp, this);
                sendSigLabel = new Label(bar, SWT.NONE);
                sendSigLabel.setText(CmmPlugin.getString("sending_reply_method_signature"));
                gd = new GridData(GridData.FILL_HORIZONTAL);
                sendSigLabel.setLayoutData(gd);
                sendingSignatureText = new Text(bar, SWT.BORDER);
                gd = new GridData(GridData.FILL_HORIZONTAL);
                gd.horizontalSpan = numColumns - 1;
                sendingSignatureText.setLayoutData(gd);
                sendingSignatureText.setEditable(false);

                m = new Label(bar, SWT.CHECK);
                remote0Button = new Button(bar, SWT.CHECK);
                remote0Button.setText(CmmPlugin.getString("add_to_remote_interface"));
                gd = new GridData(GridData.FILL_HORIZONTAL);
                local0Button = new Button(bar, SWT.CHECK);
                local0Button.setText(CmmPlugin.getString("add_to_local_interface"));
                gd = new GridData(GridData.FILL_HORIZONTAL);
            
                WorkbenchHelp.setHelp(sendingMethodNameText, "com.ibm.etools.websphere.ems.crbs0010"); //$NON-NLS-1$
                WorkbenchHelp.setHelp(remote0Button, "com.ibm.etools.websphere.ems.comn0004"); //$NON-NLS-1$
                WorkbenchHelp.setHelp(local0Button, "com.ibm.etools.websphere.ems.comn0005"); //$NON-NLS-1$
        }
        
        //change reply section's visibility
    protected void changeReplySectionVisibility(boolean visible) {
        sendLabel.setVisible(visible);
        sendingMethodNameText.setVisible(visible);
        sendSigLabel.setVisible(visible);
        sendingSignatureText.setVisible(visible);                 
        remote0Button.setVisible(visible);    
        local0Button.setVisible(visible);
    }

        /**
         *  This is a helper method that returns the most severe IStatus object of
         *  the page's statuses.
         */
        protected IStatus findMostSevereStatus() {
                // Merges all six statuses through CMMUtils.getMostSevere, so one row's error or
                // the non-data-mapping warning each reach the status line by the same path.
                IStatus sev = CMMUtils.getMostSevere( 
                    new IStatus[] {
                                fNoTimeoutStatus, fTimeoutStatus, fNoWaitStatus, fSendStatus,
                                fNoTimeoutNoWaitStatus, fNonDMRemoteStatus
                        });
                return sev;
        }

        /**
         * Runs on each entry to the page, since the model's local/remote availability and flags
         * may have changed on earlier pages. Disabling a box leaves its selection as it was.
         */
        public void onEnterPage() {
                if (wizard.model.rbHasLocal) {
                        local0Button.setEnabled(true);
                        local1Button.setEnabled(true);
                        local2Button.setEnabled(true);
                        local3Button.setEnabled(true);
                } else {
                        local0Button.setEnabled(false);
                        local1Button.setEnabled(false);
                        local2Button.setEnabled(false);
                        local3Button.setEnabled(false);
                }
                if (wizard.model.rbHasRemote) {
                        remote0Button.setEnabled(true);
                        remote1Button.setEnabled(true);
                        remote2Button.setEnabled(true);
                        remote3Button.setEnabled(true);
                } else {
                        remote0Button.setEnabled(false);
                        remote1Button.setEnabled(false);
                        remote2Button.setEnabled(false);
                        remote3Button.setEnabled(false);
                }

                // Hints are regenerated for all three rows, ticked or not, because they depend on
                // model flags; the reply hint only when a reply is wanted.
                displaySignature(signature1Text, methodName1Text.getText().trim(), false, false);
                displaySignature(signature2Text, methodName2Text.getText().trim(), true, false);
                displaySignature(signature3Text, methodName3Text.getText().trim(), false, false);
                if (wizard.model.receiverReply)
                        displaySignature(sendingSignatureText, sendingMethodNameText.getText().trim(), false, true);
                
                // Same order as handleEvent: hints first, then clash checks, then the
                // non-data-mapping warning, then the status line.
                checkSignatures();
                ((Wizard) wizard).getContainer().updateButtons();
                setNonDMStatus();
                CMMUtils.applyToStatusLine(this, findMostSevereStatus());
                
        }
        
        /**
         * Each ticked variant's hint is checked for clashes against the receiving bean, and each
         * unticked one resets to OK; the reply hint is checked only when receiverReply is set.
         * Rows 1 and 3 are then compared by trimmed name.
         */
        public void checkSignatures() {
                if (noTimeoutButton.getSelection()) {
                        fNoTimeoutStatus = CMMBrowserHelper.checkSignatureClashes(
                        			signature1Text.getText(), wizard.model.receivingBean, wizard.model.dataMapping);
                }
                else {
                        fNoTimeoutStatus = new StatusInfo();
                }

                if (timeoutButton.getSelection()) {
                        fTimeoutStatus = CMMBrowserHelper.checkSignatureClashes(
                        			signature2Text.getText(), wizard.model.receivingBean, wizard.model.dataMapping);
                }
                else {
                        fTimeoutStatus = new StatusInfo();
                }

                if (noWaitButton.getSelection()) {
                        fNoWaitStatus = CMMBrowserHelper.checkSignatureClashes(
                        			signature3Text.getText(), wizard.model.receivingBean, wizard.model.dataMapping);
                }
                else {
                        fNoWaitStatus = new StatusInfo();
                }
                
                if (wizard.model.receiverReply) {
                        fSendStatus = CMMBrowserHelper.checkSignatureClashes(
                                        sendingSignatureText.getText(), wizard.model.receivingBean, wizard.model.dataMapping);
                }
                else
                        fSendStatus = new StatusInfo();
                

                //  checking clashes between two user-entered names
                StatusInfo nst = new StatusInfo();
                // Example: "receive" in both rows 1 and 3 gives an error; the defaults "receive"
                // and "receiveNoWait" do not. Row 2 is not compared here.
                if (methodName1Text.getText().trim().equals(methodName3Text.getText().trim())) {
                        // Two empty names are not reported as a clash; empty names for ticked rows
                        // are refused by canFlipToNextPage instead.
                        if(!"".equals(methodName1Text.getText().trim())) {
                        	nst.setError(CmmPlugin.getString("_EXC_no_timeout_no_wait_clash"));
				}
				                
        		}
                fNoTimeoutNoWaitStatus = nst;
                
                // Applied here as well so direct callers get an updated status line, even though
                // callers apply again after setNonDMStatus.
                CMMUtils.applyToStatusLine(this, findMostSevereStatus());
        }
}
