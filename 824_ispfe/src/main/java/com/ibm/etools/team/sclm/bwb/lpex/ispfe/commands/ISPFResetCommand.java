package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands;

import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.FindAware;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.Mark;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.NLS;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexDocumentLocation;
import com.ibm.lpex.core.LpexStringTokenizer;
import com.ibm.lpex.core.LpexView;

/**
 * ISPF Editor RESET command
 * 
 */
public class ISPFResetCommand implements LpexCommand, FindAware {

	public boolean doCommand(LpexView v, String arg) {
		// Parse Tokens
		LpexStringTokenizer st = new LpexStringTokenizer(arg);
		// With no arguments everything is reset: find highlights, excluded lines, labels and
		// prefix commands.
		if (st.countTokens() == 0) {
			// Command with no args... reset all lines...
			// F
			resetF(v);
			// X
			resetX(v);
			// Labels
			resetLabels(v);
			// Prefixes
			v.doDefaultCommand("action clearPrefix");

		} else {
			while (st.hasMoreTokens()) {
				String str = st.nextToken();
				if (str.compareToIgnoreCase("x") == 0
						|| str.compareToIgnoreCase("ex") == 0
						|| str.compareToIgnoreCase("excluded") == 0) {
					resetX(v);
				} else if (str.compareToIgnoreCase("f") == 0
						|| str.compareToIgnoreCase("c") == 0
						|| str.compareToIgnoreCase("change") == 0
						|| str.compareToIgnoreCase("find") == 0) {
					resetF(v);
				} else if (str.compareTo("defaultProfile") == 0
						|| str.compareTo("profile") == 0
						|| str.compareTo("editorLog") == 0
						|| str.compareTo("log") == 0) {
					v.doDefaultCommand("reset " + str);
					return true;
				} else if (str.compareToIgnoreCase("lab") == 0
						|| str.compareToIgnoreCase("label") == 0
						|| str.compareToIgnoreCase("labels") == 0) {
					resetLabels(v);
				} else {
					v.doDefaultCommand("set messageText "
							+ NLS.getString("Syntax.Error"));
					return false;
				}
			}
		}
		v.doDefaultCommand("set messageText " + NLS.getString("Reset.Success"));
		return true;
	}

	/**
	 * This method resets all "ProcessPrefix" marks.
	 */
	private static void resetX(LpexView v) {
		// Mark indices may have holes, so scanning stops only after 10 missing indices in a row;
		// e.g. marks 0, 3 and 12 are all cleared.
		boolean done = false;
		int gaps = 0;
		int i = 0;
		while (!done) {
			try {
				Mark m = new Mark(v, String.format("%s%d", "ProcessPrefix", i));
				m.clear();
				gaps = 0;
			} catch (IllegalStateException e) {
				if (++gaps == 10)
					done = true;
			} finally {
				i++;
			}
		}
	}

	/**
	 * This method resets all "ISPFEHILITE" marks.
	 */
	private static void resetF(LpexView v) {
		// Highlight marks are taken as numbered without holes; the first missing index ends the
		// scan.
		boolean done = false;
		int i = 0;
		while (!done) {
			try {
				Mark m = new Mark(v, String.format("%s%d", "ISPFEHILITE", i));
				m.clear();
			} catch (IllegalStateException e) {
				done = true;
			} finally {
				i++;
			}
		}
	}

	/**
	 * This method will reset all labels in the document, confirming to the way
	 * ISPF handles their implementation of labels, hidden and labeled lines are
	 * converted back into normal lines.
	 */
	private static void resetLabels(LpexView v) {
		// Wipe out all labels
		LpexDocumentLocation loc = new LpexDocumentLocation(0, 1);

		// Only hidden elements are examined; a prefix starting with '.' is a label and is cleared.
		for (int i = 1; i <= v.elements(); i++) {
			if (!v.show(i)) {
				loc.element = i;
				String prefix = v.query("prefixText", loc);
				if ((prefix != null)
						&& (prefix.length() > 0)
						&& (prefix.charAt(0) == '.')) {
					v.doCommand(loc, "set prefixText");
				}
			}
		}
	}
}
