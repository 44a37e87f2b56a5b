package com.ibm.etools.pacdesign.merise;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Writes PacDesign graph files (version 802 layout, 130-column lines) for the tests: a conceptual
 * data model (Merise graph code 1S) with two objects joined by a relationship.
 */
public class PacdFile {

	private final String code;
	private final String graph;
	private final List<String> lines = new ArrayList<String>();

	public PacdFile(String code, String graph) {
		this.code = code;
		this.graph = graph;
		lines.add(" ASSIGN LIBRARY FIN MORE");
		// block G: the version
		add(true);
		add(false, 57, "G");
		add(false);
		add(false);
		add(false, 57, "802");
	}

	private void add(boolean blockStart, Object... fields) {
		char[] c = new char[130];
		Arrays.fill(c, ' ');
		put(c, 2, code);
		put(c, 4, "D01");
		put(c, 43, graph);
		if (blockStart) {
			put(c, 55, "AA");
		}
		for (int i = 0; i < fields.length; i += 2) {
			put(c, (Integer) fields[i], (String) fields[i + 1]);
		}
		lines.add(new String(c));
	}

	private static void put(char[] c, int col, String s) {
		s.getChars(0, s.length(), c, col);
	}

	/** An occurrence (block N): entity code (OBJ, REL, SEG...), local id, position and size, name. */
	public PacdFile node(String entity, String localId, String id, int x, int y, String name) {
		add(true);
		add(false, 57, "N");
		add(false, 57, entity);
		add(false, 57, id);
		add(false, 57, localId, 60, String.format("%04d", x), 64, String.format("%04d", y), 68, "080", 71, "040", 96, "00");
		for (int i = 0; i < 4; i++) {
			add(false);
		}
		add(false, 57, name);
		return this;
	}

	/** A link (block L) between two local ids, with its label (a cardinality such as 0,n). */
	public PacdFile link(String id, String from, String to, String label) {
		add(true, 57, id);
		add(false, 57, "L");
		add(false);
		add(false);
		add(false, 63, String.format("%02d", label.length()), 65, label, 96, "00", 101, "0");
		add(false);
		add(false);
		add(false);
		add(false, 57, from + to);
		add(false);
		return this;
	}

	public File write(File file) throws IOException {
		Files.write(file.toPath(), lines);
		return file;
	}

	/** Customer (0,n) places (1,1) Order: the sample the tests and the batch run convert. */
	public static PacdFile customersAndOrders() {
		return new PacdFile("1S", "CUSORD").node("OBJ", "O01", "CU", 100, 100, "Customer").node("OBJ", "O02", "OR", 400, 100, "Order")
				.node("REL", "R01", "PL", 250, 100, "places").link("L01", "O01", "R01", "0,n").link("L02", "O02", "R01", "1,1");
	}

	/** Writes the sample to the file named by the argument. */
	public static void main(String[] args) throws IOException {
		customersAndOrders().write(new File(args[0]));
	}
}
