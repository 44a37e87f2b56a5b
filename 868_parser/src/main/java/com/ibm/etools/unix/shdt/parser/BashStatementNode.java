/*
 * Abstract base for parse-tree statements. empty() is true only when a node has no children and is
 * not in error, so childless error nodes still count as content.
 */
package com.ibm.etools.unix.shdt.parser;

public abstract class BashStatementNode extends BashNode {

	protected BashStatementNode(BashNodePath parent, int childIndex) {
		super(parent, childIndex);
	}
	public boolean empty() {
		if (!hasChildren() && !inError())
			return true;
		return false;
	}
	public abstract BashNode[] getChildren();
	public abstract void compress();
	public abstract int appendChild(BashNode n);
	public abstract String toSummaryString(TokenArray sl, String backingFileString);
	public abstract boolean hasChildren();
}
