package com.ibm.etools.mft.runtime.console;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines written to the text output console, each with its level, kept so that they can be
 * replayed (TextOutputConsole.dump).
 */
public class ConsoleDocument {

	/** One line and its level (TextOutputConsole.FINEST ... EXCEPTION). */
	public static class ConsoleLine {
		public final int type;
		public final String line;

		ConsoleLine(int type, String line) {
			this.type = type;
			this.line = line;
		}
	}

	private final List<ConsoleLine> lines = new ArrayList<ConsoleLine>();

	public synchronized void appendConsoleLine(int type, String line) {
		lines.add(new ConsoleLine(type, line));
	}

	public synchronized ConsoleLine[] getLines() {
		return lines.toArray(new ConsoleLine[lines.size()]);
	}

	public synchronized void clear() {
		lines.clear();
	}
}
