package com.ibm.etools.iseries.parse;

import java.util.Vector;

/**
 * Matches its parsers one after the other. When a parser after the first fails, the sequence's
 * incomplete-sequence handler (when there is one and the match is assembled) may accept what
 * matched so far.
 */
public class Sequence extends Parser {

	protected Vector _subparsers = new Vector();
	protected IncompleteSequenceHandler _handler;

	public Sequence() {
	}

	public Sequence(String name) {
		super(name);
	}

	public Sequence add(Parser p) {
		_subparsers.add(p);
		return this;
	}

	public Vector getSubparsers() {
		return _subparsers;
	}

	public void setIncompleteSequenceHandler(IncompleteSequenceHandler handler) {
		_handler = handler;
	}

	protected boolean parse(Assembly a, boolean assemble) {
		Assembly.State start = a.mark();
		for (int i = 0; i < _subparsers.size(); i++) {
			if (!((Parser) _subparsers.get(i)).parse(a, assemble)) {
				if (i > 0 && assemble && _handler != null && !_handler.handle(this, i, a)) {
					break;
				}
				a.reset(start);
				return false;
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
		StringBuffer out = new StringBuffer("<"); //$NON-NLS-1$
		for (int i = 0; i < _subparsers.size(); i++) {
			if (i > 0) {
				out.append(' ');
			}
			out.append(((Parser) _subparsers.get(i)).unvisitedString(visited));
		}
		return out.append('>').toString();
	}
}
