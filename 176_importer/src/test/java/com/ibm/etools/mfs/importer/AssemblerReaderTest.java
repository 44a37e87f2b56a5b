/*
 * Runs MFS source through AssemblerReader and MFSPreProcessor, with COPY members written as files
 * in a temporary folder, and checks the text that comes out. Each test writes the member and a
 * main source, reads the pre-processed text fully into one string, and checks that member text
 * appears before the main lines and that names set by EQU are replaced in later operands.
 */
package com.ibm.etools.mfs.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Pre-processing MFS source for the importer: COPY members and EQU substitution. */
public class AssemblerReaderTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Reads one char at a time until read returns -1, so the result is the whole stream.
	 */
	private static String readAll(Reader r) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int c; (c = r.read()) != -1;)
			sb.append((char) c);
		return sb.toString();
	}

	@Test
	public void copiesMembersAndSubstitutesEquates() throws Exception {
		Files.write(new File(dir.getRoot(), "HDR").toPath(), "PAY      EQU   'PAYROLL'\n".getBytes());
		File main = dir.newFile("main.mfs");
		Files.write(main.toPath(), "         COPY  HDR\nFMT1     DEV   TYPE=PAY,FEAT=IGNORE\n".getBytes());
		// The third argument is the folder where COPY looks for members, so HDR is found as a file
		// with no extension.
		String out = readAll(new AssemblerReader(new FileReader(main), null, dir.getRoot().getPath()));
		assertTrue(out, out.contains("PAY      EQU   'PAYROLL'\n"));
		// PAY is set to 'PAYROLL' by EQU, and the DEV operand shows the text without its quotes.
		assertTrue(out, out.endsWith("FMT1     DEV   TYPE=PAYROLL,FEAT=IGNORE\n"));
	}

	@Test
	public void aMemberNeitherLocalNorRemoteReadsAsEmpty() throws Exception {
		String source = "         COPY  NOPE\nX        DEV   TYPE=1\n";
		// NOPE is never written to the folder, so only the two original lines are expected, in
		// order.
		String out = readAll(new AssemblerReader(new StringReader(source), "Cp1252", dir.getRoot().getPath()));
		assertTrue(out, out.startsWith("         COPY  NOPE\n"));
		assertTrue(out, out.endsWith("X        DEV   TYPE=1\n"));
	}

	@Test
	public void readsABinaryHostMemberAsCardImages() throws Exception {
		// two 80-byte EBCDIC card images without line ends
		String card1 = String.format("%-80s", "TTL      EQU   'HOST'");
		String card2 = String.format("%-80s", "         DFLD  'X'");
		// The two records total 160 Cp037 bytes with no line ends between them.
		Files.write(new File(dir.getRoot(), "HOSTHDR").toPath(), (card1 + card2).getBytes("Cp037"));
		File main = dir.newFile("main.mfs");
		Files.write(main.toPath(), "         COPY  HOSTHDR\nF        DEV   TYPE=TTL\n".getBytes());
		String out = readAll(new MFSPreProcessor(new FileReader(main), dir.getRoot().getPath(),
				new PrintStream(System.err), "Cp037", true));
		assertTrue(out, out.contains(card1.trim()));
		assertTrue(out, out.contains("         DFLD  'X'"));
		// Cutting at the last DEV line and trimming drops padding and the line end, which leaves
		// TTL replaced by HOST, read from the EBCDIC member.
		assertEquals(out, "F        DEV   TYPE=HOST", out.substring(out.lastIndexOf("F        DEV")).trim());
	}
}
