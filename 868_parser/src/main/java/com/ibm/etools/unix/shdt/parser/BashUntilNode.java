/*
 * Outline node for an until loop that keeps its conditions as statement lists.
 * createConditionalList starts a list, and statements then go into the latest list.
 */
package com.ibm.etools.unix.shdt.parser;

import java.util.ArrayList;

public class BashUntilNode extends BashBlockNode {   //  until_logical_node
	
	public static final String UNTIL_NODE= "UntilNode";
	private ArrayList<StatementListNode> conditionalList;

	protected BashUntilNode(BashNodePath parent, int childIndex) {
		super(parent, childIndex);
		conditionalList= new ArrayList<StatementListNode>();
	}

	/**
	 * The summary comes from the first conditional list only; with no list it is "".
	 */
	public String toSummaryString(TokenArray sl, String backingFileString) {
		if (conditionalList == null || conditionalList.size()==0)
			return "";
		return conditionalList.get(0).toSummaryString(sl, backingFileString);
	}

	/**
	 * The new list is prefixed "until" and has its summary included.
	 */
	public void createConditionalList(TokenArray.TokenIterator iter, BashToken t, int childIndex) {
	   String conditionalPrefix= "until";
	   StatementListNode conditional= new StatementListNode(new BashNodePath(this), childIndex);
	   conditional.setPrefix(conditionalPrefix);
	   conditional.includeSummary(true);
	   conditionalList.add(conditional);
	}

	/**
	 * Adds to the most recent list, so createConditionalList must run first; otherwise get(-1)
	 * throws IndexOutOfBoundsException.
	 */
	public void appendConditionalList(BashStatementNode statement, TokenArray.TokenIterator iter) {
		conditionalList.get(conditionalList.size()-1).add(statement);
	}
	
	public String getName() {
		return UNTIL_NODE;
	}
}
