package com.ibm.etools.websphere.ems.sample;

import com.ibm.etools.ear.earproject.wizard.EARExampleCreationWizard;
import com.ibm.etools.ejb.ejbproject.EJBProjectInfo;
import com.ibm.etools.j2ee.j2eeproject.J2EEJavaProjectInfo;
import com.ibm.etools.j2ee.ui.J2EEEditorUtility;
import com.ibm.etools.j2ee.ui.plugin.J2EEUIPlugin;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMGeneratorHelper;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.runtime.locator.WASRuntimeLocator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.core.ClasspathEntry;

/**
 * Creates the EMS sample from the packaged EAR, then wires the runtime JAR and the project
 * references between the four sample projects.
 */
public class CMMGetDaySampleWizard extends EARExampleCreationWizard {

  private final static String copyright = "(c) Copyright Acme Tools 2002."; 
  final String receiverProjName = "ReceiverBean";
  final String senderProjName = "SenderBean";
  final String whatDayProjName = "WhatDayIsIt";
  final String dateToDayProjName = "DateToDay";

  private static final String fileName = "EMSSample/EMSSamples.ear";

  IProject recProj;
  IProject senderProj;
  IProject whatDayProj;
  IProject dateToDayProj;

  public CMMGetDaySampleWizard() {
    super(
      J2EEUIPlugin.resolvePluginRelativePath(
        Platform.getBundle("com.ibm.etools.websphere.ems"),
        fileName));
  }
  /**
   * @see EARExampleCreationWizard#getExampleWindowTitle()
   */
  protected String getExampleWindowTitle() {
    return CmmPlugin.getResourceString("ems_sample");

  }

	/**
	 * All the jar in this project must be added into the class path, and
	 * the project references set up.
	 */
	protected void addJarsToClasspath() {

		IWorkspaceRoot rootWorkspace = CmmPlugin.getWorkspace().getRoot();
		recProj = rootWorkspace.getProject(receiverProjName);
		senderProj = rootWorkspace.getProject(senderProjName);
		whatDayProj = rootWorkspace.getProject(whatDayProjName);
		dateToDayProj = rootWorkspace.getProject(dateToDayProjName);

		// Without a runtime location this returns early, so neither the runtime JAR nor the
		// project references below are added.
		IPath cmmRuntimePath = com.ibm.etools.websphere.runtime.locator.WASRuntimeLocator.getRuntimeLocation((byte) 16);
		if (cmmRuntimePath == null) {
			return;
		} else {
			cmmRuntimePath.append("/lib/cmm.jar");
		}

		// Only the receiver, sender and WhatDayIsIt projects get the runtime. DateToDay is not
		// given it here.
		if (recProj != null && recProj.exists()) {
			CMMGeneratorHelper.addCmmRuntimeToEJBClasspath(recProj);
		}

		if (senderProj != null && senderProj.exists())
			CMMGeneratorHelper.addCmmRuntimeToEJBClasspath(senderProj);

		if (whatDayProj != null && whatDayProj.exists())
			CMMGeneratorHelper.addCmmRuntimeToEJBClasspath(whatDayProj);

		// Must add the project to the depended other one    	
		addProjectToClasspath(receiverProjName, dateToDayProjName);
		// The receiver project references DateToDay, and WhatDayIsIt references the sender
		// project.
		addProjectToClasspath(whatDayProjName, senderProjName);

	}

  /**
   * @see EARExampleCreationWizard#getExampleInitialProjectName()
   */
  protected String getExampleInitialProjectName() {
    return "EMSSample";
  }

  /**
   * add one project into the dependents of the other.
   *
   * @param srcProjName - the project from name
   * @param anotherProjName - the project want to add
   */
  public static void addProjectToClasspath(
    String srcProjName,
    String anotherProjName) {
    try {
      IProject srcProject =
        CmmPlugin.getWorkspace().getRoot().getProject(srcProjName);
      // A missing project on either side skips the change silently, leaving the classpath as it
      // was.
      if (srcProject == null || !srcProject.exists())
        return;

      IProject anotherProject =
        CmmPlugin.getWorkspace().getRoot().getProject(anotherProjName);
      if (anotherProject == null || !anotherProject.exists())
        return;

      // get the Java project for the project
      IJavaProject javaProject = J2EEEditorUtility.getJavaProject(srcProject);

      J2EEJavaProjectInfo projectInfo = new EJBProjectInfo();
      projectInfo.setProject(srcProject);
      projectInfo.setProjectName(srcProject.getName());
      projectInfo.setProjectLocation(srcProject.getLocation());

      // get the current classpath
      IClasspathEntry[] currentEntries = javaProject.getRawClasspath();
      ClasspathEntry[] newEntries =
        new ClasspathEntry[currentEntries.length + 1];

      // fill the new entries with the current ones
      projectInfo.addToClasspathEntries(currentEntries);

      // add the new project as a depended project
      IClasspathEntry newEntry = JavaCore.newProjectEntry(anotherProject.getFullPath());

      // store the new entry into the project info
      projectInfo.addToClasspathEntries(new IClasspathEntry[] { newEntry });

      // set the new classpath
      javaProject.setRawClasspath(projectInfo.getClasspathEntries(), null);
    } catch (Exception e) {
      // Failures are logged, not rethrown, so the caller carries on even if the classpath was not
      // changed.
      CMMUtils.logException(e);
    }
  }

}
