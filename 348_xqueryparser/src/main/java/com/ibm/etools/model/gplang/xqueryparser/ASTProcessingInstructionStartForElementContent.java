package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ProcessingInstructionStartForElementContent node of the XQuery syntax tree.
 */
public class ASTProcessingInstructionStartForElementContent extends QueryNode {

	public ASTProcessingInstructionStartForElementContent(int id) {
		super(id);
	}

	public ASTProcessingInstructionStartForElementContent(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
