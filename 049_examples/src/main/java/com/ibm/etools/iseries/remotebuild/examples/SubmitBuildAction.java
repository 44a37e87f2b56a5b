package com.ibm.etools.iseries.remotebuild.examples;

import com.ibm.etools.iseries.comm.interfaces.ISeriesJobName;
import com.ibm.etools.iseries.remotebuild.JobTicket;
import com.ibm.etools.iseries.remotebuild.JobTicketManager;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.iseries.remotebuild.RBSystem;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Map;

import org.eclipse.ui.PartInitException;

public abstract class SubmitBuildAction extends RemoteAction
{
    public static final String Copyright =
        "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    // Implementation methods
    /**
     * This method submits a build to the deployment system.
     * The method returns a standard status indicator, which is OK if the
     * job is submitted.
     */
    protected RBStatus submitBuild(RBProject project, String command, Map arguments)
    {
        // Assume OK unless proven otherwise
        RBStatus status = RBStatus.OK;
        // Get our system
        RBSystem system = project.getSystem();
        // The host name is fetched before the tag so it can be named in the error when the tag is
        // missing.
        String systemName = project.getConnection().getHostName();
        // Get a tag for us to use
        String tag = system.getNextTag();
        // A null tag means the remote helper is not available; nothing is written or submitted,
        // and status 3012 is returned.
        if (tag == null)
        {
            String message = "The remote build service program QDEVTOOLS/QRBUTIL is not installed on {0}.  Please install V5R1 PTF SI08021 or V5R2 PTF SI08020.";
            String[] args = new String[] { systemName };
            message = MessageFormat.format(message, args);
            status = new RBStatus(3012, message);
            return status;
        }
        // Write our arguments
        status = system.writeArguments(tag, arguments);
        if (status.isOK())
        {
            // Submit the command for processing
            String[] substitutions = new String[] { tag };
            // {0} in the command is replaced by the tag, so the remote program knows which stored
            // arguments to use.
            command = MessageFormat.format(command, substitutions);
            status = system.submitCommand(command);
            // If the job was submitted, then create a new job ticket
            if (status.getCode() == 2)
            {
                // Get job info
                Object statusData[] = status.getObjects();
                String connectionName = project.getConnection().getConnectionName();
                // For code 2 the first status object is expected to be the job name; any other
                // type throws ClassCastException.
                ISeriesJobName info = (ISeriesJobName)statusData[0];
                String jobNumber = info.getNumber();
                String jobName = info.getName();
                String jobUser = info.getUser();
                // get current time
                long timeStamp = new Date().getTime();
                // Create new ticket
                JobTicket ticket = new JobTicket(project, timeStamp, jobName, jobUser, jobNumber,
                    0, connectionName, systemName, tag);
                // Save ticket to manager
                JobTicketManager.getDefault().add(ticket);
                // Activate status view
                try {
                    // A failure to open the status view is ignored, because the job has already
                    // been submitted and recorded.
                    getActivePart().getSite().getPage().showView("com.ibm.etools.iseries.remotebuild.BuildStatusView");
                } catch (PartInitException e) {
                    // Not worth dying over; just trap the exception.
                }
            }
        }
        // Return resulting status
        return status;
    }
    /**
     * Pushes all changed files to the deployment server so that the compilers
     * will be assured of having the latest versions.
     * We implement this using another action.
     */
    protected RBStatus push()
    {
        // Create a new push action
        PushChanges action = new PushChanges();
        // The push action gets the same part and selection, so it acts on the same resources as
        // this build.
        action.setActivePart(null, getActivePart());
        action.selectionChanged(null, getSelection());
        // Now, go perform it
        action.run(null);
        // Get status
        if (action.isCanceled())
            setCanceled(true);
        // Return resulting status
        return action.getStatus();
    }
}
