/*
 * Defines the wizard that creates or removes the default configuration, built on
 * DefaultConfigCreatingWizard. The constructor resolves the window title and opens a logger, and
 * init stores the workbench and sets the dialog's title, colour and progress support. addPages
 * first runs isWizardDisabled, which calls findDefaultConfig, reads the configuration state and
 * shows an information dialog whenever the wizard must not go on. When the wizard is not disabled
 * and not standalone, addPages adds page one and then page three. On finish, the topology editor
 * for the local domain is opened unless this is a removal, and then either the samples wizard is
 * launched or showAdminPerspective is called, depending on a check box on page three.
 */
package com.ibm.etools.mft.eou.wizards.defaultcfgwiz;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;
import com.ibm.etools.mft.admin.ui.workbenchpart.IAdminEditor;
import com.ibm.etools.mft.eou.widgets.EouButton;
import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.sampleprepwiz.SamplePrepWiz;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class DefaultCfgWiz extends DefaultConfigCreatingWizard implements INewWizard {

    ////////////////////////////////////////////////////////////////////////////
    //  FIELDS
    ////////////////////////////////////////////////////////////////////////////
    
    public static String winTitle;
    
    ////////////////////////////////////////////////////////////////////////////
    //  LIFE CYCLE
    ////////////////////////////////////////////////////////////////////////////
    
    public DefaultCfgWiz() {
        // winTitle is static, so each new wizard overwrites the shared value; init reads it back
        // for the window title.
        winTitle = getResourceString("DefaultCfgWiz.integrated.name");
        openLogFile("Default Configuration Wizard logger",
                    "DefaultCfgWiz.logFileName"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     *  init
     *  All INewWizards must implement this method.
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        // Kept so launchSamplesWizard can reach the display and the active window's shell after
        // finish.
        this.workbench = workbench; 
        setTitleBarColor(new RGB(0,0,0));
        setWindowTitle(winTitle);
        setNeedsProgressMonitor(true);
    }
    
    ////////////////////////////////////////////////////////////////////////////
    //  PUBLIC METHODS
    ////////////////////////////////////////////////////////////////////////////
    
    /**
     *  addPages (override)
     */
    public void addPages() {
        // isWizardDisabled has already shown its own message when it returns true, so the wizard
        // is left with no pages.
        if (isWizardDisabled()) return;
    
        // In standalone mode no pages are added here. Page two is never added, so page three
        // follows page one directly.
        if (!standalone) {
            EouPage page;
            // A null result from getInstanceOf skips that page without failing; the cast also
            // fixes the concrete page type.
            page = (DefaultCfgWizPgOne)plugin.getInstanceOf("defaultcfgwizardpgone", DefaultCfgWizPgOne.class);
            if (page != null) {
                page.setPageSettings(null, standalone);
                addPage(page);
            }
            page = (DefaultCfgWizPgThree)plugin.getInstanceOf("defaultcfgwizardpgthree", DefaultCfgWizPgThree.class);
            if (page != null) {
                page.setPageSettings(null, standalone);
                addPage(page);
            }
        }
    }
    
    /**
     *  performFinish
     */
    public boolean performFinish() {
        // When removing the configuration, no topology editor is opened.
        if (!isRemoveConfigWizard())
            openTopologyEditor();

        // The check box is found by control id. If page three was not added or the control is
        // missing, the lookup gives null and the admin perspective is shown instead.
        EouButton launchSamplesButton = (EouButton)getPageControl("DefaultCfgWizPgThree.cbox_LaunchSampleWiz");
        if (launchSamplesButton != null && launchSamplesButton.getSelection())
            launchSamplesWizard();
        else
            showAdminPerspective();

        // Always returns true, so the dialog closes after the follow-up action has been started.
        return true;
    }
    
    private void launchSamplesWizard() {
        // asyncExec runs the samples wizard later on the UI thread, after performFinish has
        // returned and this dialog can close.
        workbench.getDisplay().asyncExec(new Runnable() {
            public void run() {
                SamplePrepWiz samplesWiz = new SamplePrepWiz();
                samplesWiz.init(workbench, null);
                WizardDialog samplesDlg = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), samplesWiz);
                samplesDlg.open();
            }
        });
    }

    /**
     *  openTopologyEditor
     */
    void openTopologyEditor() {
        String brokerLabel = getResourceString("DefaultCfgWizPgThree.qm");
        // Builds connection parameters for host localhost, the inherited listenerPort and the
        // queue manager name taken from the resource key. The domain lookup matches on these
        // values, and if no domain or topology is found the method returns quietly.
        CMPConnectionParameters connParms = new CMPConnectionParameters("localhost", listenerPort, brokerLabel, null);
        DomainModel domainToOpen = BAElementsModel.getInstance().getDomainModelWith(connParms);
        if (domainToOpen == null) return;
        BrokerTopology topology = domainToOpen.getDomain().getBrokerTopology();
        if (topology == null) return;
        
        // A missing active page also ends the method without opening anything.
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        if (page == null) return;

        IEditorPart editor;
        try {
           // If the editor reports that population was cancelled, it is closed with
           // closeEditor(false); otherwise it is told it has opened. Any Throwable raised here is
           // caught and ignored, so finish still succeeds.
           editor = page.openEditor(topology.getEditorInput(), topology.getEditorID());
           if (editor instanceof IAdminEditor) {
              IAdminEditor adminEditor = (IAdminEditor) editor;
              if(adminEditor.isPopulateCanceled()){
                  adminEditor.closeEditor(false);
              }else{
                  adminEditor.opened();
              }
           }
        } catch (Throwable e) {
        }
    }
    
    /**
     *  isPubSubFlowEnabled
     */
    public boolean isPubSubFlowEnabled() {
        return pubSubFlowEnabled;
    }
    
    /**
     *  setPubSubFlowEnabled
     */
    public void setPubSubFlowEnabled(boolean flag) {
        pubSubFlowEnabled = flag;
    }
    
    /**
     * isWizardDisabled
     */
    public boolean isWizardDisabled() {
        // Holds the result. A true result means the wizard must not show its pages, and every path
        // that sets it to true shows an information dialog first.
        boolean noQuestionsAsked = false;
        
        // findDefaultConfig runs before getDefaultConfigState so the state reflects the current
        // installation.
        findDefaultConfig();
        int dcState = getDefaultConfigState();
        // State 0 blocks both creation and removal. Removal is also blocked by state 2, and
        // creation is blocked by states 2 and 3.
        if (dcState == 0) {
            noQuestionsAsked = true;
            MessageDialog.openInformation(getShell(),
                    getResourceString("DefaultCfgWiz.error_dlg_title"), //$NON-NLS-1$
                    getResourceString("DefaultCfgWiz.error_dlg_msg1")); //$NON-NLS-1$
        }
        else if (isRemoveConfigWizard()) {
            // Is it OK to remove the config? If not prevent wizard from becoming visible
            if (dcState == 2) {
                noQuestionsAsked = true;
                MessageDialog.openInformation(getShell(),
                        getResourceString("DefaultCfgWiz.error_dlg_title"), //$NON-NLS-1$
                        getResourceString("DefaultCfgWiz.error_dlg_msg2")); //$NON-NLS-1$
            }
        }
        else {
            // Is it OK to create the config? If not prevent wizard from becoming visible
            if (dcState == 3 || dcState == 2) {
                noQuestionsAsked = true;
                MessageDialog.openInformation(getShell(),
                        getResourceString("DefaultCfgWiz.error_dlg_title"), //$NON-NLS-1$
                        getResourceString("DefaultCfgWiz.error_dlg_msg3")); //$NON-NLS-1$
            }
            // Check whether the current user meets the privilege prerequisite
            String currentUser = System.getProperty("user.name");
            // getComboList(-4, null) supplies the privilege flag, and a null result counts as met.
            // This check runs even when the state check has already blocked the wizard, so two
            // dialogs can appear one after the other.
            Object dialogFlag = getComboList(-4, null);
            boolean privlegedPrerequisite = dialogFlag == null ? true : ((Boolean)dialogFlag).booleanValue();
            if (!privlegedPrerequisite) {
                noQuestionsAsked = true;
                MessageDialog.openInformation(getShell(),
                        getResourceString("CmdAssistWizChoicePgOne.error_dlg_title2"), //$NON-NLS-1$
                        getMessage("CmdAssistWizChoicePgOne.error_dlg_msg2", new Object [] { currentUser } )); //$NON-NLS-1$
            }
        }
        return noQuestionsAsked;
    }
} /////////////////////////////////////////////////////////////////////////////
