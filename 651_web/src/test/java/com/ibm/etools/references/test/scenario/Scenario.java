package com.ibm.etools.references.test.scenario;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.management.Scheduler;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.search.SearchEngine;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * Runs inside the test platform: makes a project (no web project) with two pages, waits for the
 * links indexer and answers whether it takes the links of a page in and whether links may point at
 * it; then turns the web resource approver off and asks again.
 */
public class Scenario {

	public static String run() throws Exception {
		ReferenceManager manager = null;
		for (int i = 0; i < 200 && manager == null; i++) {
			manager = ReferenceManager.getReferenceManager(false);
			if (manager == null) {
				Thread.sleep(50);
			}
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("web");
		project.create(null);
		project.open(null);
		project.getFile("about.html").create(new ByteArrayInputStream("<p>About</p>".getBytes("UTF-8")), true, null);
		IFile index = project.getFile("index.html");
		index.create(new ByteArrayInputStream("<a href=\"about.html\">About</a>".getBytes("UTF-8")), true, null);
		manager.waitForIndexing(new NullProgressMonitor(), SearchEngine.createWorkspaceScope());
		StringBuilder b = new StringBuilder();
		answer(b, index);

		// The approvers are on by default (one entry each in the ignored resources preference).
		IEclipsePreferences prefs = InstanceScope.INSTANCE.getNode("com.ibm.etools.references");
		InternalAPI.ResourceApprovalEntry[] entries = InternalAPI.deserializeResourceApprovalPrefs(
				Platform.getPreferencesService().getString("com.ibm.etools.references", "referenceIgnoredPaths", "", null));
		for (InternalAPI.ResourceApprovalEntry entry : entries) {
			if ("com.ibm.etools.references.web:webResourceApprover".equals(entry.approverId)) {
				entry.enabled = false;
			}
		}
		prefs.put("referenceIgnoredPaths", InternalAPI.serializeResourceApprovalPrefs(entries));
		b.append("web approver turned off:\n");
		answer(b, index);
		return b.toString();
	}

	/** What the indexer's scheduler decides for the file. */
	private static void answer(StringBuilder b, IFile file) {
		ReferenceManager manager = ReferenceManager.getReferenceManager();
		b.append(file.getName()).append(": holds links ").append(!Scheduler.isIgnoringContainedLinks(file, manager))
				.append(", link target ").append(Scheduler.isTargettable(file, manager)).append('\n');
	}
}
