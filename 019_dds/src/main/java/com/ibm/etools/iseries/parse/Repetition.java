package com.ibm.etools.iseries.parse;

import java.util.Vector;

/**
 * Matches its parser as many times as it can, zero times included; its assembler runs once,
 * after the last match.
 */
public class Repetition extends Parser {

	protected Parser _subparser;

	public Repetition(Parser p) {
		_subparser = p;
	}

	public Repetition(Parser p, String name) {
		super(name);
		_subparser = p;
	}

	public Parser getSubparser() {
		return _subparser;
	}

	protected boolean parse(Assembly a, boolean assemble) {
		while (a.hasMoreElements()) {
			int before = a.elementsConsumed();
			if (!_subparser.parse(a, assemble) || a.elementsConsumed() == before) {
				break;
			}
		}
		assemble(a, assemble);
		return true;
	}

	public String unvisitedString(Vector visited) {
		if (_name != null || visited.contains(this)) {
			return super.unvisitedString(visited);
		}
		visited.add(this);
		return _subparser.unvisitedString(visited) + "*"; //$NON-NLS-1$
	}
}
