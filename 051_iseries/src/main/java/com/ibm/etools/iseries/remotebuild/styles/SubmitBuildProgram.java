package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.iseries.remotebuild.RBMember;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBSourceFile;
import com.ibm.etools.iseries.remotebuild.RBStatus;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 *  Action that submits a program build for a project.
 **/
public class SubmitBuildProgram extends SubmitBuildAction
{
  public static final String Copyright =
    "(C) Copyright Example Company 2002, 2003." +
    "  All Rights Reserved.";


  /**
   * Enables the action when a project is selected and it either
   * auto generates or has a compile member in its build source file.
   **/
  public void checkSelection()
  {
    if (!selectionIsProject())
    {
      setEnabled(false);
      return;
    }

    // variable declarations
    String key;
    String temp;

    // get the project
    RBProject project = getProject();
    if (project == null) {
      setEnabled(false);
      return;
    }
    // Synchronize before reading model properties so the checks below use current values.
    project.synchronize();

    // determine if we should auto generate
    final boolean autoGenerate =
      ((temp = project.getModelProperty
                 ("com.ibm.etools.iseries.remotebuild.styles.ProgramAutoGenerate")) != null)
       && temp.equalsIgnoreCase("true"); //$NON-NLS-1$
    // With auto generation on, the action is enabled without checking for a home directory or a
    // compile member, because those are produced during generation.
    if (autoGenerate) {
      setEnabled(true);
      return;
    }

    // get the project home directory
    RBResource home = project.getHome();
    if (home == null) {
      setEnabled(false);
      return;
    }

    // get the build source file name
    String fileName = project.getModelProperty
                         ("com.ibm.etools.iseries.remotebuild.styles.BuildSourceFile"); //$NON-NLS-1$
    if (fileName == null) {
      setEnabled(false);
      return;
    }

    // get the build source file
    key = RBSourceFile.makeKey(fileName);
    RBResource sourceFile = home.getChild(key);
    if (sourceFile == null) {
      setEnabled(false);
      return;
    }

    // get the compile member
    key = RBMember.makeKey("compile");
    RBResource member = sourceFile.getChild(key);
    if (member == null) {
      setEnabled(false);
      return;
    }

    setEnabled(true);
  }


  /**
   * Checks the connection, then generates and pushes as configured.
   **/
  protected void performPreActions()
  {
    // check host connection
    if (!isConnectionValid()) {
      // Cancel the action when there is no valid host connection, so neither generation nor push
      // is attempted.
      setCanceled(true);
      return;
    }

    // get the project
    RBProject project = getProject();
    String temp;

    // determine if we should auto generate
    boolean autoGenerate =
      ((temp = project.getModelProperty
                 ("com.ibm.etools.iseries.remotebuild.styles.ProgramAutoGenerate"))
        != null) && temp.equals("true"); //$NON-NLS-1$

    // generate if requested
    if (autoGenerate) generate();
    // Skip the push when generation was canceled, since generate() carries a canceled Generate
    // action over to this action.
    if (isCanceled()) return;

    // determine if we should auto push
    boolean autoPush =
      ((temp = project.getModelProperty
                 ("com.ibm.etools.iseries.remotebuild.styles.ProgramAutoPush"))
        != null) && temp.equals("true"); //$NON-NLS-1$

    // push any changes
    if (autoPush) push();
  }


  /**
   * Submits the program build for the project.
   **/
  protected RBStatus performAction(IProgressMonitor monitor)
  {
    // get the project
    final RBProject project = getProject();

    // set task name
    final String taskName = Message.bind("Communication.submitBuildTitle"); //$NON-NLS-1$
    // A total of -1 gives an indeterminate amount of work, since the progress of the remote build
    // cannot be measured here.
    monitor.beginTask(taskName, -1);

    // get project related properties
    String associatedLibrary = project.getModelProperty
                                 ("com.ibm.etools.iseries.perspective.associated-library-name");
    String buildSourceFile = project.getModelProperty
                               ("com.ibm.etools.iseries.remotebuild.styles.BuildSourceFile");
    // An absent build source file is passed to the build as an empty string rather than null.
    if (buildSourceFile == null) buildSourceFile = "";

    // construct the build arguments
    final String projectName = project.getName();
    Map args = new HashMap();
    args.put("ProjectName", projectName);
    // The associated library is added even when the property is absent, so this entry can be null.
    args.put("AssociatedLibrary", associatedLibrary);
    args.put("BuildSourceFile", buildSourceFile);
    args.put("CompileMember", "COMPILE");
    args.put("BindMember", "BIND");

    // get submit build template
    String template =
      "CALL QDEVTOOLS/QRBPGMBLD PARM({0})"; //$NON-NLS-1$

    // submit build
    RBStatus status = submitBuild(project, template, args);
    // A failed status is shown here and also returned, so the caller gets it as well.
    if (!status.isOK()) showStatusMessage(status);

    monitor.done();
    return status;
  }


  /**
   * Runs the Generate action on the current selection.
   */
  private RBStatus generate() {
    // run the generate task
    Generate action = new Generate();
    // Hand the Generate action this action's part and selection so it runs on the same project.
    action.setActivePart(null, getActivePart());
    action.selectionChanged(null, getSelection());
    action.run(null);
    if (action.isCanceled()) setCanceled(true);
    return action.getStatus();
  }

}
