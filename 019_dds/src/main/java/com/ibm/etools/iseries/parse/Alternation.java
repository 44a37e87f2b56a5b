/*
 * Tries its parsers in the order they were added, takes the first that matches and then runs its
 * own assembler; later alternatives are never tried, and with no parsers it fails.
 */
package com.ibm.etools.iseries.parse;

import java.util.Vector;

/**
 * Matches the first of its alternatives that matches.
 */
public class Alternation extends Parser {

	protected Vector _subparsers = new Vector();

	public Alternation() {
	}

	public Alternation(String name) {
		super(name);
	}

	public Alternation add(Parser p) {
		_subparsers.add(p);
		return this;
	}

	protected boolean parse(Assembly a, boolean assemble) {
		for (int i = 0; i < _subparsers.size(); i++) {
			if (((Parser) _subparsers.get(i)).parse(a, assemble)) {
				assemble(a, assemble);
				return true;
			}
		}
		return false;
	}

	public String unvisitedString(Vector visited) {
		// Named or already visited parsers print by name, which stops recursive grammars from
		// looping; otherwise the form is <a|b|c>.
		if (_name != null || visited.contains(this)) {
			return super.unvisitedString(visited);
		}
		visited.add(this);
		StringBuffer out = new StringBuffer("<"); //$NON-NLS-1$
		for (int i = 0; i < _subparsers.size(); i++) {
			if (i > 0) {
				out.append('|');
			}
			out.append(((Parser) _subparsers.get(i)).unvisitedString(visited));
		}
		return out.append('>').toString();
	}
}
