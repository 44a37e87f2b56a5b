/*
 * Runs a remote SCLM syntax check on one member as a user-visible Eclipse job, then deletes the
 * temporary partitioned data sets the check worked in. The constructor builds a file descriptor
 * from the member's project, the selected filter's development group, and the member's group,
 * type, language and physical data set, and points the delegate at the project's SCLM location.
 * run builds the check operation from these and runs it through the background-operation helper.
 * It shows a dialog when the check reports failure and hands the operation to the cleanup method.
 * Cleanup deletes each temporary data set directly and issues TSO DELETE commands, in one
 * operation, for any whose deletion threw.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.bg;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.RemoteSyntaxCheckOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.TSOCommandOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;
import com.ibm.ftt.integration.ui.sclm.exceptionhandlers.FileOperationExceptionHandler;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.ui.resources.core.exceptionhandlers.ExceptionHandlingOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class RemoteSyntaxCheckJob extends Job {
    /**
     * Holds the connection location set in the constructor; run and the cleanup method read it
     * back through getLocation when building their operations.
     */
    protected SCLMCoreActions delegate = new SCLMCoreActions(null);

    public static final String copyright =
        "Licensed Materials - Property of IBM 5724-T07"
        + "(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government "
        + "Users Restricted Rights - Use, duplication or disclosure restricted "
        + "by GSA ADP Schedule Contract with IBM Corp.";
    private final SCLMFileDescriptor selectedMember;
    /**
     * Temporary data sets keyed by name, handed to the check operation; cleanup reads the
     * operation's own table rather than this field.
     */
    private final Hashtable<String, IZOSPartitionedDataSet> tempDatasetResources;
    /**
     * Set to null in the constructor and never reassigned, so both background operations are run
     * with no scheduling rule.
     */
    private final ISchedulingRule rule;



    public RemoteSyntaxCheckJob(String name, SclmMember member, Hashtable<String, IZOSPartitionedDataSet> tempDatasetResources) {
        super(name);
        // Marks the job as user-initiated, so the Eclipse job framework treats it as started by
        // the user when reporting progress.
        setUser(true);

        SclmProject project = SclmResourceManager.getProjectFor(member);

        // The development group comes from the currently selected filter, not from the member, so
        // it is fixed at the moment the job is constructed.
        this.selectedMember = new SCLMFileDescriptor(project.getName(),
                                                     project.getAlternate(),
                                                     SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName(),
                                                     member.getGroup().getName(),
                                                     member.getType().getName(),
                                                     member.getShortName(),
                                                     member.getLanguage().getName(),
                                                     project.getLocation(),
                                                     member.getPhysicalDataSet());
        
        this.tempDatasetResources = tempDatasetResources;

        // The SCLM location is looked up by the project's location, so the check and the cleanup
        // commands go to the host that owns the project.
        delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation()) );
        this.rule = null ;
}

    /**
     * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected IStatus run(IProgressMonitor monitor) {
        try {
            RemoteSyntaxCheckOperation operation =
                new RemoteSyntaxCheckOperation(delegate.getLocation(), this.selectedMember, this.tempDatasetResources);
            try {
                // A true result is taken as success; any other result leads to the failure dialog
                // below.
                if (SCLMUIAction.executeBackgroundOperation(operation, false, false, true, rule, monitor)) {
                    // delete the work data sets
                    this.removeSandboxDatasets(operation, monitor);
                } else {
                    // The job runs off the UI thread, so the dialog is opened through the display
                    // thread with syncExec, which blocks the job until the user closes it.
                    Display.getDefault().syncExec(new Runnable() {
                        public void run() {
                            String errorMsg = NLS.getString("RemoteSyntaxCheckAction.SyntaxCheckFailed");
                            // The operation's own message is appended under the generic failure
                            // text only when it is non-empty.
                            if (operation.getMessage() != null && operation.getMessage().length() > 0) {
                                errorMsg += "\n" + operation.getMessage();
                            }
                            MessageDialog.openInformation(SCLMTeamPlugin.getActiveWorkbenchShell(),
                                                          NLS.getString("RemoteSyntaxCheckAction.Error"),
                                                          errorMsg);
                        }
                    });
                }
            } finally {
                // Running cleanup in finally means it runs whether the check succeeded, failed or
                // threw, and after a success it follows the call in the success branch.
                this.removeSandboxDatasets(operation, monitor);
            }

            delegate.putEndTraceMessage();
        } catch (Exception e) {
            // Every exception is only printed, and the job still returns OK_STATUS, so the job
            // framework never sees this job as failed.
            e.printStackTrace();
            }
        return Status.OK_STATUS;
    }



    /**
     * Deletes the operation's temporary data sets, one resource delete per data set, and collects
     * a TSO DELETE for each data set whose delete threw. It does nothing when the check was
     * cancelled or the operation holds no table.
     */
    private void removeSandboxDatasets(RemoteSyntaxCheckOperation operation, IProgressMonitor monitor) {
        boolean removalCompleted = false;
        if (operation.isOperationCancelled()) {
            removalCompleted = true;
        }
        
        Hashtable<String, IZOSPartitionedDataSet> tempDatasetResources = operation.getTempDatasetResources();
        ArrayList<String> tsoCommand = new ArrayList<String>();
        int cmdCount = 0;
        if (tempDatasetResources != null && !removalCompleted) {
            for (String pdsname : tempDatasetResources.keySet()) {
                final IZOSPartitionedDataSet pds = tempDatasetResources.get(pdsname);
                // Each delete is wrapped in an exception-handling operation whose approval
                // property is preset to YES_TO_ALL.
                ExceptionHandlingOperation op = new ExceptionHandlingOperation() {
                    @Override
                    public void doRun(IProgressMonitor monitor) throws Throwable {
                        IPhysicalResource resource = pds;
                        resource.delete(true, null);
                    }
                };
                op.setProperty("com.ibm.ftt.integration.ui.sclm.operationapproval", FileOperationExceptionHandler.OperationApprovalEnumeration.YES_TO_ALL);
                boolean err = false;
                try {
                    // Either checked exception from run marks this data set for the TSO fallback;
                    // the loop then moves on to the next data set.
                    op.run(monitor);
                } catch (InvocationTargetException exception) {
                    err = true;
                } catch (InterruptedException exception) {
                    err = true;
                }
                
                // fall back to a TSO DELETE command for data sets that could not be removed
                if (err) {
                    // For a data set named A.B.C this adds DELETE 'A.B.C'; the quotes make TSO
                    // take the name as fully qualified instead of adding a prefix.
                    tsoCommand.add("DELETE '" + pds.getResourceIdentifier().getDataSetName() + "'");
                    cmdCount += 1;
                } 
            }

            // All failed deletions go out together in one TSO command operation, and only when at
            // least one deletion failed.
            if (cmdCount > 0) {
                
                TSOCommandOperation deleteOperation =
                    new TSOCommandOperation(delegate.getLocation(), "TSOCMD", tsoCommand.toArray(new String[tsoCommand.size()]));
                deleteOperation.setTitle(NLS.getString("RemoteSyntaxCheckAction.DeletingWorkDataSets"));
                SCLMUIAction.executeBackgroundOperation(deleteOperation, false, false, true, rule, monitor);
            }

            removalCompleted = true;
            
        }
    }

    
}
