package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ExprSingle node of the XQuery syntax tree.
 */
public class ASTExprSingle extends QueryNode {

	public ASTExprSingle(int id) {
		super(id);
	}

	public ASTExprSingle(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
