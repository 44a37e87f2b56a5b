/*
 * Runs a rule that writes a small result tree, then checks through ResultPersistence that a new
 * rule object with the same id and version reads the whole tree back, that deleting the result
 * removes its file, and that a saved result of another version is not loaded.
 */
package com.ibm.etools.performance.optimize.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.performance.optimize.core.internal.ResultPersistence;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A rule runs, its result tree is kept, and the next session's rule gets it back. */
public class RuleResultTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	public static class LargeFilesRule extends AbstractOptimizeWorkspaceRule {
		public void executeRule(IProgressMonitor monitor, IOptimizeWorkspaceResult result) {
			IOptimizeWorkspaceResult f = result.createChildElement("file");
			// The ampersand and angle brackets check that saved text is escaped and read back
			// unchanged.
			f.putStringAttribute("path", "big & <old>.log");
			// Five billion exceeds the int range, so this checks that longs survive the round
			// trip.
			f.putLongAttribute("size", 5000000000L);
			result.putIntAttribute("count", 1);
		}

		public OptimizeResultPriority getResultPriority() {
			return new OptimizeResultPriority(3, "Large files slow the build");
		}
	}

	private static LargeFilesRule rule(String version) {
		LargeFilesRule r = new LargeFilesRule();
		r.setId("largeFiles");
		r.setName("Large files");
		r.setVersion(version);
		return r;
	}

	@Before
	public void folder() {
		// Points results at the temporary folder, so the file lands in tmp/largeFiles.xml rather
		// than the bundle's state location.
		System.setProperty("com.ibm.etools.performance.optimize.core.results", tmp.getRoot().getPath());
	}

	@After
	public void clear() {
		System.clearProperty("com.ibm.etools.performance.optimize.core.results");
	}

	@Test
	public void resultIsKeptAndReadBack() throws Exception {
		rule("2").execute(null);
		assertTrue(new File(tmp.getRoot(), "largeFiles.xml").isFile());

		// A fresh rule object with the same id and version plays the next session's rule.
		LargeFilesRule next = rule("2");
		ResultPersistence.load(next);
		IOptimizeWorkspaceResult r = next.getResult();
		assertEquals(1, r.getIntAttribute("count"));
		assertEquals("Large files", r.getName());
		assertEquals(3, r.getPriority().getPriorityLevel());
		assertEquals("Large files slow the build", r.getPriority().getMessage());
		IOptimizeWorkspaceResult f = r.getChildElements("file").iterator().next();
		assertEquals("big & <old>.log", f.getStringAttribute("path"));
		assertEquals(5000000000L, f.getLongAttribute("size"));
		assertFalse(r.isDirty());

		r.delete();
		assertFalse(new File(tmp.getRoot(), "largeFiles.xml").exists());
	}

	@Test
	public void resultOfAnotherRuleVersionIsNotLoaded() {
		// The file holds version 1's result, so loading for version 2 leaves the rule's result
		// null.
		rule("1").execute(null);
		LargeFilesRule next = rule("2");
		ResultPersistence.load(next);
		assertNull(next.getResult());
	}
}
