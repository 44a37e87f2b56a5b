// The Agent Controller client (com.ibm.etools.logging.tracing.common), written in the part that holds its package family:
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
