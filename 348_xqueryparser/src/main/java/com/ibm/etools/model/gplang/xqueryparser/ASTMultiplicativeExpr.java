package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A MultiplicativeExpr node of the XQuery syntax tree.
 */
public class ASTMultiplicativeExpr extends QueryNode {

	public ASTMultiplicativeExpr(int id) {
		super(id);
	}

	public ASTMultiplicativeExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
