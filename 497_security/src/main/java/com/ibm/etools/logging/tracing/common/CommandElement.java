// Stand-in for the Agent Controller client (com.ibm.etools.logging.tracing.common, no part holds it):
// one command of an Agent Controller message, told apart by its tag.
package com.ibm.etools.logging.tracing.common;

public abstract class CommandElement {

	private final long tag;

	protected CommandElement(long tag) {
		this.tag = tag;
	}

	public long getTag() {
		return tag;
	}
}
