package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A OrderedExpr node of the XQuery syntax tree.
 */
public class ASTOrderedExpr extends QueryNode {

	public ASTOrderedExpr(int id) {
		super(id);
	}

	public ASTOrderedExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
