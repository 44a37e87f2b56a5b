/*
 * Wires up the sample projects for a wizard as a progress-reporting job. With auto-build off, it
 * adds the CMM runtime jar to the receiver, sender and what-day projects and adds two project
 * dependencies. It then turns auto-build back on and forces a build of all four projects. Project
 * handles are read from the wizard's fields, which only its addJarsToClasspath sets; until then
 * they are null and step 2 skips every project.
 */
package com.ibm.etools.websphere.ems.sample;

import com.ibm.etools.java.plugin.ProjectUtilities;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMGeneratorHelper;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.runtime.locator.WASRuntimeLocator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * CMM Addmessaging action
 */
public class CMMSampleAction implements IRunnableWithProgress {

  private final static String copyright = "(c) Copyright Acme Tools 2002."; 

  CMMGetDaySampleWizard wizard;

  /**
   * Keeps the wizard so run can read its project handles and names.
   */
  CMMSampleAction(CMMGetDaySampleWizard wizard) {
    this.wizard = wizard;
  }

  /**
   * Add messaging to the sender and receiver EJB.
   */
  public void run(IProgressMonitor monitor) {

    // The eight units are the five worked calls in step 2 plus three in step 3; the last build is
    // closed by done instead.
    monitor.beginTask(
      CmmPlugin.getString("taskbar_message_add_messaging"),
      8);

		// -------------------------------------------------------------
		// Step 1 - turn off auto-build
		// -------------------------------------------------------------
		ProjectUtilities.turnAutoBuildOff();

		IPath cmmRuntimePath = WASRuntimeLocator.getRuntimeLocation((byte) 5);
		// If the runtime location is not found, the run ends here, before any classpath change,
		// with auto-build still off from step 1.
		if (cmmRuntimePath == null) {
			return;
		}
		cmmRuntimePath.append("/lib/cmm.jar");

		// -------------------------------------------------------------
		// Step 2 - Add CMM runtime JAR to the java build path of projects
		// -------------------------------------------------------------
		if (wizard.recProj != null && wizard.recProj.exists()) {
			CMMGeneratorHelper.addCmmRuntimeToEJBClasspath(wizard.recProj);
		}
		monitor.worked(1);

		if (wizard.senderProj != null && wizard.senderProj.exists())
			CMMGeneratorHelper.addCmmRuntimeToEJBClasspath(wizard.senderProj);
		monitor.worked(1);

		if (wizard.whatDayProj != null && wizard.whatDayProj.exists())
			CMMGeneratorHelper.addCmmRuntimeToEJBClasspath(wizard.whatDayProj);
		monitor.worked(1);

		// Puts DateToDay on the receiver's classpath and SenderBean on WhatDayIsIt's; either call
		// returns quietly if a project is absent.
		CMMGetDaySampleWizard.addProjectToClasspath(wizard.receiverProjName, wizard.dateToDayProjName);
		monitor.worked(1);
		CMMGetDaySampleWizard.addProjectToClasspath(wizard.whatDayProjName, wizard.senderProjName);
		monitor.worked(1);

    // -------------------------------------------------------------
    // Step 3 - turn auto-build back on and perform forceAutoBuild Operation
    // -------------------------------------------------------------
    ProjectUtilities.turnAutoBuildOn();

    monitor.subTask(CMMUtils.getNLSString1("taskbar_message_save", wizard.dateToDayProjName));
    // Builds run in dependency order: DateToDay before the receiver, and the sender before
    // WhatDayIsIt.
    ProjectUtilities.forceAutoBuild(wizard.dateToDayProj, null);
    monitor.worked(1);

    monitor.subTask(CMMUtils.getNLSString1("taskbar_message_save", wizard.receiverProjName));
    ProjectUtilities.forceAutoBuild(wizard.recProj, null);
    monitor.worked(1);
    monitor.subTask(CMMUtils.getNLSString1("taskbar_message_save", wizard.senderProjName));
    ProjectUtilities.forceAutoBuild(wizard.senderProj, null);
    monitor.worked(1);
    monitor.subTask(CMMUtils.getNLSString1("taskbar_message_save", wizard.whatDayProjName));
    ProjectUtilities.forceAutoBuild(wizard.whatDayProj, null);

    monitor.done();
  }
}
