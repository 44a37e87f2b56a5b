/*
 * Writes a PacDesign text file of fixed 130-column lines by hand and checks what
 * PacdesignFileReader.extractGraphesPacD makes of it. The file holds two graphs in versions 802
 * and 800. Each graph has a version block, a program and a free text, and the program's attribute
 * code sits at column 96 in one and column 93 in the other. The test checks, for both graphs, that
 * the library, occurrence kinds, names, positions, sizes, program type and version are read the
 * same way.
 */
package com.ibm.etools.pacdesign.common.filereader;

import static org.junit.Assert.*;

import com.ibm.etools.pacdesign.common.modelpacd.EntPacDesign;
import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;
import com.ibm.etools.pacdesign.common.modelpacd.ProgrammePacD;
import com.ibm.etools.pacdesign.common.modelpacd.TextePacD;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PacdesignFileReaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A 130-column line of the graph, with the given texts at their columns. */
	private static String line(String graph, boolean blockStart, Object... fields) {
		// Every line starts blank and carries DG at column 2, D01 at column 4 and the graph id at
		// column 43. AA at column 55 marks the first line of a block.
		char[] c = new char[130];
		java.util.Arrays.fill(c, ' ');
		put(c, 2, "DG");
		put(c, 4, "D01");
		put(c, 43, graph);
		if (blockStart) {
			put(c, 55, "AA");
		}
		// The fields come in pairs of an Integer column and a String text. For example, 57, "G"
		// writes G at column 57.
		for (int i = 0; i < fields.length; i += 2) {
			put(c, (Integer) fields[i], (String) fields[i + 1]);
		}
		return new String(c);
	}

	private static void put(char[] c, int col, String s) {
		// The text overwrites the blanks from col onward. A text that runs past column 129 makes
		// getChars throw IndexOutOfBoundsException.
		s.getChars(0, s.length(), c, col);
	}

	/** G block giving the version, then a program (attribute 01) and a free text. */
	private static List<String> graph(String id, String version, int attColumn) {
		List<String> l = new ArrayList<String>();
		l.add(line(id, true));
		l.add(line(id, false, 57, "G"));
		l.add(line(id, false));
		l.add(line(id, false));
		l.add(line(id, false, 57, version));
		// program occurrence P01 at (120, 340), 80 x 40
		l.add(line(id, true));
		l.add(line(id, false, 57, "N"));
		l.add(line(id, false, 57, "PGM"));
		l.add(line(id, false, 57, "PG0001"));
		// P01 is at x 0120 (column 60) and y 0340 (column 64), with width 080 (column 68) and
		// height 040 (column 71). The test expects getX 120 and getHauteur 40 from these.
		l.add(line(id, false, 57, "P01", 60, "0120", 64, "0340", 68, "080", 71, "040", attColumn, "01"));
		for (int i = 0; i < 4; i++) {
			l.add(line(id, false));
		}
		// The name is on the tenth line of the block: the start line, N, entity code, PG0001, the
		// position line, four blank lines, then the name.
		l.add(line(id, false, 57, "Compute invoices"));
		// free text T01, 120 x 40
		l.add(line(id, true));
		l.add(line(id, false, 57, "N"));
		// The entity code here is blank, which makes this occurrence a free text (TextePacD)
		// rather than a program.
		l.add(line(id, false, 57, "   "));
		l.add(line(id, false));
		l.add(line(id, false, 57, "T01", 60, "0010", 64, "0020", 68, "010", 71, "010"));
		for (int i = 0; i < 4; i++) {
			l.add(line(id, false));
		}
		// A text's own size is on its name line: width 0120 at column 93 and height 0040 at column
		// 97. The test expects width 120 here, not the 010 on the position line.
		l.add(line(id, false, 57, "Month end", 93, "0120", 97, "0040"));
		return l;
	}

	@Test
	public void readsTheGraphsOfAPacDesignFile() throws Exception {
		List<String> lines = new ArrayList<String>();
		// The library FIN from this first line is what every graph reports from getLibrary.
		lines.add(" ASSIGN LIBRARY FIN MORE");
		lines.addAll(graph("GRAPH1", "802", 96));
		lines.addAll(graph("GRAPH2", "800", 93));
		File f = tmp.newFile("graphs.txt");
		// Files.write puts each list entry on its own line.
		Files.write(f.toPath(), lines);

		List<GraphePacD> graphs = PacdesignFileReader.extractGraphesPacD(f.getPath(), null);
		assertEquals(2, graphs.size());
		for (GraphePacD g : graphs) {
			assertEquals("FIN", g.getLibrary());
			EntPacDesign program = g.getEntpacdesign().get("P01");
			assertTrue(program instanceof ProgrammePacD);
			assertEquals("Compute invoices", program.getNom());
			assertEquals(120, program.getX());
			assertEquals(40, program.getHauteur());
			// attribute 01 (read where each version keeps it) marks an internal sort program
			assertEquals("Internal sort", ((ProgrammePacD) program).getTypeProg());
			EntPacDesign text = g.getEntpacdesign().get("T01");
			assertTrue(text instanceof TextePacD);
			assertEquals("Month end", text.getNom());
			assertEquals(120, text.getLargeur());
		}
		// The graphs come back in file order, each with the version from its own G block.
		assertEquals("802", graphs.get(0).getVersionPacD());
		assertEquals("800", graphs.get(1).getVersionPacD());
	}
}
