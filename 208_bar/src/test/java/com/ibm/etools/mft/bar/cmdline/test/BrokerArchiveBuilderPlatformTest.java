package com.ibm.etools.mft.bar.cmdline.test;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.jar.Manifest;

import org.junit.Test;

/**
 * The broker archive nature and builder of com.ibm.etools.mft.bar (BrokerArchiveNature,
 * BrokerArchiveBuilder, BrokerArchiveDependencyManager) in a platform with a scenario bundle:
 * an archive is up to date after a build, and marked stale once a file it was built from changes;
 * the refresh job of the "Refresh BAR File" action (RefreshBARFileJob) rebuilds it from the edited file.
 */
public class BrokerArchiveBuilderPlatformTest {

	@Test
	public void editedStyleSheetMakesArchiveStale() throws Exception {
		File work = new File("target/osgi-barbuilder").getAbsoluteFile();
		CommandLinePlatform.clean(work);
		work.mkdirs();
		File scenario = CommandLinePlatform.jar(new File(work, "scenario.jar"), new Manifest(new ByteArrayInputStream(("Manifest-Version: 1.0\n"
				+ "Bundle-ManifestVersion: 2\nBundle-SymbolicName: test.scenario;singleton:=true\nBundle-Version: 1.0.0\n"
				+ "Require-Bundle: com.ibm.etools.mft.bar, org.eclipse.core.runtime, org.eclipse.core.resources,"
				+ " org.eclipse.equinox.app, org.eclipse.emf.common, org.eclipse.emf.ecore\n").getBytes(StandardCharsets.UTF_8))),
				new File("target/test-classes/com/ibm/etools/mft/bar/cmdline/test/scenario"),
				"com/ibm/etools/mft/bar/cmdline/test/scenario/", new File("target/test-classes/scenario-plugin.xml"));
		String printed = CommandLinePlatform.runResult(work, new File(work, "workspace"), scenario, "test.scenario.app");
		assertEquals("builder in the build spec: com.ibm.etools.mft.bar.barbuilder\n"
				+ "after the build: up to date\n"
				+ "after editing the style sheet: state stale\n"
				+ "refreshed entry has the edit: true\n", printed);
	}
}
