package com.ibm.etools.osgi.rad.ext.ant.task;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Test;

public class OSGISetPDETargetRuntimeTest {

	/**
	 * Outside Eclipse the server core plug-in is not running, so looking the runtime up stops the
	 * build; inside Eclipse's Ant runner the same build finds the runtime or names the missing one.
	 */
	@Test
	public void buildRunsTheTaskAndStopsOutsideEclipse() {
		Project project = new Project();
		project.init();
		project.setUserProperty("runtime", "was.nosuch");
		ProjectHelper.configureProject(project, new File("src/test/resources/set-target.xml"));
		try {
			project.executeTarget("setTarget");
			fail("build should fail");
		} catch (BuildException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("ServerPlugin"));
		}
	}
}
