/*
 * Runs each target of a test build file through Ant and checks the exact message of the
 * BuildException it ends with. Each target is missing or misusing one attribute of an EAR import,
 * WAR export or deployment task.
 */
package com.ibm.etools.j2ee.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Test;

/** Runs the J2EE Ant tasks from a build file through Ant, outside Eclipse. */
public class J2EEAntTasksTest {

	/**
	 * A fresh Project is built for every call, so targets share no state. The BuildException's
	 * message is returned, and a target that completes fails the test.
	 */
	private static String run(String target) throws Exception {
		Project project = new Project();
		project.init();
		ProjectHelper.configureProject(project, new File(J2EEAntTasksTest.class.getResource("/j2ee-ant-build.xml").toURI()));
		try {
			project.executeTarget(target);
		} catch (BuildException e) {
			return e.getMessage();
		}
		fail(target + " passed");
		// Unreachable, since fail throws, but the compiler needs a return.
		return null;
	}

	@Test
	public void earImportRefusesMissingEar() throws Exception {
		assertEquals("The EAR file no-such-app.ear does not exist or is not a file.", run("earImport"));
	}

	@Test
	public void earImportNeedsEarFile() throws Exception {
		assertEquals("The earFile attribute must be set.", run("earImportNoFile"));
	}

	@Test
	public void warExportNeedsWarFile() throws Exception {
		assertEquals("The warExportFile attribute must name a .war file.", run("warExport"));
	}

	@Test
	public void warExportNeedsProjectName() throws Exception {
		assertEquals("The warProjectName attribute must be set.", run("warExportNoProject"));
	}

	@Test
	public void prepareForDeploymentNeedsProjectName() throws Exception {
		assertEquals("The projectName attribute must be set.", run("prepareForDeployment"));
	}
}
