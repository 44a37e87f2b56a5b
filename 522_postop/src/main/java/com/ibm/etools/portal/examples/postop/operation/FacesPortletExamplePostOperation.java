/*
 * Post-step for the FacesPortletExampleWP61 sample. A license request for the portal feature is
 * made in either constructor. execute() then applies the JSF wizard operations base, extended and
 * ri, in that order, to the sample project. After that, it runs SetAllPortalServerTargetOperation
 * over both sample project names. Each wizard operation is fetched by id and run through
 * Display.syncExec on the UI thread, reporting to a progress dialog's monitor. Exceptions thrown
 * while a wizard operation runs are printed, and the next step proceeds.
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

public class FacesPortletExamplePostOperation extends
        WTPOperation implements IOperation {
    /**
     * The wizard operations apply to this project alone; both names in PROJECT_NAMES are used only
     * for the target step.
     */
    private static final String PROJECT_NAME = "FacesPortletExampleWP61";
    private static final String[] PROJECT_NAMES = new String[] {"FacesPortletExampleWP61","FacesPortletExampleWP61EAR"};
    /**
     * Ids resolved to wizard operations by WizardUtil.getWizardOperation.
     */
    private final String NEW_JSF_BASE = "jsf.base";
    private final String NEW_JSF_RI = "jsf.ri";
    private final String NEW_JSF_EXTENDED = "jsf.extended";
    private IProject project;
    
    /**
     * Convenience constructor.
     * @param operationDataModel the operation data model.
     */
    public FacesPortletExamplePostOperation(
            WTPOperationDataModel operationDataModel) {
        super(operationDataModel);
        // A license failure is logged but does not prevent the object from being created.
        try{
            LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), "com.ibm.etools.portal.feature", "7.5.0");
        }
        catch (CoreException e1){
          PortalExamplesPlugin.log(e1, "License check failed");
        }
    }
    
    
    public FacesPortletExamplePostOperation() {
        super();
        // Same license request and logging as the other constructor.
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
        // The handle is returned even when no such project exists in the workspace.
        project = wsr.getProject(PROJECT_NAME);
        try {
            // An exception from the lookup in performWizardOperation, which runs outside the
            // runnable, ends up in the catch below and skips the later ids; failures inside run()
            // are handled there instead.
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
        // syncExec waits for run() on the UI thread, keeping the three wizard operations strictly
        // sequential.
        display.syncExec(new Runnable() {

            public void run() {

                try {
                    Shell shell = new Shell(display);
                    ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(shell);
                    // The controls must exist before getProgressMonitor() is useful; the dialog is
                    // built but not shown.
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
        // Because execute(monitor) catches wizard errors itself, the target step always follows
        // it; a CoreException from the target step is passed to the caller.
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
