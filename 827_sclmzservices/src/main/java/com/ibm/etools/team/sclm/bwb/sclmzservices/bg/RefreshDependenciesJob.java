/*
 * Refreshes the dependency list of one SCLM member in a user-visible background job and shows the
 * result. The constructor builds a file descriptor from the member and the selected filter's
 * development group, and keeps the caller's table of temporary host data sets. run executes a
 * BackgroundRefreshDependenciesOperation. On success it downloads the dependency files with a .inc
 * or .cbl extension for PL/I or COBOL, deletes the temporary data sets, and opens a dialog on the
 * UI thread listing the dependencies and those found locked. Data set removal runs again in the
 * finally block, whether or not the operation succeeded.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.bg;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.HostFileTransferOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.TSOCommandOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.pages.ShowDepedencyPage;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.HostFileTransferData;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.IzServicesConstants;
import com.ibm.ftt.integration.ui.sclm.exceptionhandlers.FileOperationExceptionHandler;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.ui.resources.core.exceptionhandlers.ExceptionHandlingOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Background job that refreshes the dependencies of an SCLM member and shows them.
 * 
 */
public class RefreshDependenciesJob extends Job  implements IzServicesConstants{

    /**
     * Its location is used both for the refresh operation and for the TSO delete commands.
     */
    protected SCLMCoreActions delegate = new SCLMCoreActions(null);

    public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
            "5724-T07(C) Copyright IBM Corp. 2009 " + //$NON-NLS-1$
            "All Rights Reserved. US Government Users Restricted Rights - Use, " + //$NON-NLS-1$
            "duplication or disclosure restricted by GSA ADP Schedule Contract with " + //$NON-NLS-1$
            "IBM Corp."; //$NON-NLS-1$

    /**
     * Selected member info
     */
    private final SCLMFileDescriptor selectedMember;

    /**
     * Hashtable objects containing temp datasets
     */
    private final Hashtable<String, IZOSPartitionedDataSet> tempDatasetResources;

    /**
     * Scheduling rule for job
     */
    private final ISchedulingRule rule;

    /**
     * RefreshDependenciesJob constructor
     * 
     * @param name
     * @param member
     * @param hashtable
     */
    public RefreshDependenciesJob(String name, SclmMember member, Hashtable<String, IZOSPartitionedDataSet> hashtable) {
        super(name);
        setUser(true);

        SclmProject project = SclmResourceManager.getProjectFor(member);

        selectedMember = new SCLMFileDescriptor(project.getName(), project.getAlternate(), SclmSelectionListener.getSelectedFilter()
                .getDevelopmentGroup().getName(), member.getGroup().getName(), member.getType().getName(), member.getShortName(), member
                .getLanguage().getName(), project.getLocation(), member.getPhysicalDataSet());

        // The table is handed to the operation unchanged; removal later reads the operation's own
        // table, not this field.
        tempDatasetResources = hashtable;

        delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation()));

        // No scheduling rule is set, so every background operation this job starts receives null.
        rule = null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected IStatus run(IProgressMonitor monitor) {

        BackgroundRefreshDependenciesOperation operation = new BackgroundRefreshDependenciesOperation(delegate.getLocation(), selectedMember,
                tempDatasetResources);
        try {
            // Downloading, cleanup and the results dialog all depend on this returning true; a
            // false result goes straight to the OK return, with only the finally cleanup.
            if (SCLMUIAction.executeBackgroundOperation(operation, false, false, true, rule, monitor)) {
                String s = ""; //$NON-NLS-1$

                final Vector<String> dependencies = operation.getDependencies();

                for (int i = 0; i < dependencies.size(); i++) {
                    s += dependencies.get(i) + "\n"; //$NON-NLS-1$
                }

                // Builds a display name such as P.DEV.COBOL(M1) for project P, group DEV, type
                // COBOL and member M1.
                final String sclmname = selectedMember.getProjectName() + "." + //$NON-NLS-1$
                        selectedMember.getGroupName() + "." + selectedMember.getTypeName() + "(" + selectedMember.getMemberName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                // //
                // Transfer the appropriate files down to fill the lib
                // sandbox.
                // //
                if (operation.isPliResource()) {
                    // PL/I is checked first, and a member that is neither PL/I nor COBOL downloads
                    // nothing.
                    transferFiles(operation.getFilesToDownload(), ".inc", monitor);//$NON-NLS-1$
                } else if (operation.isCobolResource()) {
                    transferFiles(operation.getFilesToDownload(), ".cbl", monitor);//$NON-NLS-1$
                }

                // //
                // Remove the temporary datasets from the host
                // //
                removeSandboxDatasets(operation, monitor);


                try {
                    // ui interaction from background thread must be in a syncExec
                    Display.getDefault().syncExec(new Runnable() {
                        public void run() {
                            // The locked-file lookup runs here on the UI thread, once for each
                            // dialog.
                            ShowDepedencyPage page = new ShowDepedencyPage(sclmname, dependencies, findLockedFiles(dependencies));
                            SCLMDialog dialog = new SCLMDialog(SCLMCoreActions.getShell(), page);
                            dialog.open();
                        }
                    });
                } catch (Exception e) {
                    // A failure while opening the dialog cancels the job, and the finally block
                    // still removes the data sets.
                    e.printStackTrace();
                    // //
                    // Return the CANCEL status
                    // //
                    return Status.CANCEL_STATUS;
                }
            }
            // //
            // Return the OK status
            // //
            return Status.OK_STATUS;

        } catch (Exception e) {
            // Exceptions from the operation or the transfers are printed and logged, and the job
            // still reports OK.
            e.printStackTrace();
            SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
        } finally {
            // This also runs after the explicit removal on the success path; a cancelled operation
            // or a null table makes either call do nothing.
            removeSandboxDatasets(operation, monitor);
        }

        return Status.OK_STATUS;

    }

    /**
     * Remove the temporary sandbox datasets from the host, unless the operation was cancelled.
     * <P>
     * Each dataset is first deleted directly. Datasets that cannot be deleted that way are
     * removed with TSO DELETE commands run as a background operation.
     * 
     * @param operation
     *            the operation still containing the datasets it needs to clean up
     * @param monitor
     */
    private void removeSandboxDatasets(BackgroundRefreshDependenciesOperation operation, IProgressMonitor monitor) {
        // A cancelled operation skips all removal, and the operation's own table supplies the data
        // sets to delete.
        boolean removalCompleted = operation.isOperationCancelled();
        Hashtable<String, IZOSPartitionedDataSet> tempDatasetResources = operation.getTempDatasetResources();
        ArrayList<String> TSOCommand = new ArrayList<String>();
        int cmdCount = 0;

        // //
        // Check the global temp datasets
        // //
        if ((tempDatasetResources != null) && !(removalCompleted)) {
            // //
            // Try to delete the datasets directly first.
            // //
            boolean err = false;
            for (final String pdsname : tempDatasetResources.keySet()) {
                final IZOSPartitionedDataSet pds = tempDatasetResources.get(pdsname);

                // Each data set gets its own delete operation, with the approval property set to
                // YES_TO_ALL.
                ExceptionHandlingOperation op = new ExceptionHandlingOperation() {

                    public void doRun(IProgressMonitor monitor) throws Throwable {
                        IPhysicalResource resource = (IPhysicalResource) pds;
                        resource.delete(true, null);
                    }

                };
                op.setProperty("com.ibm.ftt.integration.ui.sclm.operationapproval", //$NON-NLS-1$
                        FileOperationExceptionHandler.OperationApprovalEnumeration.YES_TO_ALL);

                // err is reset for each data set, so only the data sets whose delete threw are
                // queued for TSO.
                err = false;
                try {
                    op.run(null);
                } catch (InvocationTargetException e) {
                    err = true;
                } catch (InterruptedException e) {
                    err = true;
                }

                if (err) {
                    // For example, a failed delete of A.B.C queues the command DELETE 'A.B.C'.
                    TSOCommand.add("DELETE '" + pds.getResourceIdentifier().getDataSetName() + "'");
                    cmdCount++;
                }

            }

            // All queued commands go to the host in one TSO operation, and only when at least one
            // direct delete failed.
            if (cmdCount > 0) {
                TSOCommandOperation deleteOperation = new TSOCommandOperation(delegate.getLocation(), "TSOCMD", TSOCommand
                        .toArray(new String[TSOCommand.size()]));
                deleteOperation.setTitle(NLS.getString("RemoteSyntaxCheckAction.DeletingWorkDataSets"));
                SCLMUIAction.executeBackgroundOperation(deleteOperation, false, false, true, rule, monitor);
            }

            removalCompleted = true;
        }

    }

    /**
     * Downloads the listed data set members into the local sandbox with the given extension, using
     * the selected member's development group, project and project definition.
     */
    private void transferFiles(Vector<String> dependencies, String extension, IProgressMonitor monitor) {
        // //
        // Transfer the appropriate files down to fill the lib sandbox.
        // //

        ArrayList<String> datasets = new ArrayList<String>(dependencies);
        HostFileTransferData fileXferData = new HostFileTransferData(datasets, extension,
                selectedMember, true);
        fileXferData.setDevGroup(selectedMember.getDevGroup());
        fileXferData.setProject(selectedMember.getProjectName());
        fileXferData.setProjDef(selectedMember.getProjDef());
        final HostFileTransferOperation operation = new HostFileTransferOperation(fileXferData);

        // A failed transfer shows the operation's message in an error dialog on the UI thread, and
        // the job then goes on to refresh and clean up.
        if (!SCLMUIAction.executeBackgroundOperation(operation, false, false, true, rule, monitor)) {
            // ui interaction from background thread must be in a syncExec
            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    Shell shell = SCLMTeamPlugin.getActiveWorkbenchShell();
                    MessageDialog.openError(shell, NLS.getString("RefreshDependenciesAction.Error"), //$NON-NLS-1$
                            operation.getMessage().toString());
                }
            });
        }

        // //
        // Refresh the location after the transfer to ensure that all of the
        // files
        // are now available in the workbench model
        // //
        try {
            // Refreshes the configuration project even after a failed transfer, and a
            // CoreException is ignored.
            SCLMTeamPlugin.getConfigProject().refreshLocal(IResource.DEPTH_INFINITE, null);
        } catch (CoreException ce) {
        }
    }

    // sees if any of the filenames in the dependency list are locked up
    private Vector<String> findLockedFiles(Vector<String> dependencies) {
        // Returns the dependencies that the cache manager reports as locked, in their given order;
        // an empty list gives an empty result.
        boolean isLocked = false;
        Vector<String> v = new Vector<String>();
        String projectName = selectedMember.getProjectName();
        String projDef = selectedMember.getProjDef();
        // Location, project and project definition come from the descriptor and are the same for
        // every lookup.
        ISCLMLocation location = selectedMember.getLocation();

        for (String ds : dependencies) {
            // //
            // Determine if the current member is locked
            // //
            isLocked = SCLMCacheManager.isLocked(location, projectName, projDef, ds);

            if (isLocked) {
                v.add(ds);
            }
        }
        return v;
    }

}
