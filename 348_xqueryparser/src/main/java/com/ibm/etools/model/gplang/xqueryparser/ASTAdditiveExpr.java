package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A AdditiveExpr node of the XQuery syntax tree.
 */
public class ASTAdditiveExpr extends QueryNode {

	public ASTAdditiveExpr(int id) {
		super(id);
	}

	public ASTAdditiveExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
