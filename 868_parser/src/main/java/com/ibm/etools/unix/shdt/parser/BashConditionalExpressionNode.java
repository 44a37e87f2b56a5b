package com.ibm.etools.unix.shdt.parser;

/**
 * Bash conditional expression statement node
 * Node which represents a conditional expression statement
 * e.g.
 * <b>
 * [[ -e foo ]]
 * </b>
 * The statement expression is
 * <b>
 * -e foo
 * </b>
 */
public class BashConditionalExpressionNode extends BashExpressionStatementNode {
	
    /**
     * Localized label shared by all conditional expression nodes.
     */
    private final static String CONDITIONAL_EXPRESSION_NODE = Messages.BashConditionalExpressionNode_0;
    
	protected BashConditionalExpressionNode(BashNodePath parent, int index) {
		super(parent, index);
	}
	
    /**
     * Fixed bracket marker is the whole summary, since the expression's tokens are not shown as
     * children.
     */
    protected String summaryString() {
        return "[[]]"; //$NON-NLS-1$
    }

	public String getName() {
		return CONDITIONAL_EXPRESSION_NODE;
	}	
}
