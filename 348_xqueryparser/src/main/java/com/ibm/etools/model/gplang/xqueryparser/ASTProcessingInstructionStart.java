package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ProcessingInstructionStart node of the XQuery syntax tree.
 */
public class ASTProcessingInstructionStart extends QueryNode {

	public ASTProcessingInstructionStart(int id) {
		super(id);
	}

	public ASTProcessingInstructionStart(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
