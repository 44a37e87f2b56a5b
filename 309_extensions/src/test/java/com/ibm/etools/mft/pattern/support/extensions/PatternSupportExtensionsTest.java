/*
 * Tests two helpers on a pattern built in the test. One finds which referenced project holds a
 * target's file; the other, a resource manager, stores message flows by referenced project and
 * relative path. The helpers build one-file projects whose file map is keyed by relative path and
 * whose display name and reference id are the same string.
 */
package com.ibm.etools.mft.pattern.support.extensions;

import static org.junit.Assert.*;

import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternFile;
import com.ibm.broker.pattern.api.PatternParameter;
import com.ibm.broker.pattern.api.PatternReferencedProject;
import com.ibm.broker.pattern.api.PatternTarget;
import com.ibm.etools.mft.pattern.support.extensions.resources.MessageFlowResourceManager;
import com.ibm.etools.mft.pattern.support.extensions.utility.ProjectTransformUtility;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;

public class PatternSupportExtensionsTest {

	private static PatternFile file(final String path) {
		return new PatternFile() { public String getRelativePath() { return path; } };
	}

	/**
	 * Both names are the same string, so a lookup by display name or by reference id finds it
	 * alike; the project never asks for a name prefix.
	 */
	private static PatternReferencedProject project(final String name, final PatternFile f) {
		return new PatternReferencedProject() {
			public String getDisplayName() { return name; }
			public String getReferenceId() { return name; }
			public boolean isPrefixProjectName() { return false; }
			public Map<String, PatternFile> getAllFilesIndexedOnRelativePath() { return Collections.singletonMap(f.getRelativePath(), f); }
		};
	}

	@Test
	public void findsReferencedProjectHoldingTheTargetsFile() {
		// Two projects with one file each; the target's file b belongs to the second, Lib.
		final PatternFile a = file("a/A.msgflow"), b = file("b/B.msgflow");
		final PatternReferencedProject[] projects = { project("Flows", a), project("Lib", b) };
		Pattern pattern = new Pattern() {
			public PatternReferencedProject getReferencedProjectByName(String name) { return null; }
			public PatternParameter getParameterByReferenceId(String id) { return null; }
			public PatternReferencedProject[] getReferencedProjects() { return projects; }
		};
		assertSame(projects[1], ProjectTransformUtility.getReferencedProjectForTarget(pattern, new PatternTarget() {
			public PatternFile getFile() { return b; }
		}));
		// c/C.msgflow is in no project, so no project is found.
		assertNull(ProjectTransformUtility.getReferencedProjectForTarget(pattern, new PatternTarget() {
			public PatternFile getFile() { return file("c/C.msgflow"); }
		}));
	}

	@Test
	public void resourceManagerHoldsFlowsOfReferencedProjectsAndRemovesByIdentity() {
		final PatternFile f = file("main/Main.msgflow");
		final PatternReferencedProject[] projects = { project("Flows", f) };
		Pattern pattern = new Pattern() {
			public PatternReferencedProject getReferencedProjectByName(String name) { return null; }
			public PatternParameter getParameterByReferenceId(String id) { return null; }
			public PatternReferencedProject[] getReferencedProjects() { return projects; }
		};
		MessageFlowResourceManager manager = new MessageFlowResourceManager();
		// The first file belongs to project Flows and the second to none; the checks below show
		// the second cannot be fetched under Flows.
		manager.putResource(pattern, f, "/ws/Flows/main/Main.msgflow", "<flow/>");
		manager.putResource(pattern, file("other/Other.msgflow"), "/ws/x", "<flow/>");
		// Lookup is by project name and relative path, here Flows with main/Main.msgflow.
		Object flow = manager.getResource("Flows", "main/Main.msgflow");
		assertTrue(flow instanceof MessageFlow);
		assertNull(manager.getResource("Other", "main/Main.msgflow"));
		assertNull(manager.getResource("Flows", "other/Other.msgflow"));
		// A new MessageFlow with the same name is a different object, so nothing is removed; only
		// the instance handed out by getResource is.
		assertFalse(manager.removeResource(new MessageFlow("Main")));
		assertTrue(manager.removeResource(flow));
		assertNull(manager.getResource("Flows", "main/Main.msgflow"));
	}
}
