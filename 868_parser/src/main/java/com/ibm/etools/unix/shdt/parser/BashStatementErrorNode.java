package com.ibm.etools.unix.shdt.parser;

public class BashStatementErrorNode extends BashStatementNode {
	private static final String STMT_ERROR_NODE= "StatementErrorNode";

	/*
	 *  This class represents tokens which Bash will ignore.
	 *  Consider this an 'alocated' statement, that can have a syntax error reason added at a later time.
	 */
	public BashStatementErrorNode(BashNodePath parent, BashToken t, int childIndex) {
		// The token argument is not kept; only the parent path and child index reach the base
		// node.
		super(parent, childIndex);
	}

   public void compress() {}
	
	public BashNode[] getChildren() {
		return new BashNode[0];
	}

	public int appendChild(BashNode n) {
		// An error node is always a leaf, so adding a child is treated as a parser bug rather than
		// ignored.
		throw new RuntimeException("Internal Error: BashStatementErrorNode.appendChild call not expected");   //$NON-NLS-1$
	}

	public String toSummaryString(TokenArray sl, String backingFileString) {
		// The summary shown is the attached error's short message, so an error info is expected to
		// be set before this is called.
		return getErrorInfo().getShortErrorMessage();
	}

	public boolean hasChildren() {
		return false;
	}
	public BashNodePath checkPath(BashNodePath path, int index) {
		// Any path into an error node resolves to nothing, since it has no children to descend
		// into.
		return BashNodePath.EMPTY_PATH;
	}
	public boolean similar(BashNode other) {
		// Any other statement error node is considered similar.
		return other instanceof BashStatementErrorNode;
	}

	public String getName() {
		return STMT_ERROR_NODE;
	}
}
