/*
 * Post-step for the FacesPortletAJAXExample sample. A portal feature license is requested when the
 * object is constructed. On execute(), three JSF wizard operations run against the sample project,
 * in the order base, extended, ri. Afterwards, both sample project names are handed to
 * SetAllPortalServerTargetOperation. Each wizard operation is looked up by id through WizardUtil
 * and run on the UI thread via Display.syncExec, using the progress monitor of a dialog built for
 * it. Errors raised while a wizard operation runs are printed and do not stop the later ones.
 */
package com.ibm.etools.portal.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.portal.examples.postop.PortalExamplesPlugin;
import com.ibm.etools.portal.examples.postop.util.SetAllPortalServerTargetOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class FacesPortletAJAXExamplePostOperation extends
        WTPOperation implements IOperation {
    /**
     * Only this project receives the JSF wizard operations; PROJECT_NAMES is used just for the
     * target step.
     */
    private static final String PROJECT_NAME = "FacesPortletAJAXExample";
    private static final String[] PROJECT_NAMES = new String[] {"FacesPortletAJAXExample","FacesPortletAJAXExampleEAR"};
    /**
     * Wizard ids looked up through WizardUtil.getWizardOperation.
     */
    private final String NEW_JSF_BASE = "jsf.base";
    private final String NEW_JSF_RI = "jsf.ri";
    private final String NEW_JSF_EXTENDED = "jsf.extended";
    private IProject project;
    
    /**
     * Convenience constructor.
     * @param operationDataModel the operation data model.
     */
    public FacesPortletAJAXExamplePostOperation(
            WTPOperationDataModel operationDataModel) {
        super(operationDataModel);
        // A failed license request is logged, and construction still completes.
        try{
            LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), "com.ibm.etools.portal.feature", "7.5.0");
        }
        catch (CoreException e1){
          PortalExamplesPlugin.log(e1, "License check failed");
        }
    }
    
    
    public FacesPortletAJAXExamplePostOperation() {
        super();
        // Same license request and logging as the data-model constructor.
        try{
            LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), "com.ibm.etools.portal.feature", "7.5.0");
        }
        catch (CoreException e1){
          PortalExamplesPlugin.log(e1, "License check failed");
        }
    }
        
    protected void execute(IProgressMonitor monitor) throws CoreException,
            InvocationTargetException, InterruptedException {
        IWorkspaceRoot wsr = ResourcesPlugin.getWorkspace().getRoot();
        // getProject returns a handle whether or not the project exists in the workspace.
        project = wsr.getProject(PROJECT_NAME);
        try {
            // If WizardUtil.getWizardOperation throws, the exception escapes
            // performWizardOperation, lands in the catch below, and the remaining ids are skipped.
            performWizardOperation(NEW_JSF_BASE, project);
            performWizardOperation(NEW_JSF_EXTENDED, project);
            performWizardOperation(NEW_JSF_RI, project);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void performWizardOperation(String wizardId, IProject thisProject) {
        final JsfWizardOperationBase  operation = WizardUtil.getWizardOperation(wizardId, thisProject);
        
        Display display = PlatformUI.getWorkbench().getDisplay();
        // syncExec blocks until run() completes on the UI thread, so each wizard operation
        // finishes before the next id is fetched.
        display.syncExec(new Runnable() {

            public void run() {

                try {
                    Shell shell = new Shell(display);
                    ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(shell);
                    // create() builds the dialog's controls so that the monitor it hands out has
                    // widgets to report to; the dialog itself is never opened.
                    monitorDialog.create();
                    operation.run(monitorDialog.getProgressMonitor());
                
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

    }
    public void execute() throws CoreException {
      IProgressMonitor monitor = new NullProgressMonitor();
      try {
        // Wizard step errors are caught inside execute(monitor), so the target step below still
        // runs; a CoreException from the target step reaches the caller.
        execute(monitor);
        SetAllPortalServerTargetOperation setPortalTargetOperation = new SetAllPortalServerTargetOperation();
        setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
        setPortalTargetOperation.execute(monitor);
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
}
