package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ProcessingInstructionEnd node of the XQuery syntax tree.
 */
public class ASTProcessingInstructionEnd extends QueryNode {

	public ASTProcessingInstructionEnd(int id) {
		super(id);
	}

	public ASTProcessingInstructionEnd(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
