/*
 * Outline node for a subshell expression. It is summarized as the pair "()", built from the token
 * spelling constants, and named by a localized message.
 */
package com.ibm.etools.unix.shdt.parser;

public class BashSubShellExpressionNode extends BashExpressionStatementNode {

	// outline node names
	private static final String SUBSHELL_EXPRESSION_NODE= Messages.BashSubShellExpressionNode_0;
	
	protected BashSubShellExpressionNode(BashNodePath parent, int childIndex) {
		super(parent, childIndex);
	}

	protected String summaryString() {
		return BashToken.SSString+BashToken.SEString;
	}
	public String getName() {
		return SUBSHELL_EXPRESSION_NODE;
	}

}
