/*
 * Feeds MFS source text as UTF-8 bytes to MFSParser.parseStatement and checks the model objects it
 * builds and the problems it reports. An options map changes how the parse runs: with none, a bad
 * field throws a ParseException; with COLLECT_ERRORS set, the problem is kept in getParseProblems
 * instead; with DIRECTORY set, COPY members are looked up in that folder. A source that cannot be
 * split into tokens throws TokenMgrError in either case. The last test loads a whole format
 * through the EMF resource factory and saves it again, checking the saved lines against the
 * source.
 */
package com.ibm.etools.mfs.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.emf.mfs.MFSAnonLineType;
import com.ibm.etools.emf.mfs.MFSAnonymousLine;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSFile;
import com.ibm.etools.emf.mfs.util.MFSResourceFactoryImpl;

/**
 * The MFS editor's statement parsing (parseStatement: one statement alone, as the editor re-reads the
 * region a user edits) and the source file model (MFSFile) a loaded source is saved from line by line.
 */
public class MFSParserStatementTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private static ByteArrayInputStream in(String s) {
		return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void aDeviceFieldIsReadAlone() throws Exception {
		// With null options, a single DFLD line parses to a file holding just that one statement.
		MFSFile file = new MFSParser().parseStatement(in("EMPNO    DFLD  POS=(5,20),LTH=6\n"), null);
		assertEquals(1, file.getMFSSource().size());
		MFSDeviceField field = (MFSDeviceField) file.getMFSSource().get(0);
		assertEquals("EMPNO", field.getLabel());
		assertEquals(6, field.getLength());
		// In POS=(5,20) the second number is the column, so getColumn gives 20.
		assertEquals(20, field.getPosition().getColumn());
	}

	@Test
	public void aStringWithoutItsClosingQuoteCanNotBeRead() throws Exception {
		try {
			// The quote before PAYROLL is never closed, so the rest of the line cannot be read as
			// tokens.
			new MFSParser().parseStatement(in("         DFLD  'PAYROLL,POS=(1,2)\n"), null);
			fail("the string was read");
		} catch (TokenMgrError e) {
			assertEquals(1, e.getLineNumber());
			assertEquals('\'', e.getErrorChar());
		}
	}

	@Test
	public void aFieldOffTheScreenIsAProblemWithItsLine() throws Exception {
		Map<String, String> options = new HashMap<String, String>();
		options.put("COLLECT_ERRORS", "true");
		MFSParser parser = new MFSParser();
		parser.parseStatement(in("* title\nNAME     DFLD  POS=(30,5),LTH=8\n"), options);
		assertEquals(1, parser.getParseProblems().size());
		ParseException problem = (ParseException) parser.getParseProblems().get(0);
		assertEquals(2, problem.getLineNumber());
		try {
			// Without options, the same statement throws instead of recording the problem, and its
			// line becomes 1.
			new MFSParser().parseStatement(in("NAME     DFLD  POS=(30,5),LTH=8\n"), null);
			fail("the field off the screen was taken");
		} catch (ParseException e) {
			assertEquals(1, e.getLineNumber());
		}
	}

	@Test
	public void equAndCopyAreAnonymousLinesAndTheMemberIsRead() throws Exception {
		File member = dir.newFile("HDR.mfs");
		Files.write(member.toPath(), "HEAD     DFLD  'PAYROLL',POS=(1,2)\n".getBytes(StandardCharsets.UTF_8));
		Map<String, String> options = new HashMap<String, String>();
		options.put("DIRECTORY", dir.getRoot().getPath());
		// COPY HDR resolves to HDR.mfs in the DIRECTORY folder, and that member is parsed into its
		// own file model.
		MFSFile file = new MFSParser().parseStatement(in("TITLE    EQU   'PAY'\n         COPY  HDR\n"), options);
		MFSAnonymousLine equ = (MFSAnonymousLine) file.getMFSSource().get(0);
		assertEquals(MFSAnonLineType.EQU_DIRECTIVE_LITERAL, equ.getType());
		assertEquals("TITLE", equ.getLabel());
		// The EQU literal keeps its surrounding quotes.
		assertEquals("'PAY'", equ.getLiteral());
		MFSAnonymousLine copy = (MFSAnonymousLine) file.getMFSSource().get(1);
		assertEquals(MFSAnonLineType.COPY_DIRECTIVE_LITERAL, copy.getType());
		assertNotNull(copy.getCopyFile());
		assertEquals("HEAD", ((MFSDeviceField) copy.getCopyFile().getMFSSource().get(0)).getLabel());
	}

	@Test
	public void aLoadedSourceIsSavedLineByLineFromItsFile() throws Exception {
		String source = "* PAY FORMAT\n"
				+ "PAYF     FMT\n"
				+ "         DEV   TYPE=(3270,2),FEAT=IGNORE\n"
				+ "         DIV   TYPE=INOUT\n"
				+ "         DPAGE\n"
				+ "EMPNO    DFLD  POS=(5,20),LTH=6\n"
				+ "         FMTEND\n"
				+ "         END\n";
		File f = dir.newFile("PAY.mfs");
		Files.write(f.toPath(), source.getBytes(StandardCharsets.UTF_8));
		// Loading through the resource factory from a file URI gives one MFSFile as the resource's
		// first content.
		Resource r = new MFSResourceFactoryImpl().createResource(URI.createFileURI(f.getPath()));
		r.load(null);
		MFSFile file = (MFSFile) r.getContents().get(0);
		assertEquals(MFSAnonLineType.COMMENT_LITERAL, ((MFSAnonymousLine) file.getMFSSource().get(0)).getType());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		r.save(out, null);
		// Splitting on "\n" gives one entry per saved source line, in the same order as the input.
		String[] lines = out.toString("UTF-8").split("\n");
		assertEquals("* PAY FORMAT", lines[0]);
		assertTrue(lines[1], lines[1].startsWith("PAYF     FMT"));
		assertTrue(lines[5], lines[5].startsWith("EMPNO    DFLD"));
		// The FMTEND line must match exactly, with no trailing text, and END must be the last
		// line.
		assertEquals("         FMTEND", lines[6]);
		assertEquals("         END", lines[lines.length - 1]);
	}
}
