package com.ibm.etools.unix.shdt.parser;

/**
 * A plain statement list: a function body, a condition, or a then/else/do branch.
 */
public class StatementListNode extends ListNode {
	public static final String STATEMENT_LIST_NODE = "StatementListNode"; //$NON-NLS-1$

	public StatementListNode(BashNodePath parent, int index) {
		super(parent, index);
	}

	public String getName() {
		return STATEMENT_LIST_NODE;
	}
}
