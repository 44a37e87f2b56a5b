package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ContextItemExpr node of the XQuery syntax tree.
 */
public class ASTContextItemExpr extends QueryNode {

	public ASTContextItemExpr(int id) {
		super(id);
	}

	public ASTContextItemExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
