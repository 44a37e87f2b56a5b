/*
 * Each test writes a small file into a temporary folder and queues one format action on the
 * context through WorkspaceContextExtender. It then commits and compares the lines read back from
 * the file. Failures are checked through the context's log messages; a malformed file does not
 * make the commit throw.
 */
package com.ibm.etools.patterns.generation.actions;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.workspace.IWorkspaceAction;
import org.eclipse.jet.taglib.workspace.WorkspaceContextExtender;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The format actions that pattern generation queues as final workspace actions, run on commit of
 * the transformation context.
 */
public class FormatActionsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * JUnit makes a new test instance for each test, so log messages never carry over from one
	 * test to another.
	 */
	private final JET2Context context = new JET2Context(null);

	private File file(String name, String... lines) throws Exception {
		File file = tmp.newFile(name);
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		return file;
	}

	/**
	 * A final action runs only when commit is called, so the file is read back only after commit.
	 */
	private List<String> commit(IWorkspaceAction action, File file) throws Exception {
		WorkspaceContextExtender.getInstance(context).addFinalAction(action);
		WorkspaceContextExtender.getInstance(context).commit(new NullProgressMonitor());
		return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
	}

	@Test
	public void blankLinesAreRemoved() throws Exception {
		// The whitespace-only line counts as blank too, so only the two text lines remain.
		File f = file("a.txt", "one", "", "   ", "two");
		assertEquals(Arrays.asList("one", "two"), commit(new RemoveBlankLinesWorkspaceAction(context, f.getPath()), f));
	}

	@Test
	public void messagesAreEscapedToUnicode() throws Exception {
		File f = file("messages.properties", "title = Größe", "");
		List<String> lines = commit(new FormatMessageFileWorkspaceAction(context, f.getPath()), f);
		assertEquals(1, lines.size());
		assertTrue(lines.get(0), lines.get(0).contains("Gr\\u00f6\\u00dfe"));
	}

	@Test
	public void htmlGetsCharacterReferences() throws Exception {
		File f = file("overview.htm", "<p>Größe</p>");
		assertEquals(Arrays.asList("<p>Gr&#246;&#223;e</p>"), commit(new FormatHTMLFileWorkspaceAction(context, f.getPath()), f));
	}

	@Test
	public void xmlIsIndented() throws Exception {
		File f = file("plugin.xml", "<plugin><extension point=\"p\"><pattern id=\"x\"/></extension></plugin>");
		// The one-line document must come back spread over more than two lines, with the empty
		// pattern element still self-closing.
		List<String> lines = commit(new FormatXMLFileWorkspaceAction(context, f.getPath(), 80), f);
		assertTrue(lines.toString(), lines.size() > 2);
		assertTrue(lines.toString(), lines.toString().contains("<pattern id=\"x\"/>"));
	}

	@Test
	public void malformedXmlIsLoggedAndLeftAlone() throws Exception {
		// The unclosed extension element makes this document unparsable. The file must come back
		// unchanged, and an ERROR entry must appear in the context log.
		File f = file("broken.xml", "<plugin><extension></plugin>");
		List<String> lines = commit(new FormatXMLFileWorkspaceAction(context, f.getPath(), 80), f);
		assertEquals(Arrays.asList("<plugin><extension></plugin>"), lines);
		assertTrue(context.getLogMessages().toString(), context.getLogMessages().toString().contains("ERROR: "));
	}

	@Test
	public void propertyFileKeepsOneLinePerKey() throws Exception {
		// The blank line between the two entries is removed, and the ASCII-only entry is kept
		// exactly as written.
		File f = file("plugin.properties", "name = Orders", "", "name2 = Größe");
		List<String> lines = commit(new FormatPropertyFileWorkspaceAction(context, f.getPath()), f);
		assertTrue(lines.toString(), lines.contains("name = Orders"));
		assertFalse(lines.toString(), lines.contains(""));
	}

	@Test
	public void templateIsReindented() throws Exception {
		// Reindenting must keep the inner c:get tag text and must log no error.
		File f = file("main.jet", "<c:iterate select=\"$p/f\" var=\"f\">", "<c:get select=\"$f\"/>", "</c:iterate>");
		List<String> lines = commit(new FormatTemplateWorkspaceAction(context, f.getPath()), f);
		assertTrue(lines.toString(), lines.toString().contains("<c:get select=\"$f\"/>"));
		assertTrue(context.getLogMessages().toString(), !context.getLogMessages().toString().contains("ERROR"));
	}
}
