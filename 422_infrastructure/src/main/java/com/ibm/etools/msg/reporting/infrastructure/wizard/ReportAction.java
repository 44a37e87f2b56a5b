package com.ibm.etools.msg.reporting.infrastructure.wizard;

import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;
import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInput;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportResource;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.ReportWizardUtils;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Action delegate that opens the report wizard.
 */
public class ReportAction implements IWorkbenchWindowActionDelegate,
        IObjectActionDelegate {
    final static String COPYRIGHT = "Acme Confidential \r\n" + " OCO Source Materials \r\n" + " 5724-I66 \r\n"
            + " \u00a9 Copyright Acme Corp 2004, 2011.";

    // fields used for managing session data:
    private IWorkbenchWindow workbenchWindow = null;

    /**
     * Set by setActivePart when the action is contributed to a part; stays null for a window
     * action until run falls back to the window's shell.
     */
    private Shell shell = null;
    
    private ReportingManager manager = null;
    
    private IResource selectedIResource  = null;

    /* 
     delegate method: disposes the action delegate. The workbench calls this method 
     when this action delegate is no longer needed.
     @see  IWorkbenchWindowActionDelegate.dispose()
     */
    public void dispose() {
        // empty
    }

    /* 
     delegate method: called to initialize action.
     @see IWorkbenchWindowActionDelegate.init()
     */
    public void init(IWorkbenchWindow workbenchWindow) {
        // Window actions get their window only here; run needs it whenever no part has supplied a
        // shell.
        this.workbenchWindow = workbenchWindow;
    }

    /* 
     delegate method: called to initialize action.
     @see IObjectActionDelegate.setActivePart()
     */
    public void setActivePart(IAction action, IWorkbenchPart part) {
        // Object contributions take window and shell from the part's site, so the dialog is
        // parented to the part that was active.
        IWorkbenchPartSite site = part.getSite();
        workbenchWindow = site.getWorkbenchWindow();
        shell = site.getShell();
    }

    /* 
     delegate method: Do the action: open report wizard dialog.
     @see IActionDelegate.run()
     */
    public void run(IAction action) {
        ReportWizard wizard = null;

        // As a window action setActivePart never ran, so init must have supplied the window before
        // run is called.
        if (shell == null) {
            shell = workbenchWindow.getShell();
        }

        // Must come before the selection checks below, which read selectedIResource.
        initElementValues(); // determine the selected resource (if any)

        try {
            // The manager is registered under this class and deleted again in the finally block,
            // so each run has its own instance.
            manager = ReportingManager.getReportingManagerInstance(ReportAction.class);
            manager.setWizard(wizard);
            ReportWizardBean reportWizardBean = new ReportWizardBean();
            ReportWizard reportWizard = new ReportWizard(reportWizardBean);
            
            // initially set current selection
            ReportResource reportResource = null;
            // With no selection reported yet, the wizard opens with no preselected resource.
            if (selection == null) {
                reportWizardBean.setSelectedIResource(null);
            } else if (selectedIResource != null && ReportWizardUtils.hasReportUnits(selectedIResource)) {
                reportResource = new ReportResource(selectedIResource);
                reportWizardBean.setSelectedIResource(selectedIResource);
            }
            // Only a selected resource that has report units gets an initial report input; every
            // other case opens the wizard without one.
            if (reportResource != null) {
                ReportInput reportInput = new ReportInput(reportResource, reportWizardBean);
                reportWizardBean.getReportInputList().addReportInput(reportInput);
                reportWizardBean.setReportInput(reportInput);

                // mark that wizard result belongs to initial report input for
                // current selection
                reportWizardBean.setGenerateDocumentationFromSelectedResource(true);
                startDialog(reportWizard, reportWizardBean);
            } else {
                startDialog(reportWizard, reportWizardBean);
            }
        } catch (Exception ex) {
            // Any failure while building or showing the wizard is printed and not rethrown, so the
            // action itself never fails.
            ex.printStackTrace();
        } finally {
            // Runs even when the dialog throws, so the instance registered under this class is
            // always removed.
            if (manager != null){
                manager.deleteReportingManagerInstance(ReportAction.class);
                manager = null;
            }
        }
    }

    /**
     * Kept from the last selectionChanged call; null until the workbench reports a selection.
     */
    private ISelection selection = null;

    /* 
     delegate method: notifies this action delegate that the selection in the workbench 
     has changed.
     @see IActionDelegate.selectionChanged()
     */
    public void selectionChanged(IAction action, ISelection inputSelection) {
        this.selection = inputSelection;
    }

    /**
     * Creates and opens the report wizard dialog, or reports a fault when no
     * shell is available.
     */
    void startDialog(ReportWizard reportWizard, ReportWizardBean reportWizardBean) {
        ReportWizardDialog dialog = null;

        // Without a shell the dialog cannot be parented, so a fault is reported instead of opening
        // it.
        if (shell != null) { // shell must be set
            dialog = new ReportWizardDialog(shell, reportWizard, reportWizardBean);
            dialog.create();
            dialog.open();
            dialog.getCurrentPage();
        } else { // shell not set, error
            ReportingManager.handleFault(ReportAction.class.getName(), 1, 2, ReportPlugin.getDefault(),
                    Messages.ReportAction_noShell, Messages.getString_en("ReportAction_noShell"), //$NON-NLS-1$
                    null, null);
        }
    }

    /**
     * Determines the selected resource from a structured selection holding a
     * single resource or message file. Otherwise no resource is selected.
     */
    private void initElementValues() {
        // A selection that is not structured leaves selectedIResource as it was after the previous
        // run.
        if (selection instanceof IStructuredSelection) {
            IStructuredSelection structuredSelection = (IStructuredSelection) selection;
            // An empty or multiple selection clears the resource; only exactly one element can
            // preselect.
            if (structuredSelection.size() == 1) {
                if (structuredSelection.getFirstElement() instanceof IResource){
                	selectedIResource = (IResource)structuredSelection.getFirstElement();
                } else if (structuredSelection.getFirstElement() instanceof MSGAbstractFile){
                	MSGAbstractFile msgFile = (MSGAbstractFile)structuredSelection.getFirstElement();
                	// A message file element is mapped to its underlying workspace file.
                	selectedIResource = msgFile.getFile();
                } else {
                	selectedIResource = null;            		
                }
            } else {
                selectedIResource = null;
            }
        }
    }
}
