/*
 * Wizard for creating or updating a sender bean, built like the receiver wizard. init sets up
 * empty sender method lists and must precede addPages, which stamps a new model ID and registers
 * the sender pages and a summary page. setArgumentsList fills the model's sender signature
 * (parameter string, names, types, return type, exceptions), either with a fixed Message-in,
 * Message-out form or from whichever source page 5 selects. Finishing and canFinish depend only on
 * the summary page, and cancelling releases the sender EJB edit model.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.util.SenderCodeGenerator;

import java.util.ArrayList;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;

public class UpdateSenderDialog extends CMMWizard{
    private static final String copyright = "(c) Copyright Example Corporation 2002.";
    protected SenderBeanPage1 page1;
    protected SenderBeanPage1 page1a;
    protected SenderBeanPage2 page2;
    protected SenderBeanPage3 page3;
    protected SenderBeanPage4 page4;
    protected SenderBeanPage5 page5;
    protected SenderBeanPage5a page5a;
    protected SenderBeanPage6 page6;
    protected SenderBeanPage7 page7;

    public UpdateSenderDialog () {
        super();
        update=false;
    }
    public UpdateSenderDialog (boolean update) {
        super();
        this.update=update;
    }
    /**
     * Unlike the receiver wizard, only model.ID is renewed here; page1 and page1a are both added
     * and getStartingPage chooses between them.
     */
    public void addPages () {
        model.ID=CMMUtils.getNewID();
        page1 = new SenderBeanPage1 (workbench,selection);
        addPage(page1);
        page1a = new SenderBeanPage1a (workbench,selection);
        addPage(page1a);
        page2 = new SenderBeanPage2 ();
        addPage(page2);
        page3 = new SenderBeanPage3 ();
        addPage(page3);
        page4 = new SenderBeanPage4 ();
        addPage(page4);
        page5 = new SenderBeanPage5 ();
        addPage(page5);
        page5a = new SenderBeanPage5a ();
        addPage(page5a);
        page6 = new SenderBeanPage6 ();
        addPage(page6);
        page7 = new SenderBeanPage7 ();
        addPage(page7);
        lastPage = new SummaryPage(1);
        addPage(lastPage);
    }



    public void init(IWorkbench bench,org.eclipse.jface.viewers.IStructuredSelection  structuredSelection){
        workbench=bench;
        selection=structuredSelection;
        initializeDefaultPageImageDescriptor ("icons/full/", "sb_wiz.gif");
        model.generatedMethods=new ArrayList();
        model.remoteMethods=new ArrayList();
        model.localMethods=new ArrayList();
        // Goes through the one-argument overload, which passes 1 on to the inherited init.
        init(structuredSelection);
    }



    public boolean performFinish () {
        return lastPage.performFinish();
    }

    public boolean canFinish () {
        return lastPage.isPageComplete();
    }

    /**
     * Reads widget state from page5, page5a and page6 when data mapping is on, so those pages must
     * already have created their controls.
     */
    public void setArgumentsList() {
        // Without data mapping the signature is fixed: one parameter named request of type
        // Message, a Message return type and an empty exception string.
        if (!model.dataMapping) {
            model.senderParam="Message request";
            model.senderParamNames=new String[1];
            model.senderParamNames[0]="request";
            model.senderReturnType="Message";
            model.senderParamTypes=new String[1];
            model.senderParamTypes[0]="Message";
            model.senderExceptions="";
            model.senderExcNames=null;
            // senderExcNames stays null when senderReplyType is 1 and becomes an empty array for
            // any other reply type.
            if (model.senderReplyType!=1) model.senderExcNames=new String[0];
        }
        else {
            // The three checks are separate ifs: when none is selected, the earlier parameter,
            // return type and exception strings stay in the model, and if more than one were set,
            // the last matching block wins.
            if (page5.enterButton.getSelection()) {
                model.senderParam=page5a.paramsText.getText().trim();
                model.senderReturnType=page5a.retTypeText.getText().trim();
                model.senderExceptions=page5a.exceptionsText.getText().trim();
            }
            if (page5.selectButton.getSelection()) {
                model.senderParam=page6.getParamList();
                model.senderReturnType=page6.getReturnType();
                model.senderExceptions=page6.getExceptionList();
            }
            if (page5.targetButton.getSelection()) {
                // The current senderParamNames is passed in here, before it is recomputed from the
                // resulting parameter string below.
                model.senderParam=SenderCodeGenerator.getParamListFromMethod(model.targetMethod,model.senderParamNames);
                model.senderReturnType=SenderCodeGenerator.getReturnTypeFromMethod(model.targetMethod);
                model.senderExceptions=SenderCodeGenerator.getExceptionListFromMethod(model.targetMethod,true);
            }
            // Names, types and exception names are always derived from the final strings, so all
            // three sources feed one parsing step.
            model.senderParamTypes = CMMUtils.extractParamTypes(model.senderParam);
            model.senderParamNames = CMMUtils.extractParamNames(model.senderParam);
            model.senderExcNames = CMMUtils.extractExceptionNames(model.senderExceptions,true);
            // A null or blank return type, for example "  " left in the text field, becomes
            // "void".
            if (model.senderReturnType==null) model.senderReturnType="void";
            else if (model.senderReturnType.trim().equals("")) model.senderReturnType="void";
        }
    }


    /**
     * Fixes the second argument to 1, the same value addPages hands to SummaryPage.
     */
    public void init(org.eclipse.jface.viewers.IStructuredSelection  structuredSelection){
        init(structuredSelection,1);
    }

    /**
     * The no-argument constructor leaves update false, so the wizard then opens on page1.
     */
    public IWizardPage getStartingPage () {
        if (!update) return page1;
        else return page1a;
    }
    /**
     * Always returns true, so cancel is never blocked; the cast requires sendEJBModel to be a
     * J2EEEditModel.
     */
    public boolean performCancel() {
        if (model.sendEJBModel!=null) {
            ((J2EEEditModel) model.sendEJBModel).releaseAccess();
        }
        return true;
    }

}
