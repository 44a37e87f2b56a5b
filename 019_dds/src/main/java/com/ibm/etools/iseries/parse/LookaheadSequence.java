package com.ibm.etools.iseries.parse;

/**
 * A sequence that, before it assembles anything, checks that all of it matches; so a sequence
 * that would fail part way leaves no assembled work behind (for example condition lines that
 * turn out not to belong to it).
 */
public class LookaheadSequence extends Sequence {

	public LookaheadSequence() {
	}

	public LookaheadSequence(String name) {
		super(name);
	}

	protected boolean parse(Assembly a, boolean assemble) {
		if (assemble && !super.parse((Assembly) a.clone(), false)) {
			return false;
		}
		return super.parse(a, assemble);
	}
}
