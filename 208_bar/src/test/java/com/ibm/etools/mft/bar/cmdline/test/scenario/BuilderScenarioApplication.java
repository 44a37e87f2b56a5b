/*
 * Runs inside the platform as an Eclipse application and returns a four-line report that the
 * builder test compares as a whole. It creates a project with the archive nature, writes a style
 * sheet and builds. It then saves a new archive with a deployable for that sheet, stamped with the
 * sheet's local timestamp. Incremental builds follow, and the archive's state marker is read
 * before and after the sheet is edited. Last, a refresh job rebuilds the archive, and the reloaded
 * entry is checked for the edit.
 */
package com.ibm.etools.mft.bar.cmdline.test.scenario;

import com.ibm.etools.mft.bar.deploy.DeployFactory;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

/**
 * A project with the broker archive nature holds a style sheet and a broker archive built from
 * it: after a build the archive is up to date; once the style sheet is edited (the archive not
 * rebuilt, the mistake the BAR builder watches for), the builder marks the archive stale.
 */
public class BuilderScenarioApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		NullProgressMonitor monitor = new NullProgressMonitor();
		IProject project = workspace.getRoot().getProject("Orders");
		project.create(monitor);
		project.open(monitor);
		IProjectDescription description = project.getDescription();
		// The report's first line reads back the build spec that results from setting this nature.
		description.setNatureIds(new String[] { "com.ibm.etools.mft.bar.barnature" });
		project.setDescription(description, monitor);
		IFile xsl = project.getFile("price.xsl");
		xsl.create(new ByteArrayInputStream("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"/>"
				.getBytes(StandardCharsets.UTF_8)), true, monitor);
		project.build(IncrementalProjectBuilder.FULL_BUILD, monitor);
		// Waits over a second so the archive written next has a later time than the sheet, even
		// where file times are kept in whole seconds.
		Thread.sleep(1100);

		// the archive is built from the style sheet after it was written; its addition is built
		IFile barFile = project.getFile("orders.bar");
		BrokerArchiveFile bar = new BrokerArchiveFile(barFile);
		Deployable d = DeployFactory.eINSTANCE.createDeployable();
		d.setWorkspaceResource(xsl.getFullPath().toString());
		d.createBarEntry("price.xsl");
		// The deployable records the sheet's current local timestamp, so after this first build
		// the archive counts as up to date.
		d.setBarResourceTimeStamp(Long.toString(xsl.getLocalTimeStamp()));
		bar.getBrokerArchiveDeployModel().addDeployable(d);
		bar.save(monitor);

		StringBuilder result = new StringBuilder();
		project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
		// Joining the auto-build family waits for any build that the resource changes started, so
		// the marker read next reflects them.
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);
		result.append("builder in the build spec: ").append(project.getDescription().getBuildSpec().length > 0
				? project.getDescription().getBuildSpec()[0].getBuilderName() : "none").append('\n');
		result.append("after the build: ").append(state(barFile)).append('\n');

		Thread.sleep(1100);
		// Force is true and keepHistory false. The new content adds xsl:output, which the last
		// check looks for in the refreshed entry.
		xsl.setContents(new ByteArrayInputStream("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"><xsl:output method=\"xml\"/></xsl:stylesheet>"
				.getBytes(StandardCharsets.UTF_8)), true, false, monitor);
		project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);
		result.append("after editing the style sheet: ").append(state(barFile)).append('\n');

		// the "Refresh BAR File" action's job rebuilds the archive's stale deployables
		com.ibm.etools.mft.bar.jobs.RefreshBARFileJob job = new com.ibm.etools.mft.bar.jobs.RefreshBARFileJob("refresh", barFile);
		job.schedule();
		// join blocks until the job has finished, so the saved archive is complete before it is
		// reloaded.
		job.join();
		// A fresh BrokerArchiveFile is loaded rather than reusing bar, so the check reads what the
		// job saved.
		BrokerArchiveFile refreshed = new BrokerArchiveFile(barFile);
		refreshed.load();
		String entry = refreshed.getEntry("price.xsl") == null ? "no entry" : refreshed.getEntry("price.xsl").convertToString();
		result.append("refreshed entry has the edit: ").append(entry.contains("xsl:output")).append('\n');
		return result.toString();
	}

	private static String state(IFile barFile) throws Exception {
		// Only markers of exactly this type on the archive itself count (no subtypes, depth zero).
		// A marker with no state attribute reads as "up to date"; otherwise its value is printed,
		// for example "state stale".
		IMarker[] markers = barFile.findMarkers("com.ibm.etools.mft.bar.brokerArchiveStateMarker", false, IResource.DEPTH_ZERO);
		if (markers.length == 0) {
			return "no state marker";
		}
		Object state = markers[0].getAttribute("state");
		return state == null ? "up to date" : "state " + state;
	}

	public void stop() {
	}
}
