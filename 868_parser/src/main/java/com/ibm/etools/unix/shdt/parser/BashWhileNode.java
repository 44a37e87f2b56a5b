/*
 * Keeps a while loop's condition statements apart from its body. createConditionalList opens a
 * condition list prefixed "while", appendConditionalList adds statements to the newest list, and
 * the first list gives the node's summary. compress compresses the body first, then every
 * condition list.
 */
package com.ibm.etools.unix.shdt.parser;

import java.util.ArrayList;

/**
 * "while condition; do ... done": the condition statements form the summary, the body the
 * children.
 */
public class BashWhileNode extends BashBlockNode {
	public static final String WHILE_NODE = "WhileNode"; //$NON-NLS-1$

	private final ArrayList<StatementListNode> conditionalList = new ArrayList<StatementListNode>();

	protected BashWhileNode(BashNodePath parent, int childIndex) {
		super(parent, childIndex);
	}

	public String toSummaryString(TokenArray sl, String backingFileString) {
		if (conditionalList.isEmpty())
			return ""; //$NON-NLS-1$
		return conditionalList.get(0).toSummaryString(sl, backingFileString);
	}

	public void createConditionalList(TokenArray.TokenIterator iter, BashToken t, int childIndex) {
		StatementListNode conditional = new StatementListNode(new BashNodePath(this), childIndex);
		conditional.setPrefix("while"); //$NON-NLS-1$
		conditional.includeSummary(true);
		conditionalList.add(conditional);
	}

	public void appendConditionalList(BashStatementNode statement, TokenArray.TokenIterator iter) {
		// Must follow createConditionalList: with no list open, get(-1) throws
		// IndexOutOfBoundsException.
		conditionalList.get(conditionalList.size() - 1).add(statement);
	}

	public void compress() {
		super.compress();
		for (StatementListNode conditional : conditionalList)
			conditional.compress();
	}

	public String getName() {
		return WHILE_NODE;
	}
}
