/*
 * Runs four workspace actions against files in a temporary folder: manifest formatting queued on a
 * context and run by its commit, plug-in folder copying, file deletion, and the commit of a
 * pattern instance whose resource managers fail. Each test creates its own JET2Context with a null
 * model and then checks the files on disk or the collected log text.
 */
package com.ibm.etools.mft.pattern.support.actions;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.workspace.WorkspaceContextExtender;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.etools.mft.pattern.support.extensions.actions.PatternInstanceCommitWorkspaceAction;

/**
 * The JET workspace actions of pattern support, queued on a transformation context and run when it
 * commits, outside a running workspace.
 */
public class WorkspaceActionsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void manifestLosesBlankLinesAndLongLinesAreFolded() throws Exception {
		File manifest = tmp.newFile("MANIFEST.MF");
		String requires = "Require-Bundle: org.eclipse.core.runtime,com.ibm.etools.mft.pattern.support,com.ibm.etools.patterns";
		// The empty second line must be removed by the inherited blank-line pass before folding,
		// which is why the long line ends up at index 1.
		Files.write(manifest.toPath(), Arrays.asList("Manifest-Version: 1.0", "", requires, "Bundle-Version: 1.0.0"),
				StandardCharsets.UTF_8);
		JET2Context context = new JET2Context(null);
		// Queued as a final action, so nothing is written until the commit on the next line.
		WorkspaceContextExtender.getInstance(context).addFinalAction(new FormatManifestFileWorkspaceAction(context, manifest.getPath()));
		WorkspaceContextExtender.getInstance(context).commit(new NullProgressMonitor());

		List<String> lines = Files.readAllLines(manifest.toPath(), StandardCharsets.UTF_8);
		assertEquals("Manifest-Version: 1.0", lines.get(0));
		// Trace: the Require-Bundle line is 99 characters long, so the first 72 stay on this line
		// and the remaining 27 fit on one continuation line.
		assertEquals(requires.substring(0, 72), lines.get(1));
		// A continuation line starts with one space and holds at most 71 characters, so its total
		// width is at most 72.
		assertEquals(" " + requires.substring(72), lines.get(2));
		assertEquals("Bundle-Version: 1.0.0", lines.get(3));
		// Four lines in, one blank line removed and one continuation line added, which leaves
		// four.
		assertEquals(4, lines.size());
	}

	@Test
	public void copyFilesCopiesThePluginFoldersAndLogsWhatIsMissing() throws Exception {
		File in = tmp.newFolder("in");
		// The source layout is the plug-in folder, then the bundle id, then any subfolders; the
		// same relative path is expected under out.
		File files = new File(in, "orders.plugin/com.example.orders/sub");
		assertTrue(files.mkdirs());
		Files.write(new File(files, "a.txt").toPath(), Arrays.asList("a"), StandardCharsets.UTF_8);
		File out = tmp.newFolder("out");
		JET2Context context = new JET2Context(null);

		new CopyFilesWorkspaceAction(context, in.getPath(), out.getPath(), "com.example.orders", "orders.plugin")
				.performAction(new NullProgressMonitor());

		assertTrue(new File(out, "orders.plugin/com.example.orders/sub/a.txt").isFile());
		// No documentation folder is created under in, so a log line about it is expected; the
		// whole log is the failure message.
		assertTrue(context.getLogMessages().toString(), context.getLogMessages().toString().contains("No documentation files"));
	}

	@Test
	public void deleteFileRemovesTheFile() throws Exception {
		File file = tmp.newFile("gone.txt");
		JET2Context context = new JET2Context(null);

		// The action is run directly here, without queueing it on the context or committing.
		new DeleteFileWorkspaceAction(context, file.getPath()).performAction(new NullProgressMonitor());

		assertFalse(file.exists());
	}

	@Test
	public void commitReportsFailureOfTheInstanceOnItsLog() throws Exception {
		final StringBuilder log = new StringBuilder();
		PatternInstance instance = new PatternInstance() {
			public String getPatternInstanceName() {
				return "orders1";
			}

			public String getParameterValue(String parameterId) {
				return null;
			}

			public void logInformation(String message) {
				log.append(message).append('\n');
			}

			public void commitResourceManagers() {
				// The failing commit must not escape performAction, otherwise the test errors
				// before its assertion.
				throw new IllegalStateException("flow file is read-only");
			}

			public void logError(String message) {
				log.append("E ").append(message).append('\n');
			}
		};

		new PatternInstanceCommitWorkspaceAction(instance).performAction(new NullProgressMonitor());

		// The "E " prefix added by logError shows that the failure went to the instance's error
		// log, with the exception message in brackets.
		assertTrue(log.toString(), log.toString().contains("E Exception committing pattern instance [flow file is read-only]"));
	}
}
