/*
 * Wizard that walks the user through creating or updating a receiver bean. addPages stamps the
 * shared model with fresh IDs and registers the receiver pages followed by a summary page, and
 * getStartingPage picks the first page from the update flag. init must run before addPages,
 * because the pages are built from the workbench and selection that init stores. Finishing is
 * handed entirely to the summary page, and cancelling releases the receiver EJB edit model if one
 * was obtained.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMUtils;

import java.util.ArrayList;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;

public class UpdateReceiverDialog extends CMMWizard {
    private final static String copyright = "(c) Copyright Example Corporation 2002.";
    protected ReceiverBeanPage1 page1;
    protected ReceiverBeanPage1 page1a;
    protected ReceiverBeanPage2 page2;
    protected ReceiverBeanPage3 page3;
    protected ReceiverBeanPage4 page4;
    protected ReceiverBeanPage5 page5;

    public UpdateReceiverDialog () {
        super();
        update=false;
    }
    public UpdateReceiverDialog (boolean update) {
        super();
        this.update=update;
    }
    /**
     * Pages are added in display order; both page1 and page1a are registered, and getStartingPage
     * decides which one the wizard opens on.
     */
    public void addPages () {
        model.ID=CMMUtils.getNewID();
        model.replyID=CMMUtils.getNewReplyID();
        page1 = new ReceiverBeanPage1 (workbench,selection);
        addPage(page1);
        page1a = new ReceiverBeanPage1a (workbench,selection);
        addPage(page1a);
        page2 = new ReceiverBeanPage2 ();
        addPage(page2);
        page3 = new ReceiverBeanPage3 ();
        addPage(page3);
        page4 = new ReceiverBeanPage4(CmmPlugin.getWorkspace().getRoot());
        addPage(page4);
        page5 = new ReceiverBeanPage5 ();
        addPage(page5);
        // The summary page goes into the inherited lastPage field, which canFinish and
        // performFinish consult.
        lastPage = new SummaryPage (3);
        addPage(lastPage);

    }

    public void init(IWorkbench bench, org.eclipse.jface.viewers.IStructuredSelection structuredSelection) {
        workbench=bench;
        selection=structuredSelection;
        // The three receiver method collections start as empty lists rather than null.
        model.receiverGeneratedMethods=new ArrayList();
        model.receiverRemoteMethods=new ArrayList();
        model.receiverLocalMethods=new ArrayList();
        initializeDefaultPageImageDescriptor ("icons/full/", "rb_wiz.gif");
        // Passes the same value 3 that addPages hands to SummaryPage.
        init(structuredSelection,3);
    }



    public boolean performFinish () {
        // The other pages take no part in finishing; the result is whatever the summary page
        // returns, and it is written to JavaPlugin's error log whatever its value.
        boolean retVal=lastPage.performFinish();
        JavaPlugin.logErrorMessage("Returning on performFinish UpdateRecDialog "+retVal);
        return retVal;
    }

    public boolean canFinish () {
        return lastPage.isPageComplete();
    }
    public IWizardPage getStartingPage () {
        if (!update) return page1;
        else return page1a;
    }

    /**
     * Returns true in every case, so cancel always proceeds; the cast requires receiveEJBModel to
     * be a J2EEEditModel.
     */
    public boolean performCancel() {
        if (model.receiveEJBModel!=null) {
            ((J2EEEditModel) model.receiveEJBModel).releaseAccess();
        }
        return true;
    }

}
