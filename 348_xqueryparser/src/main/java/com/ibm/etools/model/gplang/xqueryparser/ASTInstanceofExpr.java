package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A InstanceofExpr node of the XQuery syntax tree.
 */
public class ASTInstanceofExpr extends QueryNode {

	public ASTInstanceofExpr(int id) {
		super(id);
	}

	public ASTInstanceofExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
