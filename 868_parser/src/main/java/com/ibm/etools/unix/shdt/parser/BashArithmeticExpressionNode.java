package com.ibm.etools.unix.shdt.parser;

/**
 * Bash arithmetic expression statement node
 * Node which represents an arithmetic expression statement
 * e.g.
 * <b>
 * (( i = 10 +2 ))
 * </b>
 * The statement expression is
 * <b>
 * i = 10 + 2
 * </b>
 */
public class BashArithmeticExpressionNode extends BashExpressionStatementNode {
	
    private final static String ARITHMETIC_EXPRESSION_NODE = Messages.BashArithmeticExpressionNode_0;
	
	protected BashArithmeticExpressionNode(BashNodePath parent, int index) {
		super(parent, index);
	}
	
	/**
	 * The summary is only this fixed marker, never the expression text, because this node exposes
	 * no children to summarize.
	 */
	protected String summaryString() {
		return "(())"; //$NON-NLS-1$
	}

	/**
	 * Returns the localized node label from Messages, shared by every instance.
	 */
	public String getName() {
		return ARITHMETIC_EXPRESSION_NODE;
	}
}
