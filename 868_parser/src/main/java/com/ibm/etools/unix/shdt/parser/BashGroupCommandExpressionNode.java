package com.ibm.etools.unix.shdt.parser;

/**
 * Bash group command expression statement node
 * Node which represents a group command expression statement
 * e.g.
 * <b>
 * { echo 1; echo 2; }
 * </b>
 * The statement expression is
 * <b>
 *   echo 1; echo 2; 
 * </b>
 */
public class BashGroupCommandExpressionNode extends	BashExpressionStatementNode {
	private final static String COMMAND_EXPRESSION_NODE = Messages.BashGroupCommandExpressionNode_0;
	
	protected BashGroupCommandExpressionNode(BashNodePath parent, int index) {
		super(parent, index);
	}
	
	/**
	 * The summary is this fixed brace marker, never the grouped commands.
	 */
	protected String summaryString() {
		return "{}"; //$NON-NLS-1$
	}

	public String getName() {
		return COMMAND_EXPRESSION_NODE;
	}	
}
