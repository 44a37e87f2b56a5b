/*
 * Extends the JSF web-region code generator used by the Web Project wizard. createFiles adds one
 * more taglib entry to the region data and then hands generation to the superclass.
 * getProcessCount reports one step more than the parent. When the project does not yet have the
 * feature, addFeature adds it through ODCWizardUtil. It then builds a composed operation from a
 * feature-update operation and the matching registry feature's operation, checks that the
 * project's web settings can be edited, runs the composed operation in a progress dialog, and
 * refreshes the taglib registry before calling the superclass.
 */
package com.ibm.etools.jsf.client.wizard;

import com.ibm.etools.emf.workbench.ResourceStateValidatorImpl;
import com.ibm.etools.j2ee.common.presentation.ValidateEditListener;
import com.ibm.etools.j2ee.common.ui.WorkspaceModifyComposedOperation;
import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.webtools.jsfwizard.JSFWebRegionCodeGenContrib;
import com.ibm.etools.webtools.webproject.IWebProjectFeature;
import com.ibm.etools.webtools.webproject.WebProjectFeatureData;
import com.ibm.etools.webtools.webproject.WebProjectWizardRegistryReader;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.ui.RunnableWithProgressWrapper;
import com.ibm.itp.wt.ui.WebSettingsStateInputProvider;
import com.ibm.iwt.webproject.WebProjectFeatureUpdateOperation;
import com.ibm.iwt.webproject.WebProjectInfo;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

/**
 * An object of this class is used to contribute additional code generation
 * capability to the Web Project wizard. Specifically, it adds the ODC tag
 * library to the generated JSP and adds the ODC feature to the project if it
 * has not been added yet.
 */
public class ODCWebRegionCodeGenContrib extends JSFWebRegionCodeGenContrib {

    /**
     * The entry is added before delegating, so it is already in the region data when the
     * superclass generates the files.
     */
    public void createFiles(IProgressMonitor monitor) throws OperationCanceledException {

        // add the ODC artifact jsp to the list of jsp libs to be imported into
        // the jsp file.
        getJSPRegionData().addTagLibEntry(new ODCTaglibInfo());
        super.createFiles(monitor);
    }

    protected int getProcessCount() {

        // One more than the superclass count; for example, 4 if the parent returns 3.
        return super.getProcessCount()+1;
    }
    
    
    /**
     * @see com.ibm.etools.webtools.wizards.cgen.WebRegionCodeGenContrib#addFeature(IProgressMonitor)
     */
    protected void addFeature(IProgressMonitor monitor) {

        IProject project = getRegionData().getProject();

        boolean added = ODCWizardUtil.hasODCFeatureBeenAdded(project);
        // If the feature is already present, the whole block is skipped, but super.addFeature
        // still runs at the end.
        if (!added) {
            boolean result = ODCWizardUtil
                .addWDOFeature(project, monitor);
            // A false result aborts by throwing, so nothing later in this method runs, including
            // the registry refresh and super.addFeature.
            if (result == false) {
                throw new OperationCanceledException();
            } 
            // The same info object is passed to the update operation and to the registry feature's
            // createFeatureOperation, so both act on this project and feature id.
            WebProjectInfo info = new WebProjectInfo();
            info.setProject(project);
            info.addFeatureId("feature.odc.base");
            WebProjectFeatureUpdateOperation updateOperation = new WebProjectFeatureUpdateOperation(
                info);
            // The runnables are collected into one composed operation so that a single dialog run
            // executes all of them.
            WorkspaceModifyComposedOperation cop = new WorkspaceModifyComposedOperation();
            cop
                .addRunnable(new RunnableWithProgressWrapper(
                    updateOperation));
            WebProjectFeatureData[] extensionFeatureData = null;
            boolean foundIt = false;
            try {
                extensionFeatureData = 
                    new WebProjectWizardRegistryReader()
                        .getFeatureData(1);
                // Only the first registry entry whose id matches is used, because the loop breaks
                // after it.
                for (int i = 0; i < extensionFeatureData.length; ++i) {
              
                    String id = extensionFeatureData[i].getId();
                    if (id.equals("feature.odc.base")) {
                        WebProjectFeatureData fd = extensionFeatureData[i];
                        IWebProjectFeature feature = (IWebProjectFeature) fd
                            .getFeature();
                        cop.addRunnable(feature
                            .createFeatureOperation(info));
                        foundIt = true;
                        break;

                    }
                }
            }
            catch (CoreException e) {
                // A registry read failure only shows an error dialog. foundIt stays false unless
                // the match was recorded before the exception, and in that case the composed
                // operation is not run.
                ErrorDialog
                    .openError(
                        getShell(),
                        ResourceHandler
                            .getString("_UI_ODC_TOOLS_ODCWebRegionCodeGenContrib.Error_2"), //$NON-NLS-1$
                        ResourceHandler
                            .getString("_UI_ODC_TOOLS_ODCWebRegionCodeGenContrib.Error_adding_feature_3"), //$NON-NLS-1$
                        e.getStatus());
            }
            // If no registry entry matched, the composed operation is never run, so even the
            // update operation is skipped.
            if (foundIt) {
                try {
                    ValidateEditListener vel = new ValidateEditListener(
                        null,
                        new ResourceStateValidatorImpl(
                            new WebSettingsStateInputProvider(
                                project)));
                    vel.setShell(getShell());
                    IStatus status = vel.validateState();
                    // When validation returns a status that is not OK, the operation is skipped
                    // without any message.
                    if (status.isOK()) {
                        ProgressMonitorDialog dialog=new ProgressMonitorDialog(getShell());
                        // The first false runs the operation in the calling thread rather than
                        // forking it. The second false makes the dialog non-cancelable.
                        dialog.run(false, false, cop);
                    }

                }
                catch (InvocationTargetException e) {
                    // The wrapped failure is unwrapped: a CoreException has its own status shown,
                    // and any other throwable gets a generic message.
                    Throwable t = e.getTargetException();
                    if (t instanceof CoreException) {
                        ErrorDialog
                            .openError(
                                getShell(),
                                ResourceHandler
                                    .getString("_UI_ODC_TOOLS_ODCWebRegionCodeGenContrib.Error_4"), //$NON-NLS-1$
                                ResourceHandler
                                    .getString("_UI_ODC_TOOLS_ODCWebRegionCodeGenContrib.Error_adding_feature_5"), //$NON-NLS-1$
                                ((CoreException) t).getStatus());
                    }
                    else {
                        MessageDialog
                            .openError(
                                getShell(),
                                ResourceHandler
                                    .getString("_UI_ODC_TOOLS_ODCWebRegionCodeGenContrib.Error_6"), //$NON-NLS-1$
                                ResourceHandler
                                    .getString("_UI_ODC_TOOLS_ODCWebRegionCodeGenContrib.Error_updating_Web_Properties_7")); //$NON-NLS-1$
                    }
                } catch (InterruptedException e) {
                    // The progress dialog is not cancelable, so this is
                    // not expected.
                    throw new OperationCanceledException();
                }
            }
            // refresh tag libs in case we specified a URI but our implicit
            // features directory had not yet been refreshed.
            J2EEWebNatureRuntime.getRuntime(project).getTaglibRegistry().refresh();

        }
        // Reached both when the feature was already present and after the block above completes
        // without throwing.
        super.addFeature(monitor);
    }
}
