/*
 * Outline node for a test expression. It is summarized as the pair "[]", built from the token
 * spelling constants, and named by a localized message.
 */
package com.ibm.etools.unix.shdt.parser;

public class BashTestExpressionNode extends BashExpressionStatementNode {

	// outline node names
	private static final String TEST_EXPRESSION_NODE= Messages.BashTestExpressionNode_0; //  test_expression_node
	
	protected BashTestExpressionNode(BashNodePath parent, int childIndex) {
		super(parent, childIndex);
	}

	protected String summaryString() {
		return BashToken.PSString+ BashToken.PEString;
	}

	public String getName() {
		return TEST_EXPRESSION_NODE;
	}

}
