package com.ibm.etools.iseries.remotebuild.examples;

import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBStatus;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class SubmitBuildCommand extends SubmitBuildAction
{
  // Constants 
    public static final String Copyright =
    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
    /**
     * Check the selection to see if this builder is applicable, and set
     * our enabled state accordingly.
     */
    public void checkSelection()
    {
        // Whether a build command is configured
        boolean result;
        // Get the selection
        RBProject project = getProject();
        // If selection is null, then get outta here
        if (project == null)
            setEnabled(false);
        else
        {
            // Make sure the local properties are up to date
            ((RBResource)project).synchronize();
            // Reeval the command property
            String value = project.getModelProperty("com.ibm.etools.iseries.remotebuild.examples.BuildCommand");
            // set our result
            result = (value != null && value instanceof String && ((String)value).trim().length() > 0);
            // And save final result
            setEnabled(result);
        }
    }
    /**
     * This method does anything necessary (not cosmetic) to prepare for the
     * perform action method.
     */
    protected void performPreActions()
    {
        // Get the selected project
        RBProject project = getProject();
        // Exit if no project is appropriate
        if (project == null)
            return;
        // Get whether we push first or not
        String temp = project.getModelProperty("com.ibm.etools.iseries.remotebuild.examples.AutoPush");
        // Only the exact text "true" enables the push; loadFrom accepts any case, but saveTo
        // always writes lowercase.
        boolean autoPush = (temp != null && temp.equals("true"));
        // If we are to auto push, go do it
        if (autoPush)
        {
            // Push up any files to be included in the change set
            push();
        }
    }
    /**
     * This method performs the action's specific processing.
     */
    protected RBStatus performAction(IProgressMonitor monitor)
    {
        // Get completion status
        RBStatus status = RBStatus.OK;
        // Get the selected project
        RBProject project = getProject();
        // Exit if no project is appropriate
        if (project == null)
            return status;
        // get the display string
        String taskName = Message.bind("Progress.submitBuildTitle");
        // Set the number of work ticks
        monitor.beginTask(taskName, IProgressMonitor.UNKNOWN);
        // Get the model properties we need
        String associatedLibrary = project.getModelProperty("com.ibm.etools.iseries.perspective.associated-library-name");
        String projectName = project.getName();
        String buildCommand = project.getModelProperty("com.ibm.etools.iseries.remotebuild.examples.BuildCommand");
        // A missing command is sent as an empty string so that the argument map never holds null
        // for it.
        if (buildCommand == null)
            buildCommand = "";
        // Setup a map with the things our build will need
        Map args = new HashMap();
        args.put("ProjectName", projectName);
        // The associated library may be null if the project property is not set.
        args.put("AssociatedLibrary", associatedLibrary);
        args.put("BuildCommand", buildCommand);
        // Setup the command we will send to the deployment system
        String command = "CALL QDEVTOOLS/QRBCMDBLD PARM({0})";
        // submit it!
        status = submitBuild(project, command, args);
        // Report any problem
        if (!status.isOK())
            showError(status.getMessage());
        // Done
        monitor.done();
        // monitor.done() is skipped on the early return, which happens before beginTask is called.
        return status;
    }
}
