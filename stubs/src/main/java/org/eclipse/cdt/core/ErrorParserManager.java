/*
 * Stand-in for Eclipse CDT's ErrorParserManager (CDT is not in the build): hands each line of build output to
 * its error parsers, in turn, until one consumes it.
 */
package org.eclipse.cdt.core;

import java.util.ArrayList;
import java.util.List;

public class ErrorParserManager {
	private final List<IErrorParser> parsers = new ArrayList<IErrorParser>();
	private final org.eclipse.core.resources.IProject project;

	/** A manager for the build output of a project. */
	public ErrorParserManager(org.eclipse.core.resources.IProject project) {
		this.project = project;
	}

	public org.eclipse.core.resources.IProject getProject() {
		return project;
	}

	public void addErrorParser(IErrorParser parser) {
		parsers.add(parser);
	}

	/** Gives the line to the parsers; true when one consumed it. */
	public boolean processLine(String line) {
		for (IErrorParser parser : parsers) {
			if (parser.processLine(line, this)) return true;
		}
		return false;
	}
}
