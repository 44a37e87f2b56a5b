/*
 * Runs Ant targets from a test build file, outside Eclipse, and records every message the build
 * logs. One test shows that failOnError="false" turns the WAR export's suffix error into a logged
 * message and lets the target continue. The other shows that an upper-case .WAR suffix gets past
 * attribute validation and only fails at the export itself.
 */
package com.ibm.etools.j2ee.ant;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Test;

/** 086_ant's WARExport through Ant, outside Eclipse: the failOnError attribute and the suffix check. */
public class FailOnErrorAntTasksTest {

	/**
	 * JUnit makes a new instance for each test, so this list starts empty every time.
	 */
	private final List<String> messages = new ArrayList<String>();

	private Project project() throws Exception {
		Project project = new Project();
		project.init();
		// Overriding messageLogged replaces the logger's printing, so messages are collected and
		// not echoed.
		project.addBuildListener(new DefaultLogger() {
			public void messageLogged(BuildEvent event) {
				messages.add(event.getMessage());
			}
		});
		ProjectHelper.configureProject(project, new File(getClass().getResource("/j2ee-ant-failonerror-build.xml").toURI()));
		return project;
	}

	@Test
	public void failOnErrorFalseLogsAndGoesOn() throws Exception {
		project().executeTarget("goesOn");
		// The message logged after the task shows that the target went on past the error, not just
		// that the error was logged.
		assertTrue(messages.toString(), messages.contains("The warExportFile attribute must name a .war file."));
		assertTrue(messages.toString(), messages.contains("after warExport"));
	}

	@Test
	public void upperCaseWarSuffixPassesTheChecks() throws Exception {
		try {
			project().executeTarget("upperCaseSuffix");
			fail("exported without a workspace");
		} catch (BuildException e) {
			// past validateAttributes: the export itself fails, there is no workspace here
			assertTrue(e.getMessage(), e.getMessage().startsWith("The WAR export failed: Workspace is"));
		}
	}
}
