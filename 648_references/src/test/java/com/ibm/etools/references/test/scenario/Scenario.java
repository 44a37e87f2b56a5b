package com.ibm.etools.references.test.scenario;

import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.search.SearchEngine;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * Runs inside the test platform: makes a project with two pages, one linking to the other and to
 * a page that does not exist, waits for the links indexer and answers what it found, one line each.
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
		// Broken links are only marked when their severity is above "info", which is the default.
		InstanceScope.INSTANCE.getNode("com.ibm.etools.references").putInt("referenceBrokenLinkSeverity",
				IMarker.SEVERITY_WARNING);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("web");
		project.create(null);
		project.open(null);
		IFile about = project.getFile("about.html");
		about.create(new ByteArrayInputStream("<p>About</p>".getBytes("UTF-8")), true, null);
		IFile index = project.getFile("index.html");
		index.create(new ByteArrayInputStream(
				"<a href=\"about.html\">About</a> <a href=\"missing.html\">?</a>".getBytes("UTF-8")), true, null);

		// The resource changes reach the indexer after the workspace operation ends, so waiting
		// may return before they were taken in: ask again until all three answers are there.
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < 120 && lines.size() < 3; i++) {
			if (i > 0) {
				Thread.sleep(250);
			}
			manager.waitForIndexing(new NullProgressMonitor(), SearchEngine.createWorkspaceScope());
			lines = answers(manager, index, about);
		}
		// The broken link gets a problem marker on the linking page.
		IMarker[] markers = new IMarker[0];
		for (int i = 0; i < 120 && markers.length == 0; i++) {
			Thread.sleep(250);
			markers = index.findMarkers("com.ibm.etools.references.linkmarker", true, IResource.DEPTH_ZERO);
		}
		for (IMarker marker : markers) {
			lines.add("marker: " + marker.getAttribute(IMarker.MESSAGE, ""));
		}
		// Then the missing page is made: the broken link must now resolve to it.
		project.getFile("missing.html").create(new ByteArrayInputStream("<p>Here</p>".getBytes("UTF-8")), true, null);
		List<String> after = lines;
		for (int i = 0; i < 120 && after.equals(lines); i++) {
			Thread.sleep(250);
			manager.waitForIndexing(new NullProgressMonitor(), SearchEngine.createWorkspaceScope());
			after = answers(manager, index, about);
		}
		lines.add("after creating missing.html:");
		lines.addAll(after);
		StringBuilder b = new StringBuilder();
		for (String line : lines) {
			b.append(line).append('\n');
		}
		return b.toString();
	}

	private static List<String> answers(ReferenceManager manager, IFile index, IFile about) throws Exception {
		List<String> lines = new ArrayList<String>();
		SpecializedType href = manager.getLinkType("test.href");
		for (ILink link : manager.getLinkNode((IResource) index).getLinks(href)) {
			for (IResolvedReference rr : link.resolveReference("test.fileref", null)) {
				lines.add(link.getLinkText() + " -> " + (rr.getBrokenStatus() == BrokenStatus.NOTBROKEN
						? rr.getTarget().getPath() : "BROKEN " + rr.getModelInstanceIdReference()));
			}
		}
		Collection<ILink> incoming = manager.getLinkNode((IResource) about).getIncomingLinks(null,
				SpecializedType.Depth.ZERO, null);
		for (ILink link : incoming) {
			lines.add("into about.html from " + link.getPath() + " text " + link.getLinkText());
		}
		Collections.sort(lines);
		return lines;
	}
}
